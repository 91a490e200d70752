/*
 * Base of the goal argument panels. initialize builds a bottom label, makes closing reopen the
 * tasks panel, lets the subclass add its controls, and then adds a red delete button. goal starts
 * null and is only filled by setGoal after create. The slider callback and delete both check it
 * for null, so touches made before a goal is set, or after it is deleted, leave the scenario
 * alone. Subclasses give the label height, their controls, and how onGoalSet loads the goal,
 * mostly through the slider helpers and the mineral button helpers.
 */
package yio.tro.bleentoro.menu.scenes.editor.edit_goals;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.AbstractChooseMineralScene;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

/**
 * Editor panel for the argument of one scenario goal, opened from the tasks panel with create()
 * followed by setGoal(). Changes are applied to the goal at once. The panel has a delete button;
 * closing it (touch outside, back) returns to the tasks panel.
 */
public abstract class AbstractEditGoalScene extends GameplaySceneYio {

    protected AbstractGoal goal;
    protected SliderYio argumentSlider;
    protected ButtonYio mineralButton;
    /**
     * Formats slider values for the loaded goal. It is null until a goal is loaded, and then the
     * plain runner index is shown instead.
     */
    SliderBehavior goalSliderBehavior;


    @Override
    protected void initialize() {
        goal = null;
        initDownsideLabel(getLabelHeight());
        defaultLabel.renderText(" ", BackgroundYio.gray);
        closeButton.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editTasksPanel.create();
            }
        });
        createInternals();
        createDeleteButton();
    }


    protected abstract double getLabelHeight();


    protected abstract void createInternals();


    /**
     * Loads the values of the goal (already set) into the elements.
     */
    protected abstract void onGoalSet();


    public void setGoal(AbstractGoal goal) {
        // Stored before onGoalSet, which reads this field.
        this.goal = goal;
        onGoalSet();
    }


    private void createDeleteButton() {
        uiFactory.getButton()
                .setParent(defaultLabel)
                .setSize(0.4, 0.05)
                .alignRight(0.05)
                .alignBottom(0.015)
                .setTouchOffset(0.02)
                .renderText("delete", BackgroundYio.red)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onDeleteButtonPressed();
                    }
                });
    }


    private void onDeleteButtonPressed() {
        // The goal is removed from the scenario and the field is cleared, so a later slider move
        // cannot write to a goal that is gone.
        if (goal != null) {
            Scenario.getInstance().removeGoal(goal);
            goal = null;
        }
        destroy();
        Scenes.editTasksPanel.create();
    }


    /**
     * Slider for the goal's argument, from 0 to goal.getMaxArgument(). Its values are shown by the
     * goal's own slider behavior when it has one.
     */
    protected void createArgumentSlider(double bottomOffset) {
        argumentSlider = uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .setSolidWidth(true)
                .alignBottom(bottomOffset)
                .centerHorizontal()
                .setValues(0, AbstractGoal.DEFAULT_MAX_ARGUMENT + 1);

        argumentSlider.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                if (goalSliderBehavior != null) {
                    return goalSliderBehavior.getValueString(languagesManager, sliderYio);
                }
                // Without a goal behavior the index is shown as a bare number, for example "5".
                return "" + sliderYio.getCurrentRunnerIndex();
            }


            @Override
            public void onValueChanged(SliderYio sliderYio) {
                if (goal == null) return;
                // The runner index is stored directly as the argument, so index 7 sets argument 7.
                goal.setArgument(sliderYio.getCurrentRunnerIndex());
            }
        });
    }


    protected void loadArgumentSlider() {
        // read first: resetting the slider may report a change that would overwrite it
        int argument = goal.getArgument();
        goalSliderBehavior = goal.getSliderBehavior();
        argumentSlider.setName(goal.getNameKey());
        // The range depends on the goal, so it is set again each time a goal is loaded.
        argumentSlider.setValues(0, goal.getMaxArgument() + 1);
        // Clamped so that an argument above the goal's maximum cannot put the runner past the end.
        // For example, 120 with a maximum of 100 puts it at 100.
        argumentSlider.setCurrentRunnerIndex(Math.min(argument, goal.getMaxArgument()));
    }


    /**
     * Button showing the goal's mineral; tapping it opens the mineral chooser over this panel.
     */
    protected void createMineralButton(final MineralHolder mineralHolder) {
        mineralButton = uiFactory.getButton()
                .setParent(defaultLabel)
                .setSize(0.8, 0.05)
                .centerHorizontal()
                .alignTop(0.02)
                .setTouchOffset(0.02)
                .renderText(" ", BackgroundYio.yellow)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        openMineralChooser(mineralHolder);
                    }
                });
    }


    protected void updateMineralButton(int mineralType) {
        ArrayList<String> lines = new ArrayList<>();
        // The whole button text is replaced by one line: the translated word "mineral", a colon
        // and the mineral's name.
        lines.add(languagesManager.getString("mineral") + ": " + Mineral.getName(mineralType));
        mineralButton.renderText(lines);
    }


    private void openMineralChooser(MineralHolder mineralHolder) {
        AbstractChooseMineralScene chooser = AbstractChooseMineralScene.getCurrentScene();
        // The chooser opens over this panel without closing it, and is then lifted above it before
        // it is given the holder.
        chooser.create();
        chooser.forceElementsToTop();
        chooser.setMineralHolder(mineralHolder);
        chooser.updateDialog(mineralHolder);
    }
}
