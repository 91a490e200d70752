/*
 * Base for easy campaign levels: every subclass reports Difficulty.easy and supplies only its
 * source and scripts.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractEasyLevel extends AbstractCampaignLevel {

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.easy;
    }
}
