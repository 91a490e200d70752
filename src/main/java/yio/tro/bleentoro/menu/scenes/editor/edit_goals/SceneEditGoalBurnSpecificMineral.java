/*
 * Edits a burn-specific-mineral goal, with a mineral button at the top and the argument slider
 * below it. The scene is its own mineral holder. onGoalSet shows the goal's mineral and loads the
 * slider, while applyMineralChange writes a picked mineral into both the goal and the button.
 * Mineral access goes only through getMineralType and setMineralType, so a subclass can cast the
 * goal to another type.
 */
package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import java.util.ArrayList;

import yio.tro.bleentoro.game.scenario.goals.GoalBurnSpecificMineral;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;

/**
 * The mineral to burn and how many.
 */
public class SceneEditGoalBurnSpecificMineral extends AbstractEditGoalScene implements MineralHolder {

    @Override
    protected double getLabelHeight() {
        return 0.29;
    }


    @Override
    protected void createInternals() {
        createMineralButton(this);
        createArgumentSlider(0.09);
    }


    @Override
    protected void onGoalSet() {
        updateMineralButton(getMineralType());
        loadArgumentSlider();
    }


    protected int getMineralType() {
        return ((GoalBurnSpecificMineral) goal).getMineralType();
    }


    protected void setMineralType(int type) {
        ((GoalBurnSpecificMineral) goal).setMineralType(type);
    }


    @Override
    public void applyMineralChange(int type) {
        // A pick made with no goal loaded, for example after a delete, is ignored.
        if (goal == null) return;
        setMineralType(type);
        updateMineralButton(type);
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return true;
    }


    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        return null;
    }
}
