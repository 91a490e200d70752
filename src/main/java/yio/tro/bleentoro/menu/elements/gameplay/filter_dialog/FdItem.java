/*
 * Holds one filter slot of the dialog: its direction, the chosen mineral type (-1 for none), its
 * screen position, and a selection factor that fades after a touch.
 */
package yio.tro.bleentoro.menu.elements.gameplay.filter_dialog;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class FdItem {

    public int direction;
    public int mineralType;
    public PointYio position;
    public FactorYio selectionFactor;
    /**
     * Hit radius around position. It stays zero until setTouchDistance is called, and because the
     * test is strict, no point counts as touched then.
     */
    double touchDistance;
    double angle;


    public FdItem() {
        direction = -1;
        resetMineralType();
        angle = 0;
        position = new PointYio();
        selectionFactor = new FactorYio();
        touchDistance = 0;
    }


    public void resetMineralType() {
        mineralType = -1;
    }


    boolean isTouched(PointYio touchPoint) {
        return position.distanceTo(touchPoint) < touchDistance;
    }


    public void setTouchDistance(double touchDistance) {
        this.touchDistance = touchDistance;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void select() {
        // Starts the factor at 1 and then calls destroy on it. isSelected stays true while its
        // value is above zero, and move advances it.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void move() {
        selectionFactor.move();
    }
}
