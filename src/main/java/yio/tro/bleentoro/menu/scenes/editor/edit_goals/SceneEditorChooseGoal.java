/*
 * Lists goal types in a bottom label whose height comes from their count: 0.06 plus 0.05 per type,
 * so 6 types give 0.36. Buttons are chained from the top: the first sits 0.03 below the label's
 * top, and each next one sits 0.005 below the one before. Picking a type adds that goal to the
 * scenario with default values, closes this list, and opens the goal's own argument scene, then
 * hands it the goal.
 */
package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalType;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

/**
 * One button per goal type. Picking one adds that goal to the scenario and opens its argument
 * scene; closing returns to the tasks panel.
 */
public class SceneEditorChooseGoal extends GameplaySceneYio {

    @Override
    protected void initialize() {
        int[] goalTypes = GoalType.getGoalTypesForEditorTaskPanel();
        initDownsideLabel(0.06 + goalTypes.length * 0.05);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editTasksPanel.create();
            }
        });

        // Each button is placed relative to the one made before it, so the loop carries the last
        // button along.
        ButtonYio lastButton = null;
        for (int goalType : goalTypes) {
            lastButton = createGoalButton(goalType, lastButton);
        }
    }


    private ButtonYio createGoalButton(final int goalType, ButtonYio lastButton) {
        ButtonYio buttonYio = uiFactory.getButton()
                .setParent(defaultLabel)
                .setSize(0.85, 0.045)
                .centerHorizontal()
                .setTouchOffset(0.005)
                .renderText(" ", BackgroundYio.gray)
                .setBorder(false)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onGoalTypeChosen(goalType);
                    }
                });
        // Replaces the placeholder text with the type's name, split at its line breaks.
        buttonYio.renderText(SceneYio.convertStringToArray(getGoalTypeName(goalType)));

        if (lastButton == null) {
            buttonYio.alignTop(0.03);
        } else {
            buttonYio.alignBottom(lastButton, 0.005);
        }
        return buttonYio;
    }


    /**
     * The name of a throwaway goal of that type. Goals whose full name adds a detail (the mineral)
     * get "..." instead of it.
     */
    private String getGoalTypeName(int goalType) {
        // Compares the translated name key with the goal's full name, and when they differ adds
        // "...". For example, if the key gives "Burn " and the full name is "Burn coal", the
        // button reads "Burn...".
        AbstractGoal goal = Scenario.getInstance().goalFactory.createGoal(goalType);
        String name = languagesManager.getString(goal.getNameKey());
        if (!goal.getName().equals(name)) {
            name = name.trim() + "...";
        }
        return name;
    }


    private void onGoalTypeChosen(int goalType) {
        AbstractGoal goal = Scenario.getInstance().goalFactory.addGoal(goalType);
        // Defaults are applied before the argument scene loads the goal, so its slider shows them.
        goal.applyDefaultValues();
        destroy();
        AbstractEditGoalScene argumentScene = goal.getArgumentScene();
        // create must come before setGoal, because onGoalSet fills elements that only exist once
        // create has run initialize.
        argumentScene.create();
        argumentScene.setGoal(goal);
    }
}
