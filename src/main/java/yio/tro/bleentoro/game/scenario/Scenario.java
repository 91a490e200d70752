/*
 * Tracks a level's goals and decides when the level counts as completed. A process-wide instance
 * comes from getInstance, and initialize drops it so the next call builds a fresh one. Goals are
 * registered as listeners on eventController, and move advances repeatUpdateTimers, which calls
 * moveTimer on every goal. When a goal reports completion, the scenario checks all goals.
 * Completion records the level in CampaignProgressManager, notifies ScenarioListeners and shows a
 * notification. State is written to and read from a NodeYio tree.
 */
package yio.tro.bleentoro.game.scenario;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalFactory;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Scenario implements ActionModeListener, SavableYio {

    private static Scenario instance = null;

    public EventController eventController;
    public GoalFactory goalFactory;
    ArrayList<AbstractGoal> goals;
    ArrayList<ScenarioListener> listeners;
    boolean completed;
    /**
     * When false, updateCompletion never completes the scenario, although markAsCompleted can
     * still be called directly.
     */
    boolean canBeCompleted;
    RepeatYio<Scenario> repeatUpdateTimers;


    public static Scenario getInstance() {
        if (instance == null) {
            instance = new Scenario();
        }
        return instance;
    }


    public static void initialize() {
        instance = null;
    }


    /**
     * The anonymous RepeatYio casts its parent back to Scenario so it can reach the private
     * updateTimers.
     */
    public Scenario() {
        eventController = new EventController(this);
        goalFactory = new GoalFactory(this);
        goals = new ArrayList<AbstractGoal>();
        listeners = new ArrayList<ScenarioListener>();
        completed = false;
        canBeCompleted = true;
        repeatUpdateTimers = new RepeatYio<Scenario>(this, 60) {
            @Override
            public void performAction() {
                ((Scenario)parent).updateTimers();
            }
        };
    }


    /**
     * Goals are updated in list order and the loop stops at the first incomplete one, so later
     * goals are not updated on that pass. An empty goal list never completes.
     */
    private void updateCompletion() {
        if (completed) return; // already completed
        if (!canBeCompleted) return;
        if (goals.size() == 0) return;

        for (AbstractGoal goal : goals) {
            goal.updateCompletion();
            if (!goal.isCompleted()) return;
        }
        markAsCompleted();
    }


    /**
     * completed is set before listeners run, so a call made again from a listener returns at the
     * guard, and the level is recorded once per completion.
     */
    public void markAsCompleted() {
        if (completed) return;

        completed = true;

        CampaignProgressManager campaignProgressManager = CampaignProgressManager.getInstance();
        campaignProgressManager.markLevelAsCompleted(campaignProgressManager.getCurrentLevel());

        for (ScenarioListener listener : listeners) {
            listener.onScenarioComplete();
        }

        Scenes.notification.show("level_completed");
    }


    public void move() {
        repeatUpdateTimers.move();
    }


    private void updateTimers() {
        for (AbstractGoal goal : goals) {
            goal.moveTimer();
        }
    }


    public void printDebugInfo() {
        System.out.println();
        if (completed) {
            System.out.println("Scenario: complete");
        } else {
            System.out.println("Scenario: not complete");
        }
        for (AbstractGoal goal : goals) {
            System.out.println("- " + goal);
        }
        System.out.println();
    }


    /**
     * Adding a goal resets completed, so a scenario that was already completed can complete again
     * and rerun markAsCompleted.
     */
    public void addGoal(AbstractGoal goal) {
        if (goals.contains(goal)) return;

        eventController.addListener(goal);
        Yio.addToEndByIterator(goals, goal);
        completed = false;

        for (ScenarioListener listener : listeners) {
            listener.onGoalAdded(goal);
        }
    }


    /**
     * Completion is not re-checked after removal.
     */
    public void removeGoal(AbstractGoal goal) {
        eventController.removeListener(goal);
        Yio.removeByIterator(goals, goal);
    }


    /**
     * Listeners hear about the goal before updateCompletion, so they see onGoalCompleted before
     * any onScenarioComplete.
     */
    public void onGoalCompleted(AbstractGoal goal) {
        for (ScenarioListener listener : listeners) {
            listener.onGoalCompleted(goal);
        }

        updateCompletion();
    }


    /**
     * Failures are ignored once the scenario is completed.
     */
    public void onGoalFailed(AbstractGoal goal) {
        if (completed) return; // already completed

        System.out.println("Goal failed: " + goal);

        for (ScenarioListener listener : listeners) {
            listener.onGoalFailed(goal);
        }
    }


    /**
     * Leaves canBeCompleted and the static instance unchanged.
     */
    public void clear() {
        eventController.clear();
        goals.clear();
        listeners.clear();
        completed = false;
    }


    public void addListener(ScenarioListener listener) {
        if (listeners.contains(listener)) return;

        Yio.addToEndByIterator(listeners, listener);
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    /**
     * Entering action mode resets each goal's defaults and restarts the timer countdown.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        applyGoalsDefaultValues();
        repeatUpdateTimers.resetCountDown();
    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    private void applyGoalsDefaultValues() {
        for (AbstractGoal goal : goals) {
            goal.applyDefaultValues();
        }
    }


    @Override
    public void onApplyBuildMode() {
        applyGoalsDefaultValues();
    }


    /**
     * Writes a "complete" child and a "goals" node with one "goal" child per goal, in list order.
     */
    @Override
    public void saveTo(NodeYio<String, String> rootNode) {
        rootNode.addChild("complete", completed);
        NodeYio<String, String> nodeGoals = rootNode.addChild("goals");
        for (AbstractGoal goal : goals) {
            goal.saveTo(nodeGoals.addChild("goal"));
        }
    }


    public ArrayList<AbstractGoal> getGoals() {
        return goals;
    }


    /**
     * Returns the first goal with a matching type, or null if there is none.
     */
    public AbstractGoal getGoal(int goalType) {
        for (AbstractGoal goal : goals) {
            if (goal.goalType == goalType) return goal;
        }
        return null;
    }


    /**
     * Compares by reference, while addGoal's contains check uses equals.
     */
    public boolean containsGoal(AbstractGoal abstractGoal) {
        for (AbstractGoal goal : goals) {
            if (goal == abstractGoal) return true;
        }
        return false;
    }


    /**
     * Reads "complete" first. It then builds each goal through goalFactory.addGoal from its stored
     * "goal_type" and lets that goal restore itself from its own node.
     */
    @Override
    public void loadFrom(NodeYio<String, String> rootNode) {
        completed = rootNode.getChild("complete").getBooleanValue();
        NodeYio<String, String> nodeGoals = rootNode.getChild("goals");
        for (NodeYio<String, String> childNode : nodeGoals.getChildren()) {
            int goalType = childNode.getChild("goal_type").getIntValue();
            AbstractGoal goal = goalFactory.addGoal(goalType);
            goal.loadFrom(childNode);
        }
    }


    public boolean isCompleted() {
        return completed;
    }


    public void setCanBeCompleted(boolean canBeCompleted) {
        this.canBeCompleted = canBeCompleted;
    }

}
