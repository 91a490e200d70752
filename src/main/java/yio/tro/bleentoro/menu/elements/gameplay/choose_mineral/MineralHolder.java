package yio.tro.bleentoro.menu.elements.gameplay.choose_mineral;

import java.util.ArrayList;

/**
 * Contract for objects that take a mineral chosen in a mineral dialog.
 */
public interface MineralHolder {

    void applyMineralChange(int type);

    /**
     * True keeps the selected game object selected when the dialog closes.
     */
    boolean forbidDeselectByDialog();

    /**
     * The holder's own list of choices, or null to offer the level's possible minerals.
     */
    ArrayList<Integer> getPossibleMinerals();
}
