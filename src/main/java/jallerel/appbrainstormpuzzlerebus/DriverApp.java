package jallerel.appbrainstormpuzzlerebus;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import jallerel.appbrainstormpuzzlerebus.Helper.DataGameLevel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Application-wide state: the level list, the coin balance and a sound position, all shared by
 * every activity through getApplication().
 */
public class DriverApp extends Application {

    private int userMoney;
    private String fileName = "base_data_rebus.json";
    private ArrayList<DataGameLevel> dataGameLevelArray = new ArrayList<>();

    private int soundCurrentPosition = 0;

    public static final String KEY_PLAY_MUSIC = "KeyIsPlayMusic";
    public static final String KEY_USER_MONEY = "KeyUserMoney";
    public static final String KEY_LEVEL_LIST = "KeyLevelsArray";
    public static final String SAVE_PREF_NAME = "UserSettingsApp";
    /**
     * Reward given per solved level; it is also the starting balance when no money has been saved
     * yet.
     */
    public static final int level_reward = 50;


    public int getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(int userMoney) {
        this.userMoney = userMoney;
    }


    public ArrayList<DataGameLevel> getDataGameLevelArray() {
        return dataGameLevelArray;
    }

    public void setDataGameLevelArray(ArrayList<DataGameLevel> dataGameLevelArray) {
        this.dataGameLevelArray = dataGameLevelArray;
    }


    private String loadJSONFromAsset(String fileName) {
        String json = null;
        try {
            InputStream inputStream = getAssets().open(fileName);
            // available() is used as the whole asset size and read() is called once, so this
            // assumes the full asset comes back in a single read.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    public void loadLevels() {

        String jsonFileString = loadJSONFromAsset(fileName);
        // The list is cleared before parsing, so a parse failure partway through leaves only the
        // levels read before the error.
        dataGameLevelArray.clear();
        try {
            JSONArray jsonArray = new JSONArray(jsonFileString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Level ids are one-based and follow the order in the asset file. Answers are
                // stored in lower case.
                int levelId = i + 1;
                String answer = jsonObject.getString("answer");
                String hint = jsonObject.getString("hint");
                DataGameLevel dataGameLevel = new DataGameLevel(levelId, answer.toLowerCase(), hint);
                dataGameLevelArray.add(dataGameLevel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only the first level is unlocked; this throws if the file produced no levels.
        dataGameLevelArray.get(0).setLocked(false);
    }

    public void saveGameProgress(SharedPreferences preferences) {
        preferences.edit().putString(KEY_LEVEL_LIST, new Gson().toJson(getDataGameLevelArray())).apply();
        saveUserMoney(preferences);
    }

    public void saveUserMoney(SharedPreferences preferences) {
        preferences.edit().putInt(KEY_USER_MONEY, getUserMoney()).apply();
    }

    public void getSavedGameProgress(SharedPreferences preferences) {
        // An empty string means no saved progress, and the levels are then reloaded from the
        // bundled asset.
        String savedLevels = preferences.getString(KEY_LEVEL_LIST, "");
        Type type = new TypeToken<ArrayList<DataGameLevel>>() {
        }.getType();
        if (!savedLevels.isEmpty()) {
            ArrayList<DataGameLevel> dataGameLevels = new Gson().fromJson(savedLevels, type);
            setDataGameLevelArray(dataGameLevels);
        } else {
            loadLevels();
        }
        // A balance of level_reward (50) is used when no money has been saved yet.
        setUserMoney(preferences.getInt(KEY_USER_MONEY, level_reward));
    }

    public void setSoundCurrentPosition(int soundCurrentPosition) {
        this.soundCurrentPosition = soundCurrentPosition;
    }

    public int getSoundCurrentPosition() {
        return soundCurrentPosition;
    }
}
