/*
 * A small round corner button of a ScrollablePanel. The panel sets its offset on onAppear and
 * refreshes its screen position while the panel's factor moves. The panel also tests touches
 * against it and passes its action code to the behavior when it is tapped.
 */
package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class SpOptionButton {

    ScrollablePanel scrollablePanel;
    public FactorYio selectionFactor;
    public PointYio position;
    public PointYio delta;
    public float radius;
    public static final int ACTION_PRIMARY = 0;
    public static final int ACTION_SECONDARY = 1;
    public int action;


    public SpOptionButton(ScrollablePanel scrollablePanel) {
        this.scrollablePanel = scrollablePanel;
        position = new PointYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        // Drawn radius is 1.5% of screen width.
        radius = GraphicsYio.width * 0.015f;
        action = ACTION_PRIMARY;
    }


    void move() {
        selectionFactor.move();
    }


    void updatePosition() {
        position.x = scrollablePanel.getViewPosition().x + delta.x;
        position.y = scrollablePanel.getViewPosition().y + delta.y;
    }


    void setDelta(double x, double y) {
        delta.set(x, y);
    }


    boolean isTouched(PointYio touchPoint) {
        // Uses exact distance, and the hit area is far larger than the drawn button. Example: with
        // a width of 1000, radius 15 and titleOffset 30 give a hit radius of 15 + 60 = 75.
        return touchPoint.distanceTo(position) < radius + 2 * scrollablePanel.titleOffset;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(3, 2.5);
    }


    public void setAction(int action) {
        this.action = action;
    }
}
