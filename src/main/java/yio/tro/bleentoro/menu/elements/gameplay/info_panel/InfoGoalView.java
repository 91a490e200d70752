/*
 * Holds the on-screen state of one scenario goal on the tasks page: its name, right-aligned
 * progress text and a background rectangle. Each move() advances the ready and fail fade factors,
 * eases the vertical offset toward its target, then derives the name, progress and background
 * positions in that order, each from the one before. Everything is placed relative to the tasks
 * page's view position and uses that page's font, offsets and goal height.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class InfoGoalView {

    public AbstractGoal goal;
    TasksInfoPage tasksInfoPage;
    public PointYio namePosition;
    PointYio delta;
    public String name;
    public PointYio progressPosition;
    PointYio progressDelta;
    public String progress;
    double progressWidth;
    /**
     * Once the eased y is this close to its target it snaps there and stops easing.
     */
    double catchDistance;
    boolean viewDeltaNeedsToMove;
    public FactorYio readyFactor;
    public FactorYio failFactor;
    public RectangleYio backgroundPosition;
    PointYio viewDelta;
    /**
     * Raises the background above the name's baseline minus goalHeight by this amount.
     */
    double readyOffset;


    public InfoGoalView(TasksInfoPage tasksInfoPage, AbstractGoal goal) {
        this.tasksInfoPage = tasksInfoPage;
        this.goal = goal;
        namePosition = new PointYio();
        delta = new PointYio();
        progressPosition = new PointYio();
        progressDelta = new PointYio();
        catchDistance = GraphicsYio.borderThickness;
        viewDeltaNeedsToMove = false;
        readyFactor = new FactorYio();
        readyOffset = 0.03f * GraphicsYio.width;
        backgroundPosition = new RectangleYio();
        failFactor = new FactorYio();
        viewDelta = new PointYio();
        name = goal.getName();
        updateProgress();
    }


    void updateProgress() {
        progress = goal.getProgressString();
        progressWidth = GraphicsYio.getTextWidth(tasksInfoPage.font, progress);
        // Right-aligns the progress text. Example: tabWidth 1000, rightOffset 50 and text width
        // 200 give x 750, so the text ends at 950.
        progressDelta.x = (float) (tasksInfoPage.infoPanel.tabWidth - tasksInfoPage.rightOffset - progressWidth);
    }


    /**
     * x takes effect at once, while y only sets the target that moveViewDelta eases toward.
     */
    public void setDelta(double x, double y) {
        delta.set(x, y);
        progressDelta.y = (float) y;
        viewDeltaNeedsToMove = true;
        viewDelta.x = delta.x;
    }


    /**
     * Jumps straight to the target with no easing.
     */
    public void forceViewDelta() {
        viewDelta.setBy(delta);
    }


    /**
     * Sets both factors to zero and stops them, so neither highlight shows until it is started
     * again.
     */
    void resetFactors() {
        readyFactor.setValues(0, 0);
        readyFactor.stop();

        failFactor.setValues(0, 0);
        failFactor.stop();
    }


    void startReadyFactor() {
        readyFactor.appear(3, 0.7);
    }


    void startFailFactor() {
        failFactor.appear(3, 0.7);
    }


    void move() {
        readyFactor.move();
        failFactor.move();
        moveViewDelta();
        updateNamePosition();
        updateProgressPosition();
        updateBackgroundPosition();
    }


    private void updateBackgroundPosition() {
        backgroundPosition.x = namePosition.x;
        backgroundPosition.y = (float) (namePosition.y - tasksInfoPage.goalHeight + readyOffset);
        backgroundPosition.width = (float) (tasksInfoPage.infoPanel.tabWidth - tasksInfoPage.leftOffset - tasksInfoPage.rightOffset);
        backgroundPosition.height = (float) tasksInfoPage.goalHeight;
    }


    void updateProgressPosition() {
        progressPosition.x = tasksInfoPage.getViewPosition().x + progressDelta.x;
        progressPosition.y = namePosition.y;
    }


    private void updateNamePosition() {
        namePosition.x = tasksInfoPage.getViewPosition().x + viewDelta.x;
        namePosition.y = tasksInfoPage.getViewPosition().y + viewDelta.y;
    }


    /**
     * Each call closes 15% of the remaining gap. Example: a gap of 100 becomes 85, then 72.25,
     * until it is under catchDistance and snaps.
     */
    private void moveViewDelta() {
        if (!viewDeltaNeedsToMove) return;
        if (Math.abs(viewDelta.y - delta.y) < catchDistance) {
            viewDeltaNeedsToMove = false;
            viewDelta.y = delta.y;
            return;
        }
        viewDelta.y += 0.15 * (delta.y - viewDelta.y);
    }
}
