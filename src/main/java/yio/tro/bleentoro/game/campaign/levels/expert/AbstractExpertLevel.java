/*
 * Returns Difficulty.expert from getDifficulty, so subclasses that don't override it are classed
 * as expert levels.
 */
package yio.tro.bleentoro.game.campaign.levels.expert;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractExpertLevel extends AbstractCampaignLevel {

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.expert;
    }
}
