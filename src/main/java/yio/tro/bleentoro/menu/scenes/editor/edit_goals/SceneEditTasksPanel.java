package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.editor.EditTasksPanel;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

/**
 * Editor list of the level's goals. The panel itself opens the goal chooser (add button) and the
 * argument scene of a tapped goal.
 */
public class SceneEditTasksPanel extends GameplaySceneYio {

    public EditTasksPanel editTasksPanel;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        editTasksPanel = uiFactory.getEditTasksPanel()
                .setSize(1, 0.5)
                .alignBottom(0)
                .setAnimation(AnimationYio.down);
    }
}
