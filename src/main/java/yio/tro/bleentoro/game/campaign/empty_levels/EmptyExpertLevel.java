package yio.tro.bleentoro.game.campaign.empty_levels;

import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public class EmptyExpertLevel extends AbstractCampaignLevel{

    public EmptyExpertLevel() {

    }


    @Override
    public void createScripts() {

    }


    @Override
    public Difficulty getDifficulty() {
        return Difficulty.expert;
    }


    @Override
    public LevelSize getSize() {
        return LevelSize.small;
    }


    @Override
    public String getSource() {
        // Returns null instead of a serialized map string like the ones in the numbered campaign
        // levels.
        return null;
    }


}
