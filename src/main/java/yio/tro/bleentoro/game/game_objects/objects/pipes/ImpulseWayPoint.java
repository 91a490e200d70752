/*
 * A pooled node in the liquid routing graph: one per cell, placed at the cell centre, holding
 * one-way links to the way points an impulse may move to next. reset() returns it to an unlinked
 * state with no cell, so it can be reused.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class ImpulseWayPoint implements ReusableYio {

    public Cell cell;
    public PointYio position;
    public ArrayList<ImpulseWayPoint> nextPoints;
    boolean hasNext;
    boolean isForked; // at least two possible directions

    public ImpulseWayPoint() {
        nextPoints = new ArrayList<>();
        position = new PointYio();
    }


    @Override
    public void reset() {
        cell = null;
        isForked = false;
        hasNext = false;
        nextPoints.clear();
        position.reset();
    }


    public void setCell(Cell cell) {
        this.cell = cell;
        onCellSet();
    }


    private void onCellSet() {
        position.set(
                cell.getPosition().x + cell.getSize() / 2f,
                cell.getPosition().y + cell.getSize() / 2f
        );
    }


    /**
     * The flags follow the list. The first link sets hasNext, and the second sets isForked, so
     * after adding A and then B both are true. A duplicate link counts as well.
     */
    public void addNextWayPoint(ImpulseWayPoint ip) {
        nextPoints.add(ip);
        if (!isForked && hasNext) isForked = true;
        hasNext = true;
    }


    public PointYio getPosition() {
        return position;
    }
}
