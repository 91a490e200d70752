package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import java.util.ArrayList;

import yio.tro.bleentoro.game.scenario.goals.GoalRecycleSpecificMineral;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;

/**
 * The mineral to recycle and how many.
 */
public class SceneEditGoalRecycleMineral extends AbstractEditGoalScene implements MineralHolder {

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
        updateMineralButton(getGoal().getMineralType());
        loadArgumentSlider();
    }


    private GoalRecycleSpecificMineral getGoal() {
        return (GoalRecycleSpecificMineral) goal;
    }


    @Override
    public void applyMineralChange(int type) {
        if (goal == null) return;
        getGoal().setMineralType(type);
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
