package jallerel.appbrainstormpuzzlerebus;

import static jallerel.appbrainstormpuzzlerebus.AppFlow.app;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.dialog;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.letters;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.openLevel;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.tap;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    @Test
    public void keysFillTheFirstEmptyCellAndCellsGiveTheirLetterBack() {
        LevelActivity level = openLevel(0);
        assertEquals("Level 1", text(level, R.id.textViewLevel));
        assertEquals("50", text(level, R.id.textViewuserCoins));
        assertNotNull(((ImageView) level.findViewById(R.id.imageViewRebus)).getDrawable());
        // Seven empty cells for the seven letters of "rainbow".
        assertEquals("       ", letters(level, R.id.gridViewAnswer));
        String keys = letters(level, R.id.gridViewKeys);
        assertEquals(14, keys.length());
        for (char c : "rainbow".toCharArray()) {
            keys = keys.replaceFirst(String.valueOf(c), "");
        }
        // Removing one of each answer letter leaves the 7 fillers, so every letter of the answer
        // is on a key.
        assertEquals(7, keys.length());

        type(level, "ra");
        assertEquals("ra     ", letters(level, R.id.gridViewAnswer));
        tap(level, R.id.gridViewAnswer, 0);
        // Only cell 0 empties; "a" stays, so the next letter goes to cell 0.
        assertEquals(" a     ", letters(level, R.id.gridViewAnswer));
        type(level, "i");
        assertEquals("ia     ", letters(level, R.id.gridViewAnswer));
        // 14 keys minus the two letters in cells; the returned "r" shows again.
        assertEquals(12, letters(level, R.id.gridViewKeys).replace(" ", "").length());
    }

    @Test
    public void rightAnswerRewardsUnlocksSavesAndShowsTheWinner() {
        LevelActivity level = openLevel(0);
        type(level, "rainbow");

        // 50 first-run coins + 50 for the first solve.
        assertEquals(100, app().getUserMoney());
        assertTrue(app().getDataGameLevelArray().get(0).isSolved());
        assertFalse(app().getDataGameLevelArray().get(1).isLocked());
        String saved = app().getSharedPreferences(DriverApp.SAVE_PREF_NAME, Context.MODE_PRIVATE)
                .getString(DriverApp.KEY_LEVEL_LIST, "");
        // The level list is saved as JSON text under this key.
        assertTrue(saved.contains("\"isSolved\":true"));
        View winner = ((DialogFagmentWinner) dialog(level, "winner")).getView();
        // A first solve shows the reward and the diamond.
        assertEquals("+50", text(winner, R.id.textViewInfo));
        assertEquals(View.VISIBLE, winner.findViewById(R.id.imageViewDiamond).getVisibility());
        assertEquals(View.VISIBLE, winner.findViewById(R.id.buttonNextLevel).getVisibility());
    }

    @Test
    public void fullWrongAnswerSolvesNothing() {
        LevelActivity level = openLevel(0);
        // Every cell is filled with the right letters in the wrong order.
        type(level, "wobniar");
        assertEquals("wobniar", letters(level, R.id.gridViewAnswer));
        assertFalse(app().getDataGameLevelArray().get(0).isSolved());
        assertEquals(50, app().getUserMoney());
        assertNull(dialog(level, "winner"));
    }

    @Test
    public void solvingTheLastLevelAgainGivesNoRewardAndNoNextButton() {
        openLevel(0);
        // Index 7 is the last of 8 levels, marked solved so replaying pays nothing.
        app().getDataGameLevelArray().get(7).setSolved(true);
        LevelActivity level = AppFlow.level(7);
        type(level, "snowman");

        assertEquals(50, app().getUserMoney());
        View winner = ((DialogFagmentWinner) dialog(level, "winner")).getView();
        assertEquals(level.getString(R.string.info_winner), text(winner, R.id.textViewInfo));
        assertEquals(View.GONE, winner.findViewById(R.id.imageViewDiamond).getVisibility());
        // With no next level the button keeps its space but is hidden.
        assertEquals(View.INVISIBLE, winner.findViewById(R.id.buttonNextLevel).getVisibility());
    }

    @Test
    public void winnerMenuOpensTheGridAndNextTheNextLevel() {
        // Progress is shared within the test, so the second round replays a solved level; only
        // where each button leads is checked.
        for (int button : Arrays.asList(R.id.buttonNemu, R.id.buttonNextLevel)) {
            LevelActivity level = openLevel(0);
            type(level, "rainbow");
            ((DialogFagmentWinner) dialog(level, "winner")).getView().findViewById(button).performClick();
            Intent next = shadowOf(level).getNextStartedActivity();
            if (button == R.id.buttonNemu) {
                assertEquals(GameMenuActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(LevelActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(1, next.getIntExtra("gameLevelNumber", -1));
            }
            assertTrue(level.isFinishing());
        }
    }

    @Test
    public void backReturnsToTheGrid() {
        LevelActivity level = openLevel(0);
        level.findViewById(R.id.buttonBack).performClick();
        assertEquals(GameMenuActivity.class.getName(),
                shadowOf(level).getNextStartedActivity().getComponent().getClassName());
        assertTrue(level.isFinishing());
    }

    private static String text(LevelActivity activity, int id) {
        // The decor view lets the View overload below serve activities too.
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
