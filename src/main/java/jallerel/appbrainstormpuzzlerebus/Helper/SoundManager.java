/*
 * Keeps one shared SoundPool for a button-press sound and a win sound. init must run before
 * addSound or play, since it creates the pool and loads both sounds. play stays silent until
 * setPlayMusic(true), as isPlayMusic starts false.
 */
package jallerel.appbrainstormpuzzlerebus.Helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import jallerel.appbrainstormpuzzlerebus.R;

public class SoundManager {

    private static final SoundManager INSTANCE = new SoundManager();
    private SoundPool soundPool;
    private int soundIdButton;
    private int soundIdWin;


    private Context context;
    private boolean isPlayMusic;

    private SoundManager() {
    }

    public static SoundManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;

        // SoundPool.Builder exists only from API 21. Older devices use the constructor with up to
        // 10 streams on STREAM_MUSIC.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(10);
            soundPool = builder.build();
        } else {
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        }

        soundIdButton = addSound(R.raw.audio_button_press);
        soundIdWin = addSound(R.raw.audio_correct);
    }

    public boolean isPlayMusic() {
        return isPlayMusic;
    }

    public void setPlayMusic(boolean playMusic) {
        isPlayMusic = playMusic;
    }

    public int addSound(int resId) {
        // load returns the id at once but decodes in the background, so a play right after init
        // may be silent.
        return soundPool.load(context, resId, 1);
    }

    public void play(int soundId, int loop) {
        // Plays at full volume on both channels with priority 1 and normal rate. A loop of 0 plays
        // once, and -1 repeats until stopped.
        if (isPlayMusic)
            soundPool.play(soundId, 1, 1, 1, loop, 1f);
    }

    public void playButtonPress() {
        play(soundIdButton, 0);
    }

    public void playSoundWin() {
        play(soundIdWin, 0);
    }
}
