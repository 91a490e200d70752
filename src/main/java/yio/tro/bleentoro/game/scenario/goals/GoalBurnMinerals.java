/*
 * Accepts every game event of type BURNED_MINERAL, whatever its parameters, as progress for its
 * scenario, and names itself with the key goal_burn_minerals.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;

/**
 * Counts burned minerals of any type.
 */
public class GoalBurnMinerals extends AbstractCounterGoal {

    public GoalBurnMinerals(Scenario scenario) {
        super(scenario);
    }


    @Override
    public boolean conditions(GameEvent gameEvent) {
        return gameEvent.type == GameEvent.BURNED_MINERAL;
    }


    @Override
    public String getNameKey() {
        return "goal_burn_minerals";
    }
}
