/*
 * Loads the campaign level passed in the loading parameters under "level". prepare takes the
 * level's size and sets campaign mode. generateLevel records the level as the current one and then
 * builds it with the campaign generator. The rule, tree and end hooks do nothing.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.level_generators.CampaignLevelGenerator;

public class ProcessCampaignLevel extends AbstractLoadingProcess {

    /**
     * Set by prepare and read by generateLevel, so prepare must run first.
     */
    AbstractCampaignLevel campaignLevel;

    public ProcessCampaignLevel(LoadingController loadingController) {
        super(loadingController);
    }


    @Override
    public void prepare() {
        // The stored value must be an AbstractCampaignLevel, or the cast throws
        // ClassCastException.
        campaignLevel = (AbstractCampaignLevel) loadingParameters.getParameter("level");
        initSizeAndMode(campaignLevel.getSize(), GameMode.modeCampaign);
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void loadTree(int step) {

    }


    @Override
    public void generateLevel() {
        CampaignProgressManager.getInstance().setCurrentLevel(campaignLevel);
        new CampaignLevelGenerator(gameController, campaignLevel).generate();
    }


    @Override
    public void onEndCreation() {

    }
}
