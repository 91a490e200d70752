/*
 * Base for scenario goals: it holds the owning scenario, a completed flag and the numeric
 * goalType, and reports state changes back to the scenario. Subclasses decide when to call
 * markAsCompleted or markAsFailed. Both act only when the flag actually changes, so the scenario
 * hears of each change once. The editor-facing methods (argument, max argument, slider, edit
 * scene) give defaults that subclasses override, and saveTo writes the type and flag for
 * subclasses to extend.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.scenario.GameEventListener;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.AbstractEditGoalScene;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class AbstractGoal implements GameEventListener, SavableYio, Squeezable{

    public static final int DEFAULT_MAX_ARGUMENT = 100;
    Scenario scenario;
    boolean completed;
    /**
     * Stays -1 until GoalFactory.addGoal assigns the type the goal was created with; loadFrom also
     * restores it.
     */
    public int goalType;


    public AbstractGoal(Scenario scenario) {
        this.scenario = scenario;
        goalType = -1;
        completed = false;
    }


    /**
     * The flag is cleared before defaultValues, so a subclass that starts out satisfied can set it
     * back to true there.
     */
    public void applyDefaultValues() {
        completed = false;
        defaultValues();
    }


    public void markAsCompleted() {
        if (completed) return;

        completed = true;

        scenario.onGoalCompleted(this);
    }


    public boolean isCompleted() {
        return completed;
    }


    /**
     * Acts only on a completed goal, so failing a goal that has already failed does nothing and
     * the scenario is not told twice.
     */
    public void markAsFailed() {
        if (!completed) return;

        completed = false;

        scenario.onGoalFailed(this);
    }


    public abstract void updateCompletion();
    protected abstract void defaultValues();
    public abstract String getNameKey();
    public abstract String getProgressString();
    public abstract int getArgument();
    public abstract void setArgument(int argument);
    public abstract boolean canBeFailed();


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        nodeYio.addChild("goal_type", goalType);
        nodeYio.addChild("complete", completed);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        goalType = nodeYio.getChild("goal_type").getIntValue();
    }


    public String getName() {
        return LanguagesManager.getInstance().getString(getNameKey());
    }


    protected String getCompletionString() {
        return completed ? "+" : "-";
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + ": " + getCompletionString() + "]";
    }


    /**
     * The default does nothing; the timed goal overrides it to count down.
     */
    public void moveTimer() {

    }


    /**
     * A goal that can fail stays shown even when completed, since it may still be lost; any other
     * goal is hidden once reached.
     */
    public boolean isVisible() {
        if (canBeFailed()) return true;

        if (isCompleted()) return false;

        return true;
    }


    public SliderBehavior getSliderBehavior() {
        return null;
    }


    public AbstractEditGoalScene getArgumentScene() {
        return Scenes.editDefaultGoal;
    }


    public int getMaxArgument() {
        return DEFAULT_MAX_ARGUMENT;
    }


    public String getArgumentString() {
        return "(" + getArgument() + ")";
    }
}
