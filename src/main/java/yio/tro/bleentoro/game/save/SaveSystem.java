/*
 * Manages save slots kept in libGDX Preferences stores, one store per prefix. Each store holds a
 * space-separated "keys" line plus, for each key, a "key:name" and a "key:desc" entry. addSlot
 * picks an unused random key, puts it at the front of the keys line and then writes the name and
 * description through editSlot. deleteSlot rewrites only the keys line, so that slot's name and
 * description entries stay in the store. Saving passes a Preferences store to GameSaver, and
 * loading goes through the loading screen with the store name as a parameter.
 */
package yio.tro.bleentoro.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.ArrayList;
import java.util.StringTokenizer;

import yio.tro.bleentoro.OneTimeInfo;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.loading.LoadingParameters;

public class SaveSystem {

    public static final String EDITOR_SLOT_PREFS = "bleentoro.editor_slot_prefs";
    public static final String SAVE_SLOT_PREFS = "bleentoro.slot_prefs";

    GameController gameController;
    public GameSaver gameSaver;
    public TreeHashMapConverter treeHashMapConverter;


    public SaveSystem(GameController gameController) {
        this.gameController = gameController;
        gameSaver = new GameSaver(gameController);
        treeHashMapConverter = new TreeHashMapConverter(gameController);
    }


    /**
     * Splits the "keys" line on spaces, and a missing line gives an empty list. StringTokenizer
     * skips empty tokens, so the trailing space that deleteSlot leaves adds no blank key. Newest
     * slots come first because new keys are prepended.
     */
    public ArrayList<String> getSlotKeys(String prefix) {
        Preferences prefs = Gdx.app.getPreferences(prefix);
        String keysLine = prefs.getString("keys", "");

        StringTokenizer stringTokenizer = new StringTokenizer(keysLine, " ");

        ArrayList<String> keys = new ArrayList<String>();
        while (stringTokenizer.hasMoreTokens()) {
            String key = stringTokenizer.nextToken();
            keys.add(key);
        }

        return keys;
    }


    public SaveSlotInfo getSlotInfo(String key, String prefix) {
        Preferences prefs = Gdx.app.getPreferences(prefix);
        SaveSlotInfo saveSlotInfo = new SaveSlotInfo();
        saveSlotInfo.name = prefs.getString(key + ":name");
        saveSlotInfo.description = prefs.getString(key + ":desc");
        saveSlotInfo.key = key;

        return saveSlotInfo;
    }


    /**
     * Draws ids from 0 to 9999, for example "bleentoro.slot_prefs_42". It retries while the key is
     * already listed, and it re-reads the keys line for each candidate.
     */
    private String getKeyForNewSlot(String prefix) {
        String key;
        while (true) {
            int id = YioGdxGame.random.nextInt(10000);
            key = prefix + "_" + id;
            if (!containsKey(key, prefix)) break;
        }
        return key;
    }


    /**
     * Exact string match against the stored key list.
     */
    public boolean containsKey(String key, String prefix) {
        ArrayList<String> keys = getSlotKeys(prefix);
        for (String keyHere : keys) {
            if (keyHere.equals(key)) return true;
        }
        return false;
    }


    /**
     * Overwrites saveSlotInfo.key with the new key. The keys line is flushed before editSlot
     * writes name and description, so keys "a b" become "k a b".
     */
    public void addSlot(SaveSlotInfo saveSlotInfo, String prefix) {
        String key = getKeyForNewSlot(prefix);
        saveSlotInfo.key = key;
        Preferences prefs = Gdx.app.getPreferences(prefix);
        String keysLine = prefs.getString("keys", "");
        prefs.putString("keys", key + " " + keysLine);
        prefs.flush();
        editSlot(key, saveSlotInfo, prefix);
    }


    /**
     * Rebuilds the keys line without the matching key, so "x y z" minus "y" gives "x z ". An
     * unknown key leaves the line unchanged apart from spacing.
     */
    public void deleteSlot(SaveSlotInfo saveSlotInfo, String prefix) {
        Preferences prefs = Gdx.app.getPreferences(prefix);

        StringBuilder builder = new StringBuilder();

        ArrayList<String> keys = getSlotKeys(prefix);

        for (String key : keys) {
            if (key.equals(saveSlotInfo.key)) continue;
            builder.append(key).append(" ");
        }

        prefs.putString("keys", builder.toString());
        prefs.flush();
    }


    /**
     * Uses the caller's key as it is, with no uniqueness check, so a key already listed would
     * appear twice in the keys line.
     */
    public void addNewSlotToBeginning(SaveSlotInfo saveSlotInfo, String prefix) {
        Preferences prefs = Gdx.app.getPreferences(prefix);
        String keysLine = prefs.getString("keys", "");
        prefs.putString("keys", saveSlotInfo.key + " " + keysLine);
        prefs.flush();
        editSlot(saveSlotInfo.key, saveSlotInfo, prefix);
    }


    /**
     * A null description is stored as an empty string through getDescription, so the entry is
     * always written.
     */
    public void editSlot(String key, SaveSlotInfo saveSlotInfo, String prefix) {
        Preferences prefs = Gdx.app.getPreferences(prefix);

        prefs.putString(key + ":name", saveSlotInfo.name);
        prefs.putString(key + ":desc", saveSlotInfo.getDescription());

        prefs.flush();
    }


    public void saveGame(String prefsName) {
        Preferences prefs = Gdx.app.getPreferences(prefsName);
        gameSaver.saveGame(prefs);
    }


    /**
     * The store name is handed over as the "prefs_name" loading parameter instead of being read
     * here.
     */
    public void loadGame(int level, String prefsName) {
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("prefs_name", prefsName);
        gameController.yioGdxGame.loadingController.applyLoadingScreen(level, loadingParameters);
    }


    /**
     * Runs at most once per OneTimeInfo. The flag is set and saved before the loops, and the loops
     * only open the Preferences store named by each slot key in both slot stores, without reading
     * or writing entries.
     */
    public void checkToSyncProAndFree() {
        OneTimeInfo oneTimeInfo = OneTimeInfo.getInstance();

        if (!oneTimeInfo.syncComplete) {
            oneTimeInfo.syncComplete = true;
            OneTimeInfo.getInstance().save();

            String prefix, key;

            prefix = SAVE_SLOT_PREFS;
            ArrayList<String> keys = getSlotKeys(prefix);
            for (String s : keys) {
                key = s;
                Gdx.app.getPreferences(key);
            }

            prefix = EDITOR_SLOT_PREFS;
            keys = getSlotKeys(prefix);
            for (String s : keys) {
                key = s;
                Gdx.app.getPreferences(key);
            }
        }
    }


    public static class SaveSlotInfo {

        public String name;
        public String description;
        public String key;


        public String getDescription() {
            if (description == null) return "";
            return description;
        }

    }
}
