/*
 * Keeps one lazily created instance whose single flag, syncComplete, is read from the libGDX
 * preferences named PREFS when the instance is built. The flag is written back only by save().
 * initialize() drops the instance, so the next getInstance() reads storage again.
 */
package yio.tro.bleentoro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Flags for things that must happen only once per installation, kept in "bleentoro.one_time_info".
 */
public class OneTimeInfo {

    public static final String PREFS = "bleentoro.one_time_info";
    private static OneTimeInfo instance = null;
    public boolean syncComplete;


    private OneTimeInfo() {
        load();
    }


    public static void initialize() {
        instance = null;
    }


    public static OneTimeInfo getInstance() {
        if (instance == null) {
            instance = new OneTimeInfo();
        }
        return instance;
    }


    private void load() {
        Preferences prefs = Gdx.app.getPreferences(PREFS);
        syncComplete = prefs.getBoolean("sync_complete", false);
    }


    public void save() {
        Preferences prefs = Gdx.app.getPreferences(PREFS);
        prefs.putBoolean("sync_complete", syncComplete);
        // Without flush the value stays in memory only and does not persist.
        prefs.flush();
    }
}
