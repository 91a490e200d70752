/*
 * Subclasses inherit Difficulty.normal from this getDifficulty override; the ClNormal levels here
 * rely on it.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractNormalLevel extends AbstractCampaignLevel {

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.normal;
    }
}
