package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import yio.tro.bleentoro.game.scenario.goals.GoalRecycleSpecificMineral;

/**
 * The mineral to recycle and how many: the same panel as for burning.
 */
public class SceneEditGoalRecycleMineral extends SceneEditGoalBurnSpecificMineral {

    @Override
    protected int getMineralType() {
        return ((GoalRecycleSpecificMineral) goal).getMineralType();
    }


    @Override
    protected void setMineralType(int type) {
        ((GoalRecycleSpecificMineral) goal).setMineralType(type);
    }
}
