/*
 * Counts game events that a subclass's conditions accept, and completes the goal once the count
 * reaches a target. Each event goes through onGameEvent, which raises the counter on a match and
 * then rechecks completion. Completion is one-way here: canBeFailed is false, and updateCompletion
 * returns early once the goal is completed. The target comes from setTarget, setArgument or either
 * load path, while the counter starts at zero and defaultValues zeroes it again.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class AbstractCounterGoal extends AbstractGoal{

    int counter;
    int target;


    public AbstractCounterGoal(Scenario scenario) {
        super(scenario);
        counter = 0;
        target = 0;
    }


    public void increaseCounter() {
        counter++;
    }


    /**
     * The test is >=, so a target of 0 completes on the first event of any kind, and a counter
     * past the target still counts as done.
     */
    @Override
    public void updateCompletion() {
        if (completed) return;

        if (counter >= target) {
            markAsCompleted();
        }
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {
        if (conditions(gameEvent)) {
            increaseCounter();
        }

        updateCompletion();
    }


    public abstract boolean conditions(GameEvent gameEvent);


    @Override
    public void defaultValues() {
        counter = 0;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);

        nodeYio.addChild("target", target);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);

        target = nodeYio.getChild("target").getIntValue();
    }


    /**
     * The counter keeps rising after completion, so it is clamped for display: counter 5 with
     * target 3 shows "3/3".
     */
    @Override
    public String getProgressString() {
        return Math.min(counter, target) + "/" + target;
    }


    @Override
    public String toString() {
        return "[" + getClass().getSimpleName() + ": " + getProgressString() + " " + getCompletionString() + "]";
    }


    public void setTarget(int target) {
        this.target = target;
    }


    @Override
    public int getArgument() {
        return target;
    }


    @Override
    public void setArgument(int argument) {
        target = argument;
    }


    @Override
    public boolean canBeFailed() {
        return false;
    }


    @Override
    public String saveToString() {
        return target + "";
    }


    /**
     * Integer.valueOf throws NumberFormatException if the string is not a whole number.
     */
    @Override
    public void loadFromString(String string) {
        target = Integer.valueOf(string);
    }
}
