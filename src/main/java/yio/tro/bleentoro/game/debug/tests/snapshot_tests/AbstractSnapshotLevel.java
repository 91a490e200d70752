/*
 * Base for hand-built test levels: fixed expert difficulty, a fixed internal index of -99999 and
 * no scripts.
 */
package yio.tro.bleentoro.game.debug.tests.snapshot_tests;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public abstract class AbstractSnapshotLevel extends AbstractCampaignLevel{


    public AbstractSnapshotLevel() {
    }


    @Override
    public Difficulty getDifficulty() {
        return Difficulty.expert;
    }


    @Override
    public int getInternalIndex() {
        return -99999;
    }


    @Override
    public void createScripts() {

    }
}
