package jallerel.appbrainstormpuzzlerebus;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import jallerel.appbrainstormpuzzlerebus.Helper.LevelAdapter;
import jallerel.appbrainstormpuzzlerebus.Helper.SoundManager;

/**
 * Level-select grid. Tapping an unlocked level opens it, and this menu is finished as
 * LevelActivity starts.
 */
public class GameMenuActivity extends AppCompatActivity implements LevelAdapter.OnItemListener {

    DriverApp driverApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_menu);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        driverApp = (DriverApp) this.getApplication();
        initRecyclerView();

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        buttonBack.setOnClickListener(view -> {
            SoundManager.getInstance().playButtonPress();
            finish();
        });

        TextView textViewuserCoins = findViewById(R.id.textViewuserCoins);
        // The balance is read once in onCreate and is not refreshed while the screen stays open.
        textViewuserCoins.setText(Integer.toString(driverApp.getUserMoney()));

    }

    private void initRecyclerView() {
        LevelAdapter levelAdapter = new LevelAdapter(driverApp.getDataGameLevelArray(), this);
        RecyclerView recyclerViewLevels = findViewById(R.id.recyclerView);
        // Four levels per row.
        recyclerViewLevels.setLayoutManager(new GridLayoutManager(GameMenuActivity.this, 4));
        recyclerViewLevels.setAdapter(levelAdapter);
        recyclerViewLevels.setHasFixedSize(true);
    }

    @Override
    public void onItemClick(int position) {
        if (!driverApp.getDataGameLevelArray().get(position).isLocked()) {
            Intent intent = new Intent(GameMenuActivity.this, LevelActivity.class);
            // position is the zero-based list index, the same index DialogHints uses as
            // clickPosition. Taps on locked levels do nothing, not even the click sound.
            intent.putExtra("gameLevelNumber", position);
            startActivity(intent);
            finish();
            SoundManager.getInstance().playButtonPress();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }
}
