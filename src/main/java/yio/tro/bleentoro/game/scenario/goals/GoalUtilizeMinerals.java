/*
 * A counting goal that advances on every type 2 event, without checking any parameter, and
 * completes when the count reaches the target; it cannot be failed.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;

public class GoalUtilizeMinerals extends AbstractCounterGoal{

    public GoalUtilizeMinerals(Scenario scenario) {
        super(scenario);
    }


    @Override
    public boolean conditions(GameEvent gameEvent) {
        return gameEvent.type == 2;
    }


    @Override
    public String getNameKey() {
        return "goal_utilize_minerals";
    }


    @Override
    public boolean canBeFailed() {
        return false;
    }
}
