package jallerel.appbrainstormpuzzlerebus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import jallerel.appbrainstormpuzzlerebus.Helper.AlphabetCharAdapter;
import jallerel.appbrainstormpuzzlerebus.Helper.DataGameLevel;
import jallerel.appbrainstormpuzzlerebus.Helper.Letter;
import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One level: its picture, a cell per answer letter and a keyboard of letters. A full, right answer
 * solves the level; DialogHints calls the paid helpers below.
 */
public class LevelActivity extends AppCompatActivity {

    /**
     * Coin prices of the helpers offered by DialogHints; pay takes one only when the balance
     * covers it.
     */
    public static final int PRICE_HINT = 10;
    public static final int PRICE_FIRST_LETTER = 20;
    public static final int PRICE_ALL_LETTERS = 40;
    public static final int PRICE_SKIP_LEVEL = 50;
    /** Keys on the keyboard: the answer's letters, filled up with random ones. */
    private static final int KEY_COUNT = 14;
    /** A used key, which AlphabetCharAdapter draws as a transparent gap. */
    private static final char USED_KEY = '_';
    /**
     * An answer must not hold this or USED_KEY, or its letters would read as empty cells or used
     * keys.
     */
    private static final char EMPTY_CELL = ' ';

    DriverApp driverApp;
    SharedPreferences preferences;
    int index;
    DataGameLevel level;
    private final List<Character> cells = new ArrayList<>();
    private final List<Character> keys = new ArrayList<>();
    /** For each cell, the key its typed letter came from; -1 when empty or placed by a hint. */
    private int[] cellKeys;
    private AlphabetCharAdapter cellAdapter, keyAdapter;
    private TextView textViewCoins, textViewHint;
    private RewardedAd rewardedAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        driverApp = (DriverApp) this.getApplication();
        preferences = getSharedPreferences(DriverApp.SAVE_PREF_NAME, MODE_PRIVATE);
        // Without the extra the first level opens; the index must lie inside the level list.
        index = getIntent().getIntExtra("gameLevelNumber", 0);
        level = driverApp.getDataGameLevelArray().get(index);

        TextView textViewLevel = findViewById(R.id.textViewLevel);
        textViewLevel.setText(getString(R.string.level_number, level.getLevel()));
        textViewCoins = findViewById(R.id.textViewuserCoins);
        showCoins();
        ImageView imageViewRebus = findViewById(R.id.imageViewRebus);
        imageViewRebus.setImageResource(
                getResources().getIdentifier("rebus_" + level.getLevel(), "drawable", getPackageName()));
        textViewHint = findViewById(R.id.textViewHint);
        textViewHint.setText(level.getHint());
        // A hint bought earlier is saved with the level, so it shows again on reopening.
        if (level.isShowingHint()) {
            textViewHint.setVisibility(View.VISIBLE);
        }
        initLetters();

