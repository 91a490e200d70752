/*
 * Campaign mode, which keeps no level state of its own and reads and writes the current level held
 * by CampaignProgressManager. saveTo stores the level as an index and difficulty prefix, loadFrom
 * turns those back into a level via LevelStorage and makes it current, and restartGame reloads
 * that current level through the loading screen. Win, loss and object events are left empty here.
 */
package yio.tro.bleentoro.game.game_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class ModeCampaign extends GameMode {

    public ModeCampaign(GameController gameController) {
        super(gameController);
    }


    @Override
    protected String getNameKey() {
        return "game_mode_campaign";
    }


    @Override
    public String getSaveSlotTitle() {
        // Needs a current level; the result has the form "<mode name>, <localized lvl word>
        // <prefix><index>", with prefix and index joined with no space between them.
        AbstractCampaignLevel level = getInstance().getCurrentLevel();
        return getName() + ", " + LanguagesManager.getInstance().getString("game_mode_lvl") + " " + level.getPrefix() + level.getInternalIndex();
    }


    private CampaignProgressManager getInstance() {
        return CampaignProgressManager.getInstance();
    }


    @Override
    public int getIndex() {
        return 2;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        AbstractCampaignLevel currentLevel = getInstance().getCurrentLevel();
        // These two keys are exactly what loadFrom reads back, so renaming one on either side
        // breaks loading of saves written by the other.
        root.addChild("index", currentLevel.getInternalIndex());
        root.addChild("prefix", currentLevel.getPrefix());
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        int internalIndex = root.getChild("index").getIntValue();
        String prefix = root.getChild("prefix").getValue();
        // The prefix is mapped back to a Difficulty because LevelStorage looks levels up by
        // difficulty plus internal index.
        Difficulty difficulty = getInstance().convertPrefixToDifficulty(prefix);
        AbstractCampaignLevel level = LevelStorage.getInstance().getLevel(difficulty, internalIndex);
        getInstance().setCurrentLevel(level);
    }


    @Override
    public void createGameObjects() {

    }


    @Override
    public void restartGame() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // Reuses the level object currently set, so a restart replays the same level rather than
        // advancing to another.
        loadingParameters.addParameter("level", getInstance().getCurrentLevel());
        loadingController.applyLoadingScreen(1, loadingParameters);
    }


    @Override
    public boolean isRestartSupported() {
        return true;
    }


    @Override
    public void onObjectSelected(GameObject selectedObject) {

    }


    @Override
    public void onObjectDeselected(GameObject previouslySelectedObject) {

    }


    @Override
    public void onGameResumed() {

    }


    @Override
    public void move() {

    }


    @Override
    public boolean isGameLost() {
        return false;
    }


    @Override
    public boolean isGameWon() {
        return false;
    }


    @Override
    public void createAfterGameScene() {

    }


    @Override
    public void onGameObjectBuilt(GameObject gameObject) {

    }
}
