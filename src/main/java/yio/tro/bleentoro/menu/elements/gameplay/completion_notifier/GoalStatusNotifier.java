/*
 * Shows a stacked list of goal notices when a scenario goal completes or fails, skipping them
 * while the info panel is open. It registers with the loading controller on construction and with
 * the scenario on appear. It clears its blocks when level creation ends. Blocks come from an
 * object pool. Each new block is parented to the previously added block, or to a fixed default
 * parent when the list is empty, so together they form a column hanging from the default parent.
 * move drives every block's animation.
 */
package yio.tro.bleentoro.menu.elements.gameplay.completion_notifier;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.loading.LoadingListener;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.ScenarioListener;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class GoalStatusNotifier extends InterfaceElement<GoalStatusNotifier> implements ScenarioListener, LoadingListener {


    double leftOffset;
    double rightOffset;
    double topOffset;
    private float iconSize;
    public ArrayList<GoalStatusBlock> goalBlocks;
    ObjectPoolYio<GoalStatusBlock> poolBlocks;
    GoalStatusBlock defaultParent;

    public GoalStatusNotifier(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        goalBlocks = new ArrayList<>();
        // Never shown itself; its view position is set once to its position and anchors the first
        // block.
        defaultParent = new GoalStatusBlock(menuControllerYio, 0);
        defaultParent.setPosition(0.1, 1, 0.8, 0.07);
        defaultParent.getViewPosition().setBy(defaultParent.getPosition());

        menuControllerYio.yioGdxGame.loadingController.addListener(this);

        initMetrics();
        initPool();
    }


    private void initPool() {
        poolBlocks = new ObjectPoolYio<GoalStatusBlock>() {
            @Override
            public GoalStatusBlock makeNewObject() {
                return new GoalStatusBlock(GoalStatusNotifier.this.menuControllerYio, -1);
            }
        };
    }


    private void initMetrics() {
        // Icon size and offsets scale with the screen; with a width of 1000 and a height of 2000,
        // iconSize is 40, leftOffset 20, rightOffset 60 and topOffset 40.
        iconSize = GraphicsYio.height * 0.02f;
        leftOffset = 0.02f * GraphicsYio.width;
        rightOffset = leftOffset + iconSize;
        topOffset = GraphicsYio.height * 0.02f;
    }


    @Override
    protected GoalStatusNotifier getThis() {
        return this;
    }


    @Override
    public void move() {
        for (GoalStatusBlock goalBlock : goalBlocks) {
            goalBlock.moveElement();
        }
    }


    @Override
    public void onDestroy() {
        for (GoalStatusBlock goalBlock : goalBlocks) {
            goalBlock.destroy();
        }
    }


    public void addGoalStatusBlock(AbstractGoal goal) {
        GoalStatusBlock goalBlock = poolBlocks.getNext();
        goalBlock.setGoal(goal);
        // The parent is taken before this block is appended, so it is the previous last block and
        // not the block itself.
        GoalStatusBlock parentBlock = defaultParent;
        if (goalBlocks.size() > 0) {
            parentBlock = goalBlocks.get(goalBlocks.size() - 1);
        }
        goalBlock.setParent(parentBlock);
        // The name sits leftOffset in from the left edge and topOffset below the top of the block.
        goalBlock.setNameDelta(
                leftOffset,
                defaultParent.getPosition().height - topOffset
        );
        // The icon sits rightOffset from the right edge, which leaves room for its own size, and
        // halfway up the block.
        goalBlock.setIconDelta(
                defaultParent.getPosition().width - rightOffset,
                defaultParent.getPosition().height / 2
        );
        goalBlock.setIconSize(iconSize);
        goalBlock.appear();
        Yio.addToEndByIterator(goalBlocks, goalBlock);
    }


    @Override
    public void onAppear() {
        Scenario.getInstance().addListener(this);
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
        return MenuRenders.renderGoalStatusNotifier;
    }


    @Override
    public void onScenarioComplete() {

    }


    @Override
    public void onGoalAdded(AbstractGoal goal) {

    }


    @Override
    public void onGoalCompleted(AbstractGoal goal) {
        // Notices are dropped, not queued, while the info panel is open.
        if (!Scenes.infoPanel.isPanelOpened()) {
            addGoalStatusBlock(goal);
        }
    }


    @Override
    public void onGoalFailed(AbstractGoal goal) {
        if (!Scenes.infoPanel.isPanelOpened()) {
            addGoalStatusBlock(goal);
        }
    }


    @Override
    public void onLevelCreationEnd() {
        clear();
    }


    @Override
    public void makeExpensiveLoadingStep(int step) {

    }


    private void clear() {
        for (GoalStatusBlock goalBlock : goalBlocks) {
            // Blocks go back to the pool and the list is emptied, so the next block again hangs
            // from the default parent.
            poolBlocks.addWithCheck(goalBlock);
        }
        goalBlocks.clear();
    }
}
