/*
 * Builds goal objects from GoalType ids and registers them with the scenario it was given.
 * createGoal maps each id to its class, and addGoal stamps the id on the goal and hands it to the
 * scenario. addGoalBurnMinerals adds a target on top of that for the burn goal.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.Scenario;

public class GoalFactory {

    Scenario scenario;


    public GoalFactory(Scenario scenario) {
        this.scenario = scenario;
    }


    public AbstractGoal createGoal(int goalType) {
        AbstractGoal goal;
        switch (goalType) {
            // An unknown id prints a message and yields null instead of throwing, and addGoal then
            // skips registration.
            default:
                System.out.println("Invalid goal type in GoalFactory.getGoal()");
                goal = null;
                break;
            case GoalType.BURN_MINERALS:
                goal = new GoalBurnMinerals(scenario);
                break;
            case GoalType.BURN_SPECIFIC_MINERAL:
                goal = new GoalBurnSpecificMineral(scenario);
                break;
            case GoalType.KEEP_WITHIN_TIME:
                goal = new GoalKeepWithinTime(scenario);
                break;
            case GoalType.UTILIZE_MINERALS:
                goal = new GoalUtilizeMinerals(scenario);
                break;
            case GoalType.DO_NOT_POLLUTE:
                goal = new GoalDoNotPollute(scenario);
                break;
            case GoalType.ENSURE_DENSITY:
                goal = new GoalEnsureDensity(scenario);
                break;
            case GoalType.DO_NOT_EXCEED_POWER_LIMIT:
                goal = new GoalDoNotExceedPowerLimit(scenario);
                break;
            case GoalType.DO_NOT_EXCEED_ENERGY_LIMIT:
                goal = new GoalDoNotExceedEnergyLimit(scenario);
                break;
            case GoalType.EVAPORATE_WATER:
                goal = new GoalEvaporateWater(scenario);
                break;
            case GoalType.RECYCLE_MINERAL:
                goal = new GoalRecycleSpecificMineral(scenario);
                break;
        }
        return goal;
    }


    public AbstractGoal addGoal(int goalType) {
        AbstractGoal goal = createGoal(goalType);
        if (goal == null) {
            goal = null;
        } else {
            // Set before registration so that the goal_type written by saveTo matches the id the
            // goal was made from; the constructor leaves it at -1.
            goal.goalType = goalType;
            scenario.addGoal(goal);
        }
        return goal;
    }


    public GoalBurnMinerals addGoalBurnMinerals(int target) {
        // The cast holds because createGoal maps BURN_MINERALS to GoalBurnMinerals.
        GoalBurnMinerals goal = (GoalBurnMinerals) addGoal(GoalType.BURN_MINERALS);
        goal.setTarget(target);
        return goal;
    }
}
