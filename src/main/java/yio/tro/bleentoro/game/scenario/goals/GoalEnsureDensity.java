/*
 * Tracks the lowest value reported by type 4 events and fails the goal once that value drops below
 * the target density. defaultValues marks the goal completed and seeds the minimum with the
 * target, so it starts out satisfied. Each type 4 event can only lower the minimum, so once failed
 * it stays failed. The editor caps the target at 25, and the target is the only goal-specific
 * value that gets saved.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GoalEnsureDensity extends AbstractGoal{

    public static final int MAX_DENSITY = 25;
    public int targetDensity;
    int minDensity;


    public GoalEnsureDensity(Scenario scenario) {
        super(scenario);
        targetDensity = 0;
        minDensity = 0;
    }


    public void setTargetDensity(int targetDensity) {
        this.targetDensity = targetDensity;
    }


    @Override
    public void updateCompletion() {
        // do nothing
    }


    void checkToFail() {
        if (isDensityGood()) return;

        if (isCompleted()) {
            markAsFailed();
        }
    }


    boolean isDensityGood() {
        return minDensity >= targetDensity;
    }


    @Override
    protected void defaultValues() {
        completed = true;
        // Seeding with the target means no report is needed to pass; e.g. with target 10, reports
        // of 12 and then 8 leave the minimum at 8, which fails the goal.
        minDensity = targetDensity;
    }


    @Override
    public String getProgressString() {
        // Shows the lowest value seen against the target, e.g. "8/10".
        return minDensity + "/" + targetDensity;
    }


    @Override
    public String getNameKey() {
        return "goal_ensure_density";
    }


    @Override
    public int getArgument() {
        return targetDensity;
    }


    @Override
    public void setArgument(int argument) {
        setTargetDensity(argument);
    }


    @Override
    public boolean canBeFailed() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);

        nodeYio.addChild("density", targetDensity);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);

        targetDensity = nodeYio.getChild("density").getIntValue();
    }


    @Override
    public int getMaxArgument() {
        return MAX_DENSITY;
    }


    @Override
    public String saveToString() {
        return "" + targetDensity;
    }


    @Override
    public void loadFromString(String string) {
        targetDensity = Integer.valueOf(string);
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {
        if (gameEvent.type == 4) {
            if (gameEvent.params[0] < minDensity) minDensity = gameEvent.params[0];

            checkToFail();
        }
    }
}
