package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

/**
 * One slider for the goal's argument (target count, time limit, density...).
 */
public class SceneEditDefaultGoal extends AbstractEditGoalScene {

    @Override
    protected double getLabelHeight() {
        return 0.22;
    }


    @Override
    protected void createInternals() {
        createArgumentSlider(0.09);
    }


    @Override
    protected void onGoalSet() {
        loadArgumentSlider();
    }
}
