/*
 * Finds a path of cells between two cells using a greedy best-first search. Each round expands the
 * queued cell with the smallest Manhattan distance to the end. An expansion looks along each of
 * the four directions for the first usable cell within maxStep steps, and every queued cell
 * records its predecessor in Cell.algoPointer. The search stops once the end has a predecessor,
 * and collectWay follows the pointers back. The lists way, queue and used are reused, so the list
 * returned by one call is cleared and refilled by the next.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;

public class FieldWayFinder {


    CellField cellField;
    private Cell adjacentCell;
    Cell start, end;
    /**
     * way holds the result, queue the cells waiting to be expanded, and used every cell ever
     * queued, so no cell is queued twice.
     */
    ArrayList<Cell> way, queue, used;
    int maxStep;
    private boolean foundSuitableCellToExpand;
    /**
     * When set, a cell holding a Railway or a Wire counts as passable; otherwise only empty cells
     * do.
     */
    boolean ignoreWires, ignoreRailway;


    public FieldWayFinder(CellField cellField) {
        this.cellField = cellField;
        way = new ArrayList<Cell>();
        queue = new ArrayList<Cell>();
        used = new ArrayList<Cell>();
    }


    public ArrayList<Cell> findWay(Cell start, Cell end) {
        return findWay(start, end, 1);
    }


    /**
     * Both flags are reset to false afterwards, so they apply to this call only.
     */
    public ArrayList<Cell> findWay(Cell start, Cell end, boolean ignoreRailway, boolean ignoreWires) {
        setIgnoreRailway(ignoreRailway);
        setIgnoreWires(ignoreWires);
        ArrayList<Cell> result = findWay(start, end, 1);
        setIgnoreRailway(false);
        setIgnoreWires(false);
        return result;
    }


    public ArrayList<Cell> findWay(Cell start, Cell end, int maxStep) {
        this.maxStep = maxStep;
        begin(start, end);
        cycle();
        collectWay();
        return way;
    }


    public void showWayInConsole() {
        System.out.print("way = ");
        for (Cell cell : way) {
            System.out.print(cell + " ");
        }
        System.out.println();
    }


    // walks the pointers back from the end, the start itself is not included
    private void collectWay() {
        Cell currentCell;
        // With no pointer on the end the search failed and the way stays empty; if start equals
        // end, addToQueue has already pointed it at itself, so the walk stops at once and the way
        // is also empty.
        if (end.algoPointer != null) {
            currentCell = end;
            while (true) {
                if (currentCell == start) break;
                Yio.addByIterator(way, currentCell);
                currentCell = currentCell.algoPointer;
            }
        }
    }


    private void addToQueue(Cell cell, Cell parent) {
        cell.algoPointer = parent;
        Yio.addToEndByIterator(queue, cell);
        Yio.addByIterator(used, cell);
    }


    private boolean isUsed(Cell cell) {
        return used.contains(cell);
    }


    private void cycle() {
        while (queue.size() > 0) {
            // Choosing the queued cell nearest the end steers the search toward the target, so the
            // way found need not be the shortest.
            Cell propagatingCell = getClosestToFinishCellFromQueue();
            propagateCell(propagatingCell);
            // Stops as soon as the end has been queued, since only then does it have a
            // predecessor.
            if (end.algoPointer != null) break;
        }
    }


    private Cell getFirstCellFromQueue() {
        Cell result;
        ListIterator<Cell> iterator = queue.listIterator();
        result = iterator.next();
        iterator.remove();
        return result;
    }


    private Cell getClosestToFinishCellFromQueue() {
        Cell result = null;
        int distance = 0;
        for (Cell cell : queue) {
            int currentDistance = fastDistance(cell, end);
            // Ties keep the earlier cell in the queue, as only a strictly smaller distance
            // replaces it.
            if (result == null || currentDistance < distance) {
                result = cell;
                distance = currentDistance;
            }
        }
        Yio.removeByIterator(queue, result);
        return result;
    }


    private int fastDistance(Cell cellA, Cell cellB) {
        // Manhattan distance: (2, 3) to (5, 1) gives 3 + 2 = 5.
        return Math.abs(cellA.i - cellB.i) + Math.abs(cellA.j - cellB.j);
    }


    private void propagateCell(Cell cell) {
        for (int i = 0; i < 4; i++) {
            adjacentCell = cell;
            foundSuitableCellToExpand = false;
            // Walks up to maxStep cells in direction i: an off-field, inactive or already queued
            // cell ends the walk, an occupied unsuitable cell is stepped over, and the first
            // suitable cell is taken. With maxStep 1 only the direct neighbour is tried.
            for (int j = maxStep; j > 0; j--) {
                adjacentCell = adjacentCell.getAdjacentCell(i);
                if (adjacentCell == null) break;
                if (!adjacentCell.active) break;
                if (isUsed(adjacentCell)) break;
                if (isCellSuitable(adjacentCell)) {
                    foundSuitableCellToExpand = true;
                    break;
                }
            }
            if (foundSuitableCellToExpand) {
                // The predecessor is the cell being expanded, even when the added cell lies
                // several steps away.
                addToQueue(adjacentCell, cell);
            }
        }
    }

    private boolean isCellSuitable(Cell cell) {
        if (cell == null) return false;
        if (!cell.hasObject()) return true;
        // ignoreRailway takes precedence: while it is set, a cell holding a Wire is not passable
        // even if ignoreWires is also set.
        if (ignoreRailway) return cell.getObject() instanceof Railway;
        return ignoreWires && cell.getObject() instanceof Wire;
    }


    private void begin(Cell start, Cell end) {
        this.start = start;
        this.end = end;

        // Clears the end's pointer left by an earlier search, since a non-null value would stop
        // cycle after its first round; other cells' pointers are overwritten only when they are
        // queued again.
        end.algoPointer = null;
        way.clear();
        queue.clear();
        used.clear();
        // The start points to itself, which marks it as used and ends the walk back in collectWay.
        addToQueue(start, start);
    }


    public void setIgnoreWires(boolean ignoreWires) {
        this.ignoreWires = ignoreWires;
    }


    public void setIgnoreRailway(boolean ignoreRailway) {
        this.ignoreRailway = ignoreRailway;
    }


    public void setMaxStep(int maxStep) {
        this.maxStep = maxStep;
    }

}
