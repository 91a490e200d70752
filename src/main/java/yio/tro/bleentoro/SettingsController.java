/*
 * Holds the player's settings in a lazily created singleton. saveSettings copies the current state
 * of the settings menu widgets into the fields and the "bleentoro.settings" preference file.
 * loadSettings reads them back from that file, with defaults for missing keys. AndroidLauncher
 * reads "full_screen" from the same file at startup.
 */
package yio.tro.bleentoro;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import yio.tro.bleentoro.menu.scenes.Scenes;

public class SettingsController {

    public boolean soundEnabled;
    public int graphicsQuality;
    public boolean doubleTapEnabled;
    public boolean autoSaveEnabled;
    public boolean fullScreenMode;
    public boolean fastMineralUiEnabled;

    private static SettingsController instance;


    public static SettingsController getInstance() {
        if (instance == null)
            instance = new SettingsController();

        return instance;
    }


    /**
     * Drops the instance. The next getInstance builds a fresh one whose fields stay false or 0
     * until loadSettings runs.
     */
    public static void initialize() {
        instance = null;
    }


    /**
     * Needs the settings menu widgets to exist, because every value is taken from them. The puts
     * are committed only by the final flush.
     */
    public void saveSettings() {
        Preferences prefs = Gdx.app.getPreferences("bleentoro.settings");

        graphicsQuality = Scenes.settingsMenu.graphicsSlider.getCurrentRunnerIndex();
        prefs.putInteger("graphics", graphicsQuality);

        soundEnabled = Scenes.settingsMenu.chkSound.isChecked();
        prefs.putBoolean("sound", soundEnabled);

        doubleTapEnabled = Scenes.settingsMenu.chkDoubleTap.isChecked();
        prefs.putBoolean("double_tap", doubleTapEnabled);

        autoSaveEnabled = Scenes.settingsMenu.chkAutoSave.isChecked();
        prefs.putBoolean("autosave", autoSaveEnabled);

        fullScreenMode = Scenes.settingsMenu.chkFullScreen.isChecked();
        prefs.putBoolean("full_screen", fullScreenMode);

        fastMineralUiEnabled = Scenes.settingsMenu.chkFastMineralUI.isChecked();
        prefs.putBoolean("fast_mineral_ui", fastMineralUiEnabled);

        prefs.flush();
    }


    /**
     * Missing keys fall back to defaults, so a first run has sound, double tap and fast mineral UI
     * on, and graphics quality 1.
     */
    public void loadSettings() {
        Preferences prefs = Gdx.app.getPreferences("bleentoro.settings");

        graphicsQuality = prefs.getInteger("graphics", 1);
        soundEnabled = prefs.getBoolean("sound", true);
        doubleTapEnabled = prefs.getBoolean("double_tap", true);
        autoSaveEnabled = prefs.getBoolean("autosave", false);
        fullScreenMode = prefs.getBoolean("full_screen", false);
        fastMineralUiEnabled = prefs.getBoolean("fast_mineral_ui", true);
    }
}
