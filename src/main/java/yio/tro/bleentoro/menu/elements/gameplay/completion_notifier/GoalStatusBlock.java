/*
 * A poolable notice line for one scenario goal, drawn by the goal status block render. Each frame,
 * move copies the parent's view rectangle and shifts it down by the appear factor times its
 * height. It then places the name and icon at fixed offsets from that rectangle, so chained blocks
 * stack one below another. setParent must be called before the first move, since reset clears the
 * parent. A kill factor started on appear makes the block destroy itself when it reaches 1.
 */
package yio.tro.bleentoro.menu.elements.gameplay.completion_notifier;

import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class GoalStatusBlock extends InterfaceElement<GoalStatusBlock> implements ReusableYio {


    /**
     * Block this one is stacked under; its view position is read on every frame.
     */
    GoalStatusBlock parent;
    public String goalName;


    FactorYio killFactor;
    PointYio nameDelta;
    public PointYio namePosition;
    PointYio iconDelta;
    public PointYio iconPosition;
    public double iconSize;
    FactorYio iconSizeFactor;
    /**
     * Copied from the goal in setGoal and not refreshed afterwards by this class.
     */
    public boolean isGoalCompleted;
    AbstractGoal goal;

    public GoalStatusBlock(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);

        killFactor = new FactorYio();
        iconSizeFactor = new FactorYio();
        nameDelta = new PointYio();
        iconDelta = new PointYio();
        namePosition = new PointYio();
        iconPosition = new PointYio();
    }


    @Override
    public void reset() {
        parent = null;
        goalName = null;
        killFactor.reset();
        iconSizeFactor.reset();
        nameDelta.reset();
        iconDelta.reset();
        namePosition.reset();
        iconPosition.reset();
        iconSize = 0;
        isGoalCompleted = false;
    }


    public void setIconSize(double iconSize) {
        this.iconSize = iconSize;
    }


    @Override
    public boolean isVisible() {
        // Stays visible while appearing, or until the factor drops to 0.1 or below; e.g. 0.05
        // while fading hides it.
        return getFactor().isInAppearState() || getFactor().get() > 0.1;
    }


    @Override
    protected GoalStatusBlock getThis() {
        return this;
    }


    /**
     * Name and completion state are snapshots taken at the moment the goal is attached.
     */
    public void setGoal(AbstractGoal goal) {
        this.goal = goal;
        goalName = goal.getName();
        isGoalCompleted = goal.isCompleted();
    }


    public void setParent(GoalStatusBlock parent) {
        this.parent = parent;
    }


    @Override
    public void move() {
        updateViewPosition();
        updateNamePosition();
        updateIconPosition();
        iconSizeFactor.move();
        moveKillFactor();
    }


    private void updateIconPosition() {
        iconPosition.x = viewPosition.x + iconDelta.x;
        iconPosition.y = viewPosition.y + iconDelta.y;
    }


    public FactorYio getIconSizeFactor() {
        return iconSizeFactor;
    }


    public void setNameDelta(double deltaX, double deltaY) {
        nameDelta.set(deltaX, deltaY);
    }


    public void setIconDelta(double deltaX, double deltaY) {
        iconDelta.set(deltaX, deltaY);
    }


    private void updateNamePosition() {
        namePosition.x = viewPosition.x + nameDelta.x;
        namePosition.y = viewPosition.y + nameDelta.y;
    }


    private void moveKillFactor() {
        // Destroy fires only on a frame where the factor actually moved and landed exactly on 1.
        if (killFactor.move()) {
            if (killFactor.get() == 1) {
                destroy();
            }
        }
    }


    @Override
    protected void updateViewPosition() {
        factor = appearFactor.get();
        // Starts from a copy of the parent's view, including its height.
        viewPosition.setBy(parent.viewPosition);

        if (factor > 0) {
            // With a parent y of 1, a height of 0.07 and a factor of 1, y becomes 0.93, one block
            // height lower.
            viewPosition.y -= factor * viewPosition.height;
        }
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        // Both factors restart from zero on every appear, so a reused block animates afresh.
        killFactor.setValues(0, 0);
        killFactor.appear(1, 0.1);
        iconSizeFactor.setValues(0, 0);
        iconSizeFactor.appear(6, 0.5);
    }


    /**
     * Takes no input: this check and every touch handler return false.
     */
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


    public AbstractGoal getGoal() {
        return goal;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderGoalStatusBlock;
    }
}
