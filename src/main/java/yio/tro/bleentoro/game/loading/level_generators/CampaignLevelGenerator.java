/*
 * Builds a campaign level by letting an import decoder read the level's source and then letting
 * the level create its scripts. The decoder gets this generator at construction. The level gets
 * the game controller in begin, which generate runs before createInternals.
 */
package yio.tro.bleentoro.game.loading.level_generators;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.levels.ImportLevelManager;

public class CampaignLevelGenerator extends LevelGenerator {

    private final AbstractCampaignLevel level;
    private ImportLevelManager decoder;


    public CampaignLevelGenerator(GameController gameController, AbstractCampaignLevel level) {
        super(gameController);
        this.level = level;
        decoder = new ImportLevelManager(this);
    }


    @Override
    protected void begin() {
        level.setGameController(gameController);
        System.out.println("level = " + level);
    }


    @Override
    protected void end() {

    }


    @Override
    protected void createInternals() {
        // The level contents are decoded before createScripts is called.
        decoder.perform(gameController, level.getSource());
        level.createScripts();
    }
}
