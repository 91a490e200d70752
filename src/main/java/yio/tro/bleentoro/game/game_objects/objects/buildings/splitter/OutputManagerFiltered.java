/*
 * Sends minerals out of a building by cycling through source/destination waypoint pairs. The pairs
 * are limited to a set of allowed direction codes and tagged with one mineral type, where -1 means
 * any type. updateByConnectedWayPoint rebuilds the pairs from the building's waypoints and reuses
 * pair objects through a pool. getNextEmpty then walks the pairs round-robin from a cursor kept
 * between calls until it finds a pair whose destination is empty. Allowed directions must be set
 * before the rebuild, because only adjacent, connected waypoints in those directions become pairs.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.splitter;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class OutputManagerFiltered implements ReusableYio{

    Building building;
    ArrayList<OutputWpPair> pairs;
    /**
     * Round-robin cursor into pairs, kept between calls so each search resumes after the pair last
     * handed out.
     */
    int currentOutputIndex;
    /**
     * Set to the pair count by getNextEmpty, so one search checks each pair at most once.
     */
    int cutCountDown;
    /**
     * -1 stands for "any mineral type"; reset restores -1.
     */
    int filterMineralType;
    ObjectPoolYio<OutputWpPair> poolPairs;
    ArrayList<Integer> allowedDirections;


    public OutputManagerFiltered(Building building) {
        this.building = building;

        pairs = new ArrayList<>();
        allowedDirections = new ArrayList<>();

        initPool();
    }


    private void initPool() {
        poolPairs = new ObjectPoolYio<OutputWpPair>() {
            @Override
            public OutputWpPair makeNewObject() {
                return new OutputWpPair();
            }
        };
    }


    @Override
    public void reset() {
        pairs.clear();
        currentOutputIndex = 0;
        filterMineralType = -1;
        cutCountDown = -1;
        allowedDirections.clear();
    }


    public void setFilterMineralType(int filterMineralType) {
        this.filterMineralType = filterMineralType;
    }


    public void addAllowedDirection(int direction) {
        allowedDirections.add(direction);
    }


    public void clearAllowedDirections() {
        allowedDirections.clear();
    }


    /**
     * Each pair goes back to the pool before the list is cleared, so later add calls can reuse it
     * instead of allocating.
     */
    public void clearPairs() {
        for (OutputWpPair pair : pairs) {
            poolPairs.addWithCheck(pair);
        }
        pairs.clear();
    }


    public void add(WayPoint source, WayPoint destination) {
        OutputWpPair pair = poolPairs.getNext();
        pair.setSource(source);
        pair.setDestination(destination);

        // balance outputs
        if (pairs.size() % 2 == 0) {
            // add across
            // (0, 1) -> (0, x, 1)
            int half = pairs.size() / 2;
            // When the count is even, the new pair is inserted at index size/2: with four pairs,
            // half is 2 and the pair lands between pairs 1 and 2. When the count is odd, it is
            // appended, which keeps outputs interleaved.
            ListIterator<OutputWpPair> iterator = pairs.listIterator();
            while (half > 0) {
                iterator.next();
                half--;
            }
            iterator.add(pair);
        } else {
            // add to the end
            Yio.addToEndByIterator(pairs, pair);
        }
    }


    public OutputWpPair getNextEmpty() {
        // Returns null when every destination is occupied, or at once when there are no pairs,
        // since the loop needs a positive count. The cursor stays past the returned pair, so the
        // next call starts at the following output.
        cutCountDown = pairs.size();

        while (cutCountDown > 0) {
            OutputWpPair pair = getNext();
            if (pair.destination.isEmpty()) return pair;
            cutCountDown--;
        }

        return null;
    }


    protected OutputWpPair getNext() {
        // Needs a non-empty pairs list; getNextEmpty only calls this while its count is positive.
        OutputWpPair pair = pairs.get(currentOutputIndex);

        currentOutputIndex++;
        if (currentOutputIndex >= pairs.size()) {
            currentOutputIndex = 0;
        }

        return pair;
    }


    public void updateByConnectedWayPoint(ArrayList<WayPoint> wayPoints) {
        clearPairs();
        // The cursor restarts at 0 so rotation begins at the first pair of the rebuilt list.
        currentOutputIndex = 0;

        for (WayPoint wp : wayPoints) {
            if (!isWayPointValid(wp)) continue;

            // One waypoint can yield several pairs, one for each allowed direction that has a
            // connected adjacent waypoint.
            for (Integer directionCode : allowedDirections) {
                WayPoint outputWayPoint = wp.getAdjacent(directionCode);
                if (outputWayPoint == null) continue;
                if (!wp.isConnectedTo(outputWayPoint)) continue;

                add(wp, outputWayPoint);
            }
        }
    }


    /**
     * True as soon as any allowed direction has an adjacent waypoint this waypoint is connected
     * to.
     */
    private boolean isWayPointValid(WayPoint wayPoint) {
        for (Integer directionCode : allowedDirections) {
            WayPoint outputWayPoint = wayPoint.getAdjacent(directionCode);
            if (outputWayPoint == null) continue;
            if (!wayPoint.isConnectedTo(outputWayPoint)) continue;
            return true;
        }

        return false;
    }


    public ArrayList<OutputWpPair> getPairs() {
        return pairs;
    }


    public int getFilterMineralType() {
        return filterMineralType;
    }


    public boolean hasAnyOutput() {
        return pairs.size() > 0;
    }


    /**
     * Keeps only pairs that share the first pair's direction and returns the others to the pool.
     */
    public void filterOutputBySingleDirection() {
        if (!hasAnyOutput()) return;

        OutputWpPair templatePair = pairs.get(0);
        int directionFilter = templatePair.getDirection();

        ListIterator<OutputWpPair> iterator = pairs.listIterator();
        while (iterator.hasNext()) {
            OutputWpPair pair = iterator.next();

            if (pair.getDirection() != directionFilter) {
                poolPairs.addWithCheck(pair);
                iterator.remove();
                continue;
            }
        }
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < allowedDirections.size(); i++) {
            sb.append(Direction.getName(allowedDirections.get(i)));
            if (i != allowedDirections.size() - 1) sb.append(" ");
        }
        return "[OutputManagerFiltered (" + MineralType.getNameKey(filterMineralType) + ") : " + sb.toString() + "]";
    }
}
