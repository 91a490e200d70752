/*
 * A goal that holds as soon as defaultValues runs and is lost for good on the first event of type
 * 6. It takes no argument, so its save string, argument and argument text are fixed values, and
 * the editor gets the scene for goals without arguments.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.edit_goals.AbstractEditGoalScene;

public class GoalDoNotExceedEnergyLimit extends AbstractGoal{

    public GoalDoNotExceedEnergyLimit(Scenario scenario) {
        super(scenario);
    }


    @Override
    public void updateCompletion() {
        // do nothing
    }


    /**
     * Starting as completed is what lets markAsFailed act, since it ignores goals that are not
     * completed.
     */
    @Override
    protected void defaultValues() {
        completed = true;
    }


    @Override
    public String getProgressString() {
        return completed ? "+" : "-";
    }


    @Override
    public String getNameKey() {
        return "goal_do_not_exceed_energy_limit";
    }


    @Override
    public AbstractEditGoalScene getArgumentScene() {
        return Scenes.editGoalWithoutArguments;
    }


    @Override
    public String saveToString() {
        return 0 + "";
    }


    @Override
    public void loadFromString(String string) {
        // do nothing
    }


    @Override
    public String getArgumentString() {
        return "";
    }


    @Override
    public int getArgument() {
        return 0;
    }


    @Override
    public void setArgument(int argument) {
        // do nothing
    }


    @Override
    public boolean canBeFailed() {
        return true;
    }


    /**
     * After the first failure, later type 6 events change nothing, because markAsFailed returns
     * early.
     */
    @Override
    public void onGameEvent(GameEvent gameEvent) {
        if (gameEvent.type == 6) {
            markAsFailed();
        }
    }
}
