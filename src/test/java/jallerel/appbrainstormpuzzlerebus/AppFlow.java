package jallerel.appbrainstormpuzzlerebus;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app's screens as the app does and reads and taps the level screen's letters. */
final class AppFlow {

    static DriverApp app() {
        return (DriverApp) RuntimeEnvironment.getApplication();
    }

    /** The launcher activity, as Android starts it: it loads the saved progress. */
    static MainActivity start() {
        // setup runs create, start and resume, as a launch does.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the app, then the level screen with the intent that the grid and dialogs send. */
    static LevelActivity openLevel(int index) {
        // The start loads the level list first; level alone expects it loaded.
        start();
        return level(index);
    }

    static LevelActivity level(int index) {
        Intent intent = new Intent(app(), LevelActivity.class).putExtra("gameLevelNumber", index);
        return Robolectric.buildActivity(LevelActivity.class, intent).setup().get();
    }

    /** The letters that a grid shows, a space where it shows none. */
    static String letters(AppCompatActivity activity, int gridId) {
        GridView grid = activity.findViewById(gridId);
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh view per position; a hidden letter, such as a used key, reads as a space.
            TextView letter = grid.getAdapter().getView(i, null, grid).findViewById(R.id.textViewLetter);
            letters.append(letter.getVisibility() == View.VISIBLE ? letter.getText() : " ");
        }
        return letters.toString();
    }

    static void tap(AppCompatActivity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(null, position, 0);
    }

    /** Taps the keys of the word's letters in turn. */
    static void type(AppCompatActivity activity, String word) {
        for (char c : word.toCharArray()) {
            // Taps the first shown key with that letter; a letter not shown gives -1.
            tap(activity, R.id.gridViewKeys, letters(activity, R.id.gridViewKeys).indexOf(c));
        }
    }

    static <T> T dialog(AppCompatActivity activity, String tag) {
        // Runs pending fragment transactions so a dialog just shown can be found; null if none is
        // shown.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void click(AppCompatActivity activity, String dialogTag, int buttonId) {
        Fragment fragment = dialog(activity, dialogTag);
        fragment.getView().findViewById(buttonId).performClick();
    }
}
