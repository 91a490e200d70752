/*
 * Holds one difficulty's levels in play order and answers position questions about them. Levels
 * must be put in through add so that each level's internal index matches its list slot. Steps
 * between sections go through the LevelStorage singleton.
 */
package yio.tro.bleentoro.game.campaign;

import java.util.ArrayList;

/**
 * Ordered levels of one difficulty. A level's internal index is its position in this list.
 */
public class CamLevSection {

    public String name; // language key of the title
    public Difficulty difficulty;
    public ArrayList<AbstractCampaignLevel> levels;


    public CamLevSection(String name, Difficulty difficulty) {
        this.name = name;
        this.difficulty = difficulty;
        levels = new ArrayList<>();
    }


    void add(AbstractCampaignLevel level) {
        // The index is read before the append, so the first level gets 0, the second 1, and so on.
        // This keeps getLevel(level.internalIndex) pointing back at the same level.
        level.internalIndex = levels.size();
        levels.add(level);
    }


    public ArrayList<AbstractCampaignLevel> getLevels() {
        return levels;
    }


    /**
     * Null out of range (a snapshot save stores index -99999).
     */
    public AbstractCampaignLevel getLevel(int i) {
        // Any index outside 0..size-1 gives null instead of an exception, so the callers below can
        // step past either end safely.
        if (i < 0 || i >= levels.size()) return null;
        return levels.get(i);
    }


    public AbstractCampaignLevel getNext(AbstractCampaignLevel level) {
        int index = levels.indexOf(level);
        // A level that is not in this section has no neighbours here.
        if (index == -1) return null;
        // For the last level, index + 1 equals size, so the result is null.
        return getLevel(index + 1);
    }


    public AbstractCampaignLevel getPrevious(AbstractCampaignLevel level) {
        int index = levels.indexOf(level);
        if (index == -1) return null;
        return getLevel(index - 1);
    }


    public AbstractCampaignLevel getFirstLevel() {
        return getLevel(0);
    }


    public AbstractCampaignLevel getLastLevel() {
        // On an empty section this asks for index -1 and gets null.
        return getLevel(levels.size() - 1);
    }


    public CamLevSection getNextSection() {
        return LevelStorage.getInstance().getNextSection(this);
    }


    public CamLevSection getPreviousSection() {
        return LevelStorage.getInstance().getPreviousSection(this);
    }


    @Override
    public String toString() {
        return "[CamLevSection " + name + ": " + levels.size() + "]";
    }
}
