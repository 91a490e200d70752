package yio.tro.bleentoro.menu.elements.editor;

import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One goal row of the task editor panel. position is the row in screen coordinates; delta is the
 * row's corner relative to the panel corner before scrolling.
 */
public class EtTaskView {

    EditTasksPanel editTasksPanel;
    AbstractGoal goal;
    public String name;
    public PointYio namePosition;
    public RectangleYio position;
    PointYio delta;
    public FactorYio selectionFactor;


    public EtTaskView(EditTasksPanel editTasksPanel, AbstractGoal goal) {
        this.editTasksPanel = editTasksPanel;
        this.goal = goal;
        namePosition = new PointYio();
        position = new RectangleYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        name = goal.getName() + " " + goal.getArgumentString();
    }


    void updatePosition() {
        position.x = editTasksPanel.getViewPosition().x + delta.x;
        position.y = editTasksPanel.getViewPosition().y + delta.y + editTasksPanel.hook;
        position.width = editTasksPanel.getViewPosition().width;
        position.height = editTasksPanel.rowHeight;
        namePosition.x = position.x + editTasksPanel.textOffset;
        namePosition.y = position.y + position.height / 2 + editTasksPanel.taskTextHeight / 2;
    }


    boolean isTouched(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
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
     * A row is drawn while any part of it is between the panel's bottom and its top bezel.
     */
    public boolean isVisible() {
        RectangleYio panel = editTasksPanel.getViewPosition();
        if (position.y + position.height < panel.y) return false;
        if (position.y > panel.y + panel.height - editTasksPanel.topBezelHeight) return false;
        return true;
    }
}
