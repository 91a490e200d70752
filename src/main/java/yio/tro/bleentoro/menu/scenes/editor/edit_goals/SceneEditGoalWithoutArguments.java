package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * For goals without an argument: only the goal's name and the delete button.
 */
public class SceneEditGoalWithoutArguments extends AbstractEditGoalScene {

    @Override
    protected double getLabelHeight() {
        return 0.14;
    }


    @Override
    protected void createInternals() {

    }


    @Override
    protected void onGoalSet() {
        defaultLabel.renderText(SceneYio.convertStringToArray(goal.getName()));
    }
}
