package yio.tro.bleentoro.game.campaign;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.scripts.ScriptItem;
import yio.tro.bleentoro.game.scripts.ScriptType;

/**
 * A campaign level: a source string (see ImportLevelManager for the format) plus scripts.
 * Levels are built inside the LevelStorage constructor, so nothing here may call
 * LevelStorage.getInstance() at construction.
 */
public abstract class AbstractCampaignLevel {

    protected GameController gameController;
    int internalIndex; // position in its section, set by CamLevSection.add


    public AbstractCampaignLevel() {
        internalIndex = -1;
    }


    public abstract String getSource();


    /**
     * Runs after the source has been loaded, so goals already exist.
     */
    public abstract void createScripts();


    public abstract Difficulty getDifficulty();


    /**
     * Read from the "general" section, which holds LevelSize.ordinal().
     */
    public LevelSize getSize() {
        String source = getSource();
        int start = source.indexOf("general:") + "general:".length();
        int end = start;
        while (end < source.length() && Character.isDigit(source.charAt(end))) {
            end++;
        }
        return LevelSize.values()[Integer.valueOf(source.substring(start, end))];
    }


    public void setGameController(GameController gameController) {
        this.gameController = gameController;
    }


    public int getInternalIndex() {
        return internalIndex;
    }


    public String getPrefix() {
        return CampaignProgressManager.getInstance().convertDifficultyToPrefix(getDifficulty());
    }


    public boolean isComplete() {
        return CampaignProgressManager.getInstance().isLevelCompleted(this);
    }


    /**
     * A level is open when the level before it in the campaign is complete, or when the unlock
     * cheat is on. The very first level is always open.
     */
    public boolean isLocked() {
        if (GameRules.cheatUnlockLevels) return false;
        AbstractCampaignLevel previous = LevelStorage.getInstance().getPrevious(this);
        if (previous == null) return false;
        return !previous.isComplete();
    }


    public AbstractCampaignLevel getNext() {
        return LevelStorage.getInstance().getNext(this);
    }


    protected ScriptItem addMessage(String key) {
        return addScript(ScriptType.message, key);
    }


    protected void addDescription(int buildingType) {
        addScript(ScriptType.building_description, "" + buildingType);
    }


    protected ScriptItem addScript(ScriptType type) {
        return gameController.scriptManager.addScript(type);
    }


    protected ScriptItem addScript(ScriptType type, String argument) {
        return gameController.scriptManager.addScript(type, argument);
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + " " + getDifficulty() + " " + internalIndex + "]";
    }
}
