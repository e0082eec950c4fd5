package jallerel.appbrainstormpuzzlerebus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

/**
 * Start screen. Loads the saved progress and the sound setting, then offers Play and a sound
 * on/off button.
 */
public class MainActivity extends AppCompatActivity {

    DriverApp driverApp;
    SharedPreferences preferences;
    Button buttonSound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        driverApp = (DriverApp) this.getApplication();
        preferences = getSharedPreferences(DriverApp.SAVE_PREF_NAME, MODE_PRIVATE);
        // Loads the level list and coins before any other screen reads them.
        driverApp.getSavedGameProgress(preferences);

        SoundManager.getInstance().init(getApplicationContext());
        // Sound is on when nothing was saved yet.
        SoundManager.getInstance().setPlayMusic(preferences.getBoolean(DriverApp.KEY_PLAY_MUSIC, true));

        Button buttonPlay = findViewById(R.id.buttonPlay);
        buttonPlay.setOnClickListener(view -> {
            SoundManager.getInstance().playButtonPress();
            startActivity(new Intent(MainActivity.this, GameMenuActivity.class));
        });

        buttonSound = findViewById(R.id.buttonSound);
        showSoundState();
        buttonSound.setOnClickListener(view -> {
            boolean playMusic = !SoundManager.getInstance().isPlayMusic();
            SoundManager.getInstance().setPlayMusic(playMusic);
            // Saved so the next start reads the new setting back.
            preferences.edit().putBoolean(DriverApp.KEY_PLAY_MUSIC, playMusic).apply();
            showSoundState();
            // Played after the switch, so it follows the new setting.
            SoundManager.getInstance().playButtonPress();
        });
    }

    private void showSoundState() {
        buttonSound.setText(SoundManager.getInstance().isPlayMusic() ? R.string.sound_on : R.string.sound_off);
    }
}
