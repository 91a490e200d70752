package yio.tro.bleentoro.game.campaign;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashSet;
import java.util.Map;

import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * Knows which campaign level is being played and which levels are completed. Completed levels
 * are kept in the preferences file PREFS as boolean keys "prefix + index" (e.g. "t0", "e12").
 */
public class CampaignProgressManager {

    public static final String PREFS = "bleentoro.campaign";
    private static CampaignProgressManager instance = null;
    AbstractCampaignLevel currentLevel;
    HashSet<String> completedKeys;


    public static void initialize() {
        instance = null;
    }


    public static CampaignProgressManager getInstance() {
        if (instance == null) {
            instance = new CampaignProgressManager();
        }
        return instance;
    }


    public CampaignProgressManager() {
        currentLevel = null;
        completedKeys = null; // read lazily, Gdx.app may not exist yet
    }


    private HashSet<String> getCompletedKeys() {
        if (completedKeys == null) {
            completedKeys = new HashSet<>();
            for (Map.Entry<String, ?> entry : getPreferences().get().entrySet()) {
                // the file also holds the launcher's own marker (copied_from_free)
                if (convertPrefixToDifficulty(entry.getKey().replaceAll("\\d+$", "")) != null
                        && Boolean.parseBoolean(String.valueOf(entry.getValue()))) {
                    completedKeys.add(entry.getKey());
                }
            }
        }
        return completedKeys;
    }


    private Preferences getPreferences() {
        return Gdx.app.getPreferences(PREFS);
    }


    private String getKey(AbstractCampaignLevel level) {
        return level.getPrefix() + level.getInternalIndex();
    }


    public void setCurrentLevel(AbstractCampaignLevel currentLevel) {
        this.currentLevel = currentLevel;
    }


    public AbstractCampaignLevel getCurrentLevel() {
        return currentLevel;
    }


    /**
     * Scenario calls this with the current level whatever the game mode, so the level must be one
     * of the campaign's and the running game must be in campaign mode.
     */
    public void markLevelAsCompleted(AbstractCampaignLevel level) {
        if (!isPlayedAsCampaignLevel(level)) return;

        String key = getKey(level);
        if (!getCompletedKeys().contains(key)) {
            getCompletedKeys().add(key);
            Preferences preferences = getPreferences();
            preferences.putBoolean(key, true);
            preferences.flush();
        }

        Scenes.campaignMenu.onLevelCompleted(level);
    }


    private boolean isPlayedAsCampaignLevel(AbstractCampaignLevel level) {
        if (level == null) return false;
        if (!LevelStorage.getInstance().isLevelInCampaign(level)) return false;
        // the game's own controller: a level loaded from a save in this session has none yet
        return Scenes.campaignMenu.yioGdxGame.gameController.gameMode == GameMode.modeCampaign;
    }


    public boolean isLevelCompleted(AbstractCampaignLevel level) {
        return getCompletedKeys().contains(getKey(level));
    }


    public boolean isAtLeastOneLevelCompleted() {
        return getCompletedKeys().size() > 0;
    }


    /**
     * Loads the level after the current one, the same way ModeCampaign.restartGame reloads.
     */
    public void launchNextLevel(MenuControllerYio menuControllerYio) {
        if (currentLevel == null) return;
        AbstractCampaignLevel nextLevel = LevelStorage.getInstance().getNext(currentLevel);
        if (nextLevel == null) return;

        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level", nextLevel);
        menuControllerYio.yioGdxGame.loadingController.applyLoadingScreen(1, loadingParameters);
    }


    public String convertDifficultyToPrefix(Difficulty difficulty) {
        switch (difficulty) {
            default:
            case tutorial:
                return "t";
            case easy:
                return "e";
            case normal:
                return "n";
            case hard:
                return "h";
            case expert:
                return "x";
        }
    }


    public Difficulty convertPrefixToDifficulty(String prefix) {
        for (Difficulty difficulty : Difficulty.values()) {
            if (convertDifficultyToPrefix(difficulty).equals(prefix)) return difficulty;
        }
        return null;
    }
}
