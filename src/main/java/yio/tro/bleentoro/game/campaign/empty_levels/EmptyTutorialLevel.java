package yio.tro.bleentoro.game.campaign.empty_levels;

import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.Difficulty;

public class EmptyTutorialLevel extends AbstractCampaignLevel{

    public EmptyTutorialLevel() {

    }


    @Override
    public void createScripts() {

    }


    @Override
    public Difficulty getDifficulty() {
        return Difficulty.tutorial;
    }


    @Override
    public LevelSize getSize() {
        return LevelSize.small;
    }


    @Override
    public String getSource() {
        // Returns null instead of a serialized map string like the ones in the numbered campaign
        // levels, with no map data at all.
        return null;
    }


}
