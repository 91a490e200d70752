/*
 * Keeps the ordered list of a building's output waypoints and hands them out round-robin, skipping
 * any whose next waypoint is occupied. Buildings rebuild the list from their connected waypoints,
 * may narrow it with one of the two filters, and then call getNextEmpty whenever they need to
 * place a mineral.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;

public class OutputWayPointManager {

    Building building;
    ArrayList<WayPoint> output;
    /**
     * This is the round-robin cursor into output; it wraps to 0 after the last entry.
     */
    int currentOutputIndex;
    int cutCountDown;

    public OutputWayPointManager(Building building) {
        this.building = building;
        output = new ArrayList<>();
        currentOutputIndex = 0;
    }


    public void clear() {
        output.clear();
        currentOutputIndex = 0;
    }


    public void updateByConnectedWayPoint(ArrayList<WayPoint> wayPoints) {
        clear();
        for (WayPoint wayPoint : wayPoints) {
            if (!wayPoint.isConnected()) continue;
            add(wayPoint);
        }
    }


    public void add(WayPoint wayPoint) {
        // Alternates between inserting in the middle and appending. For example, adding A, B, C,
        // D, E in turn gives [A, C, E, B, D].
        if (output.size() % 2 == 0) {
            int halfSize = output.size() / 2;
            ListIterator<WayPoint> iterator = output.listIterator();
            while (halfSize > 0) {
                iterator.next();
                halfSize--;
            }
            iterator.add(wayPoint);
        } else {
            Yio.addToEndByIterator(output, wayPoint);
        }
    }


    public WayPoint getNextEmpty() {
        // Checks at most one full turn of the list, starting at the cursor. An empty list returns
        // null without calling getNext.
        cutCountDown = output.size();
        WayPoint wp;
        while (cutCountDown > 0) {
            wp = getNext();
            // The cursor has already moved past the returned waypoint, so the next call starts at
            // the following one.
            if (wp.isConnected() && wp.getNextWayPoint().isEmpty()) return wp;
            cutCountDown--;
        }
        return null;
    }


    protected WayPoint getNext() {
        WayPoint wp = output.get(currentOutputIndex);
        currentOutputIndex++;
        if (currentOutputIndex >= output.size()) currentOutputIndex = 0;
        return wp;
    }


    public void removeWayPointsFilteredByAdjacent(int allowedDirection) {
        // All flags are computed against the unfiltered list before any removal, and only flagged
        // waypoints survive. The flag field lives on the shared WayPoint objects.
        for (WayPoint wayPoint : output) {
            wayPoint.flag = false;
            WayPoint adjacent = wayPoint.getAdjacent(allowedDirection);
            if (adjacent != null) {
                if (output.contains(adjacent)) {
                    wayPoint.flag = true;
                }
            }
        }
        removeInvalidWayPoints();
    }


    private void removeInvalidWayPoints() {
        // Iterating backwards keeps the indices of entries not yet visited valid after each
        // removal.
        for (int i = output.size() - 1; i >= 0; i--) {
            WayPoint wayPoint = output.get(i);
            if (wayPoint.flag) continue;
            output.remove(i);
        }
    }


    public void applyFilter(Cell allowedCell) {
        for (WayPoint wayPoint : output) {
            wayPoint.flag = false;
            if (wayPoint.getCell() == allowedCell) {
                wayPoint.flag = true;
            }
        }
        removeInvalidWayPoints();
    }


    public boolean hasOutput() {
        return output.size() > 0;
    }

}