        findViewById(R.id.buttonBack).setOnClickListener(view -> {
            SoundManager.getInstance().playButtonPress();
            onBackPressed();
        });
        findViewById(R.id.buttonHints).setOnClickListener(view -> {
            SoundManager.getInstance().playButtonPress();
            DialogHints.newInstance(index).show(getSupportFragmentManager(), "hints");
        });
        loadVideo();
    }

    private void initLetters() {
        String answer = level.getAnswer();
        // -1 marks a cell with no key to give back.
        cellKeys = new int[answer.length()];
        Arrays.fill(cellKeys, -1);
        for (char c : answer.toCharArray()) {
            cells.add(EMPTY_CELL);
            keys.add(c);
        }
        Random random = new Random();
        // A 7-letter answer gets 7 random fillers, which may repeat its letters; an answer longer
        // than 14 gets none and a bigger keyboard.
        while (keys.size() < KEY_COUNT) {
            keys.add(Letter.characters.get(random.nextInt(Letter.characters.size())));
        }
        // Shuffled so the answer's letters do not sit in order on the first keys.
        Collections.shuffle(keys);

        GridView gridViewAnswer = findViewById(R.id.gridViewAnswer);
        // One column per letter keeps the answer in a single row.
        gridViewAnswer.setNumColumns(answer.length());
        cellAdapter = new AlphabetCharAdapter(this, cells);
        gridViewAnswer.setAdapter(cellAdapter);
        gridViewAnswer.setOnItemClickListener((parent, view, position, id) -> {
            SoundManager.getInstance().playButtonPress();
            giveBack(position);
        });

        GridView gridViewKeys = findViewById(R.id.gridViewKeys);
        keyAdapter = new AlphabetCharAdapter(this, keys);
        gridViewKeys.setAdapter(keyAdapter);
        gridViewKeys.setOnItemClickListener((parent, view, position, id) -> {
            SoundManager.getInstance().playButtonPress();
            typeLetter(position);
        });

        // Letters bought earlier are placed again on reopening; all letters covers the first one.
        if (level.isShowAllLetters()) {
            placeLetters(cells.size());
        } else if (level.isShowFirstLetter()) {
            placeLetters(1);
        }
    }

    /** Puts the key's letter in the first empty cell and checks a full answer. */
    private void typeLetter(int key) {
        int cell = cells.indexOf(EMPTY_CELL);
        // A used key or a full row does nothing.
        if (keys.get(key) == USED_KEY || cell < 0) {
            return;
        }
        cells.set(cell, keys.get(key));
        // Remembered so a tap on the cell returns the letter to this same key.
        cellKeys[cell] = key;
        keys.set(key, USED_KEY);
        refreshLetters();
        // Only a full row is checked; a wrong one stays until cells are tapped back.
        if (!cells.contains(EMPTY_CELL)) {
            checkAnswer();
        }
    }

    /** Gives a typed letter back to its key; letters placed by a hint stay. */
    private void giveBack(int cell) {
        // Empty cells and hint letters hold -1, so tapping them changes nothing.
        if (cellKeys[cell] < 0) {
            return;
        }
        // The letter returns to its old position, so the keyboard layout never moves.
        keys.set(cellKeys[cell], cells.get(cell));
        cells.set(cell, EMPTY_CELL);
        cellKeys[cell] = -1;
        refreshLetters();
    }

    /** Puts the answer's first count letters in their cells for good, taken from the keyboard. */
    private void placeLetters(int count) {
        // Typed letters go back first, so every letter to place is still on a key.
        for (int i = 0; i < cells.size(); i++) {
            giveBack(i);
        }
        for (int i = 0; i < count; i++) {
            if (cells.get(i) == EMPTY_CELL) {
                char c = level.getAnswer().charAt(i);
                // Each answer letter was put on a key and typed ones were returned above, so a
                // matching unused key is always left here.
                keys.set(keys.indexOf(c), USED_KEY);
                // cellKeys stays -1, so giveBack never removes a placed letter.
                cells.set(i, c);
            }
        }
        refreshLetters();
    }

    private void refreshLetters() {
        cellAdapter.notifyDataSetChanged();
        keyAdapter.notifyDataSetChanged();
    }

    private void checkAnswer() {
        StringBuilder typed = new StringBuilder();
        // Only an exact match with the answer solves the level.
        for (char c : cells) {
            typed.append(c);
        }
        if (typed.toString().equals(level.getAnswer())) {
            levelSolved();
        }
    }

    private void levelSolved() {
        SoundManager.getInstance().playSoundWin();
        // Replaying a solved level gives no coins.
        boolean firstSolve = !level.isSolved();
        if (firstSolve) {
            driverApp.setUserMoney(driverApp.getUserMoney() + DriverApp.level_reward);
        }
        level.setSolved(true);
        // The last level has no next one, so the winner dialog gets false.
        boolean nextExists = index + 1 < driverApp.getDataGameLevelArray().size();
        if (nextExists) {
            driverApp.getDataGameLevelArray().get(index + 1).setLocked(false);
        }
        // Coins, the solve and the unlock are saved before the dialog shows.
        driverApp.saveGameProgress(preferences);
        showCoins();
        DialogFagmentWinner.newInstance(firstSolve, nextExists, index + 1)
                .show(getSupportFragmentManager(), "winner");
    }

    private void showCoins() {
        textViewCoins.setText(Integer.toString(driverApp.getUserMoney()));
    }

    /** Takes the price in coins; with too few it says so and takes nothing. */
    private boolean pay(int price) {
        // An equal balance is enough: 10 coins buy a hint and leave 0.
        if (driverApp.getUserMoney() < price) {
            Toast.makeText(this, R.string.not_enough_coins, Toast.LENGTH_SHORT).show();
            return false;
        }
        driverApp.setUserMoney(driverApp.getUserMoney() - price);
        return true;
    }

    /**
     * Saves the coins and the level's hint flags together, then shows the new balance.
     */
    private void saveHintUse() {
        driverApp.saveGameProgress(preferences);
        showCoins();
    }

    public void showHint() {
        if (pay(PRICE_HINT)) {
            level.setShowingHint(true);
            saveHintUse();
            textViewHint.setVisibility(View.VISIBLE);
        }
    }

    public void showFirstCharacter() {
        if (pay(PRICE_FIRST_LETTER)) {
            // The saved flag makes initLetters place this letter again next time.
            level.setShowFirstLetter(true);
            saveHintUse();
            placeLetters(1);
        }
    }

    public void showAllLetters() {
        if (pay(PRICE_ALL_LETTERS)) {
            level.setShowAllLetters(true);
            saveHintUse();
            // The placed letters match the answer, so the level is solved directly here.
            placeLetters(cells.size());
            // Pays the level reward as well if this is the first solve.
            levelSolved();
        }
    }

    public void skipLevel() {
        if (pay(PRICE_SKIP_LEVEL)) {
            // The next level is unlocked and saved before it opens; this one stays unsolved.
            driverApp.getDataGameLevelArray().get(index + 1).setLocked(false);
            saveHintUse();
            Intent intent = new Intent(LevelActivity.this, LevelActivity.class);
            intent.putExtra("gameLevelNumber", index + 1);
            startActivity(intent);
            finish();
        }
    }

    private void loadVideo() {
        rewardedAd = new RewardedAd(this, getString(R.string.id_rewarded));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback());
    }

    public boolean isLoadedVideo() {
        return rewardedAd.isLoaded();
    }

    public void showRewardedVideo() {
        rewardedAd.show(this, new RewardedAdCallback() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                // Watching a video pays the same amount as a first solve.
                driverApp.setUserMoney(driverApp.getUserMoney() + DriverApp.level_reward);
                driverApp.saveUserMoney(preferences);
                showCoins();
                // A rewarded ad shows once, so a new one is loaded for the next watch.
                loadVideo();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The level grid finished itself when this level opened, so back starts it again.
        startActivity(new Intent(LevelActivity.this, GameMenuActivity.class));
        finish();
    }
}
