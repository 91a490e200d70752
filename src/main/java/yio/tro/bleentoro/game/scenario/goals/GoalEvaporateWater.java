/*
 * Accepts a LIQUID_EVAPORATED event only when its first parameter is 0, so evaporating any other
 * liquid type adds nothing; the goal's name key is goal_evaporate_water.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;

/**
 * Counts water impulses (liquid type 0) evaporated by vaporizers.
 */
public class GoalEvaporateWater extends AbstractCounterGoal {

    public GoalEvaporateWater(Scenario scenario) {
        super(scenario);
    }


    @Override
    public boolean conditions(GameEvent gameEvent) {
        // params[0] is read without a length check, so every LIQUID_EVAPORATED event must carry at
        // least one parameter.
        return gameEvent.type == GameEvent.LIQUID_EVAPORATED && gameEvent.params[0] == 0;
    }


    @Override
    public String getNameKey() {
        return "goal_evaporate_water";
    }
}
