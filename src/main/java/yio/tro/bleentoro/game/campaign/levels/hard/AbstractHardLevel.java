/*
 * Answers getDifficulty with Difficulty.hard, giving that difficulty to any subclass that does not
 * override the method again.
 */
package yio.tro.bleentoro.game.campaign.levels.hard;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractHardLevel extends AbstractCampaignLevel {

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.hard;
    }
}
