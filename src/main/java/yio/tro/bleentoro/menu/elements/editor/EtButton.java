package yio.tro.bleentoro.menu.elements.editor;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * A round button in the top bezel of the task editor panel. delta is the centre relative to the
 * panel corner.
 */
public class EtButton {

    EditTasksPanel editTasksPanel;
    public PointYio position;
    PointYio delta;
    public FactorYio selectionFactor;
    float touchRadius;


    public EtButton(EditTasksPanel editTasksPanel) {
        this.editTasksPanel = editTasksPanel;
        position = new PointYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        touchRadius = 0;
    }


    void updatePosition() {
        position.x = editTasksPanel.getViewPosition().x + delta.x;
        position.y = editTasksPanel.getViewPosition().y + delta.y;
    }


    boolean isTouched(PointYio touchPoint) {
        return position.distanceTo(touchPoint) < touchRadius;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    /**
     * Hidden during the first half of the panel's animation, like the title.
     */
    public boolean isVisible() {
        return editTasksPanel.getFactor().get() >= 0.5;
    }
}
