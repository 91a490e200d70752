/*
 * Keeps a scrolling list of goal rows in sync with the scenario's visible goals, ordered by when
 * each goal was first seen. On appearing, the page registers as a scenario listener and rebuilds
 * its rows. Goal events then restart or finish the row animations. Each move call advances two
 * repeat timers: one refreshes progress, the other drops rows whose ready factor has reached 1.
 * The order map outlives row rebuilds and is emptied only by clear(), so a goal keeps its slot
 * across syncs.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.ScenarioListener;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;

public class TasksInfoPage extends AbstractInfoPage implements ScenarioListener {

    public ArrayList<InfoGoalView> infoGoalViews;
    public BitmapFont font;
    public BitmapFont titleFont;
    public PointYio titlePosition;
    public String titleString;
    double leftOffset;
    double rightOffset;
    double topOffset;
    double titleOffset;
    double goalHeight;
    /**
     * Maps each goal to its display slot; slots are handed out as one more than the highest slot
     * so far and are never reused until clear().
     */
    HashMap<AbstractGoal, Integer> order;
    RepeatYio<TasksInfoPage> repeatUpdateProgress;
    RepeatYio<TasksInfoPage> repeatRemoveViews;


    public TasksInfoPage(InfoPanel infoPanel) {
        super(infoPanel);
        infoGoalViews = new ArrayList<>();
        font = Fonts.gameFont;
        titleFont = Fonts.titleFont;
        order = new HashMap<>();
        titlePosition = new PointYio();
        titleString = LanguagesManager.getInstance().getString("tasks");
        initMetrics();
        initRepeats();
    }


    /**
     * Both repeats call back into this page through parent; they are paced separately, with
     * arguments of 30 and 15, and only fire while move() drives them.
     */
    private void initRepeats() {
        repeatUpdateProgress = new RepeatYio<TasksInfoPage>(this, 30) {
            @Override
            public void performAction() {
                parent.updateProgress();
            }
        };

        repeatRemoveViews = new RepeatYio<TasksInfoPage>(this, 15) {
            @Override
            public void performAction() {
                parent.checkToRemoveGoalViews();
            }
        };
    }


    /**
     * Offsets scale with screen size, so the layout keeps its proportions; for example, a
     * 1000-pixel-high screen gives a goalHeight of 60.
     */
    private void initMetrics() {
        leftOffset = 0.08f * GraphicsYio.width;
        topOffset = leftOffset / 2;
        rightOffset = leftOffset;
        titleOffset = 0.065f * GraphicsYio.height;
        goalHeight = 0.060f * GraphicsYio.height;
    }


    public void checkToRemoveGoalViews() {
        // remove goal views whose ready factor has finished
        for (int i = infoGoalViews.size() - 1; i >= 0; i--) {
            InfoGoalView infoGoalView = infoGoalViews.get(i);
            if (infoGoalView.readyFactor.get() == 1) {
                removeGoalView(infoGoalView);
            }
        }
    }


    public void updateProgress() {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            infoGoalView.updateProgress();
        }
    }


    /**
     * Rebuilds every row from scratch; the containsGoal check then stops a goal that appears twice
     * in getGoals from getting two rows, and hidden goals get none.
     */
    public void syncWithScenario() {
        clearViews();
        for (AbstractGoal goal : Scenario.getInstance().getGoals()) {
            if (!containsGoal(goal) && goal.isVisible()) {
                addGoalView(goal);
            }
        }
    }


    private void clearViews() {
        while (infoGoalViews.size() > 0) {
            removeGoalView(infoGoalViews.get(0));
        }
    }


    /**
     * The order of steps matters: the deltas must be recomputed for the new list before
     * forceViewDelta is called, or views would be forced to stale slots.
     */
    private void addGoalView(AbstractGoal goal) {
        InfoGoalView infoGoalView = new InfoGoalView(this, goal);
        int orderIndex = getOrderIndex(goal);
        addViewToArrayByIndex(infoGoalView, orderIndex);
        updateGoalDeltas();
        forceGoalViewDeltas();
    }


    /**
     * Example: views with slots 0 and 2 and a new slot 1 give 0, 1, 2. A view whose slot equals an
     * existing one goes after it, and one higher than all falls through to the append.
     */
    private void addViewToArrayByIndex(InfoGoalView infoGoalView, int orderIndex) {
        if (infoGoalViews.size() == 0) {
            Yio.addByIterator(infoGoalViews, infoGoalView);
            return;
        }
        // ListIterator.add puts the new view right before the first view whose order index is higher
        // than orderIndex.
        for (ListIterator<InfoGoalView> iterator = infoGoalViews.listIterator(); iterator.hasNext(); ) {
            InfoGoalView iView = iterator.next();
            if (orderIndex >= order.get(iView.goal)) continue;
            iterator.previous();
            iterator.add(infoGoalView);
            return;
        }
        Yio.addToEndByIterator(infoGoalViews, infoGoalView);
    }


    /**
     * Example: with slots {0,1,2} the loop raises index to 1, 2, then 3, whatever order the
     * HashMap yields the values in. An empty map leaves index at 0, and a known goal gets its
     * stored slot back.
     */
    private int getOrderIndex(AbstractGoal goal) {
        int index = 0;
        if (order.containsKey(goal)) {
            index = order.get(goal);
        } else {
            for (int n : order.values()) {
                if (index > n) continue;
                index = n + 1;
            }
            order.put(goal, index);
        }
        return index;
    }


    private void forceGoalViewDeltas() {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            infoGoalView.forceViewDelta();
        }
    }


    /**
     * Stacks rows downward from below the title: the first row sits at the panel height minus
     * topOffset and titleOffset, and each later row sits one goalHeight lower.
     */
    private void updateGoalDeltas() {
        double x = leftOffset;
        double y = infoPanel.getPosition().height - topOffset - titleOffset;
        for (InfoGoalView infoGoalView : infoGoalViews) {
            infoGoalView.setDelta(x, y);
            y -= goalHeight;
        }
    }


    private boolean containsGoal(AbstractGoal goal) {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            if (infoGoalView.goal == goal) return true;
        }
        return false;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        // Registers before syncing so no goal added after the sync is missed.
        Scenario.getInstance().addListener(this);
        syncWithScenario();
    }


    @Override
    public void move() {
        super.move();

        repeatUpdateProgress.move();
        repeatRemoveViews.move();

        updateTitlePosition();

        for (InfoGoalView infoGoalView : infoGoalViews) {
            infoGoalView.move();
        }
    }


    /**
     * x follows this page's own view position, while y hangs from the top of the panel's animated
     * view, topOffset below it.
     */
    private void updateTitlePosition() {
        titlePosition.x = (float) (viewPosition.x + leftOffset);
        titlePosition.y = (float) (infoPanel.getViewPosition().y + infoPanel.getViewPosition().height - topOffset);
    }


    @Override
    void clear() {
        infoGoalViews.clear();
        order.clear();
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        updateGoalDeltas();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderTasksInfoPage;
    }


    @Override
    public void onScenarioComplete() {

    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        resetGoalFactors();
        updateProgress();
    }


    @Override
    public void onApplyActionModePhaseThree() {
        super.onApplyActionModePhaseThree();
        // Finished rows are removed before the rebuild, and the rebuild then drops any goal that
        // has become hidden.
        checkToRemoveGoalViews();
        syncWithScenario();
    }


    private void resetGoalFactors() {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            infoGoalView.resetFactors();
        }
    }


    @Override
    public void onGoalAdded(AbstractGoal goal) {
        syncWithScenario();
    }


    @Override
    public void onGoalCompleted(AbstractGoal goal) {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            if (infoGoalView.goal != goal) continue;
            if (!goal.isVisible()) infoGoalView.startReadyFactor();
            infoGoalView.updateProgress();
            infoGoalView.updateProgressPosition();
            break;
        }
    }


    @Override
    public void onGoalFailed(AbstractGoal goal) {
        for (InfoGoalView infoGoalView : infoGoalViews) {
            if (infoGoalView.goal != goal) continue;
            infoGoalView.startFailFactor();
            infoGoalView.updateProgress();
            infoGoalView.updateProgressPosition();
            break;
        }
    }


    private void removeGoalView(InfoGoalView infoGoalView) {
        Yio.removeByIterator(infoGoalViews, infoGoalView);
        updateGoalDeltas();
    }
}
