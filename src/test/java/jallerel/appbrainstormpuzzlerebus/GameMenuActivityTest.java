package jallerel.appbrainstormpuzzlerebus;

import static jallerel.appbrainstormpuzzlerebus.AppFlow.app;
import static jallerel.appbrainstormpuzzlerebus.AppFlow.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMenuActivityTest {

    @Test
    public void gridShowsEachLevelStateAndOpensOnlyOpenLevels() {
        MainActivity main = start();
        main.findViewById(R.id.buttonPlay).performClick();
        // Changed after the start loaded progress and before the grid is built, so the grid shows
        // them.
        app().getDataGameLevelArray().get(0).setSolved(true);
        app().getDataGameLevelArray().get(1).setLocked(false);
        GameMenuActivity grid = Robolectric.buildActivity(GameMenuActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        assertEquals(4, ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount());
        // The first-run balance.
        assertEquals("50", ((TextView) grid.findViewById(R.id.textViewuserCoins)).getText().toString());
        // Solved level 0 shows a check mark, open level 1 neither mark, locked level 2 a lock and
        // no number.
        assertCell(recyclerView.getChildAt(0), "1", View.GONE, View.VISIBLE);
        assertCell(recyclerView.getChildAt(1), "2", View.GONE, View.GONE);
        assertEquals(View.VISIBLE, recyclerView.getChildAt(2).findViewById(R.id.imageViewLock).getVisibility());
        assertEquals(View.GONE, recyclerView.getChildAt(2).findViewById(R.id.textViewNum).getVisibility());

        recyclerView.getChildAt(2).performClick();
        // A locked cell opens nothing.
        assertNull(shadowOf(grid).getNextStartedActivity());
        recyclerView.getChildAt(1).performClick();
        Intent level = shadowOf(grid).getNextStartedActivity();
        assertEquals(LevelActivity.class.getName(), level.getComponent().getClassName());
        assertEquals(1, level.getIntExtra("gameLevelNumber", -1));
        // The grid finishes when it opens a level, which is why back on a level starts it again.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void backReturnsToTheStartScreen() {
        start();
        // Built without an intent; back needs none.
        GameMenuActivity grid = Robolectric.buildActivity(GameMenuActivity.class).setup().get();
        grid.findViewById(R.id.buttonBack).performClick();
        assertTrue(grid.isFinishing());
    }

    private static void assertCell(View cell, String number, int lock, int checkMark) {
        assertEquals(number, ((TextView) cell.findViewById(R.id.textViewNum)).getText().toString());
        assertEquals(lock, cell.findViewById(R.id.imageViewLock).getVisibility());
        assertEquals(checkMark, cell.findViewById(R.id.imageViewCheckMark).getVisibility());
    }
}
