/*
 * Fixes getDifficulty to Difficulty.tutorial for subclasses such as ClTut0, which declare no
 * difficulty of their own.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractTutorialLevel extends AbstractCampaignLevel {

    @Override
    public Difficulty getDifficulty() {
        return Difficulty.tutorial;
    }
}
