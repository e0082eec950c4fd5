package jallerel.appbrainstormpuzzlerebus;

import static jallerel.appbrainstormpuzzlerebus.AppFlow.app;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.click;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.dialog;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.letters;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.openLevel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DialogHintsTest {

    /** Opens the hints dialog from the level screen and taps one of its buttons. */
    private static void useHint(LevelActivity level, int buttonId) {
        level.findViewById(R.id.buttonHints).performClick();
        click(level, "hints", buttonId);
    }

    private static int coins(LevelActivity level) {
        return Integer.parseInt(((TextView) level.findViewById(R.id.textViewuserCoins)).getText().toString());
    }

    @Test
    public void eachHintIsPaidAndApplied() {
        LevelActivity level = openLevel(0);
        // Set after opening, so the coin view only shows it after a purchase.
        app().setUserMoney(200);
        useHint(level, R.id.btnHint);
        assertEquals(View.VISIBLE, level.findViewById(R.id.textViewHint).getVisibility());
        // 200 - 10 for the hint.
        assertEquals(190, coins(level));
        useHint(level, R.id.btnShowFirstLetter);
        // "r" is the first letter of "rainbow"; the other cells stay empty.
        assertEquals("r      ", letters(level, R.id.gridViewAnswer));
        assertEquals(170, coins(level));
        useHint(level, R.id.btnRewersedVideo);
        // 170 + 50, the same reward as a level.
        assertEquals(220, coins(level));
        useHint(level, R.id.btnShowAllLetter);
        assertEquals("rainbow", letters(level, R.id.gridViewAnswer));
        // 220 - 40 + 50 for solving the level the first time.
        assertEquals(230, coins(level));
        assertNotNull(dialog(level, "winner"));

        level = AppFlow.level(2);
        useHint(level, R.id.btnSkipLevel);
        // 230 - 50 for the skip, which unlocks index 3.
        assertEquals(180, app().getUserMoney());
        assertFalse(app().getDataGameLevelArray().get(3).isLocked());
        assertEquals(3, shadowOf(level).getNextStartedActivity().getIntExtra("gameLevelNumber", -1));
        assertTrue(level.isFinishing());
    }

    @Test
    public void tooFewCoinsChangesNothing() {
        LevelActivity level = openLevel(0);
        app().setUserMoney(5);
        useHint(level, R.id.btnHint);
        // 5 coins are below the price of 10, so nothing is bought.
        assertEquals(level.getString(R.string.not_enough_coins), ShadowToast.getTextOfLatestToast());
        assertEquals(5, app().getUserMoney());
        assertFalse(app().getDataGameLevelArray().get(0).isShowingHint());
        assertEquals(View.GONE, level.findViewById(R.id.textViewHint).getVisibility());
    }

    @Test
    public void dialogDimsUsedHintsAndSkipWithoutALockedNextLevel() {
        LevelActivity level = openLevel(0);
        useHint(level, R.id.btnHint);
        level.findViewById(R.id.buttonHints).performClick();
        View hints = ((DialogHints) dialog(level, "hints")).getView();
        assertFalse(hints.findViewById(R.id.btnHint).isClickable());
        // A used hint is dimmed to 0.6 and no longer tappable.
        assertEquals(0.6f, hints.findViewById(R.id.btnHint).getAlpha(), 0f);
        assertTrue(hints.findViewById(R.id.btnShowFirstLetter).isClickable());
        assertTrue(hints.findViewById(R.id.btnSkipLevel).isClickable());

        // With index 5 open, level 4 has no locked next level, and level 7 has none at all.
        app().getDataGameLevelArray().get(5).setLocked(false);
        for (int index : new int[] {7, 4}) {
            level = AppFlow.level(index);
            level.findViewById(R.id.buttonHints).performClick();
            assertFalse(((DialogHints) dialog(level, "hints")).getView().findViewById(R.id.btnSkipLevel).isClickable());
        }
    }

    @Test
    public void progressIsReadBackAfterARestart() {
        LevelActivity level = openLevel(0);
        AppFlow.type(level, "rainbow");
        level = AppFlow.level(1);
        useHint(level, R.id.btnHint);
        useHint(level, R.id.btnShowFirstLetter);

        // Cleared so the start has to read the saved state back.
        app().setDataGameLevelArray(new ArrayList<>());
        app().setUserMoney(0);
        AppFlow.start();
        assertTrue(app().getDataGameLevelArray().get(0).isSolved());
        assertFalse(app().getDataGameLevelArray().get(1).isLocked());
        assertTrue(app().getDataGameLevelArray().get(2).isLocked());
        // 50 + 50 for solving - 10 - 20 for the hints.
        assertEquals(70, app().getUserMoney());
        level = AppFlow.level(1);
        assertEquals(View.VISIBLE, level.findViewById(R.id.textViewHint).getVisibility());
        // Level 1's answer has 8 letters and starts with "f".
        assertEquals("f       ", letters(level, R.id.gridViewAnswer));
    }
}
