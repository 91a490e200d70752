/*
 * Callbacks that Scenario fires when goals are added, completed or failed, and when the scenario
 * completes.
 */
package yio.tro.bleentoro.game.scenario;

import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;

public interface ScenarioListener {
    void onGoalAdded(AbstractGoal goal);
    void onGoalCompleted(AbstractGoal goal);
    void onGoalFailed(AbstractGoal goal);
    void onScenarioComplete();
}
