package jallerel.appbrainstormpuzzlerebus;

import static jallerel.appbrainstormpuzzlerebus.AppFlow.app;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.widget.Button;

import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLoadsFirstRunProgressAndPlayOpensTheGrid() throws Exception {
        // Starts whatever the manifest names as launcher; the cast fails unless that is
        // MainActivity.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        MainActivity main = (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // First run: 8 levels, only the first open, 50 coins.
        assertEquals(8, app().getDataGameLevelArray().size());
        assertFalse(app().getDataGameLevelArray().get(0).isLocked());
        for (int i = 1; i < 8; i++) {
            assertTrue(app().getDataGameLevelArray().get(i).isLocked());
        }
        assertEquals(50, app().getUserMoney());

        main.findViewById(R.id.buttonPlay).performClick();
        assertEquals(GameMenuActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void soundButtonSwitchesSoundIsSavedAndReadBack() {
        MainActivity main = start();
        Button buttonSound = main.findViewById(R.id.buttonSound);
        // Reads the private field by name, so renaming it breaks this test.
        SoundPool soundPool = ReflectionHelpers.getField(SoundManager.getInstance(), "soundPool");
        assertEquals(main.getString(R.string.sound_on), buttonSound.getText().toString());
        SoundManager.getInstance().playButtonPress();
        assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.audio_button_press));

        buttonSound.performClick();
        assertEquals(main.getString(R.string.sound_off), buttonSound.getText().toString());
        assertFalse(app().getSharedPreferences(DriverApp.SAVE_PREF_NAME, Context.MODE_PRIVATE)
                .getBoolean(DriverApp.KEY_PLAY_MUSIC, true));
        shadowOf(soundPool).clearPlayed();
        SoundManager.getInstance().playSoundWin();
        // With sound off, the win sound is not played.
        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.audio_correct));

        // Changed in memory only; the start below must read the saved false back over it.
        SoundManager.getInstance().setPlayMusic(true);
        buttonSound = start().findViewById(R.id.buttonSound);
        assertFalse(SoundManager.getInstance().isPlayMusic());
        assertEquals(main.getString(R.string.sound_off), buttonSound.getText().toString());
    }
}
