/*
 * Starts each play as completed and fails once a countdown from the time limit reaches zero.
 * moveTimer lowers the countdown by one per call and rechecks, while game events are ignored.
 * setTimeLimit always restarts the countdown, so setting the argument or loading either format
 * gives a full countdown; defaultValues restarts it too. Time values are displayed by passing
 * them, multiplied by 60, to Yio.convertTime, the same way in the progress text, the argument text
 * and the editor slider.
 */
package yio.tro.bleentoro.game.scenario.goals;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GoalKeepWithinTime extends AbstractGoal{

    public static final int MAX_TIME_LIMIT = 600;
    int timeLimit;
    int countDown;


    public GoalKeepWithinTime(Scenario scenario) {
        super(scenario);

        timeLimit = 0;
        resetCountDown();
    }


    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;

        resetCountDown();
    }


    private void resetCountDown() {
        countDown = timeLimit;
    }


    @Override
    public void moveTimer() {
        // If the countdown is already at zero, including with a time limit of 0, nothing changes
        // and updateCompletion is not reached. Example: with a limit of 3, the third call brings
        // the countdown to zero and fails the goal.
        if (countDown > 0) {
            countDown--;
            updateCompletion();
        }
    }


    @Override
    public void updateCompletion() {
        // Because isCompleted is required, the failure reaches the scenario once, on the call that
        // hits zero.
        if (countDown == 0 && isCompleted()) {
            markAsFailed();
        }
    }


    @Override
    protected void defaultValues() {
        completed = true;
        resetCountDown();
    }


    @Override
    public String getProgressString() {
        return Yio.convertTime(countDown * 60);
    }


    @Override
    public String getNameKey() {
        return "goal_keep_within";
    }


    @Override
    public int getArgument() {
        return timeLimit;
    }


    @Override
    public String getArgumentString() {
        return "(" + Yio.convertTime(timeLimit * 60) + ")";
    }


    @Override
    public void setArgument(int argument) {
        setTimeLimit(argument);
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {
        // do nothing
    }


    @Override
    public boolean canBeFailed() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);

        nodeYio.addChild("time_limit", timeLimit);
    }


    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);

        setTimeLimit(nodeYio.getChild("time_limit").getIntValue());
    }


    @Override
    public int getMaxArgument() {
        return MAX_TIME_LIMIT;
    }


    @Override
    public String saveToString() {
        return timeLimit + "";
    }


    @Override
    public void loadFromString(String string) {
        setTimeLimit(Integer.valueOf(string));
    }


    /**
     * Builds a new behavior on every call; the slider's runner index is treated as the time value.
     */
    @Override
    public SliderBehavior getSliderBehavior() {
        return new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                return Yio.convertTime(sliderYio.getCurrentRunnerIndex() * 60);
            }
        };
    }

}
