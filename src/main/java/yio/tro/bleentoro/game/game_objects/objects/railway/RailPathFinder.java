/*
 * Finds a rail path by greedy best-first search: it always expands the queued rail nearest to the
 * end by fastDistance and records each rail's predecessor in algoPointer. It stops once the end
 * gets a predecessor, so the path is not guaranteed shortest. The returned list is this finder's
 * own field, cleared on each search, so callers must use it before the next one. Exception rails
 * are marked used beforehand so the search never enters them.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class RailPathFinder {


    RailwayModel railwayModel;
    ArrayList<Railway> way;
    ArrayList<Railway> queue;
    ArrayList<Railway> used;
    Railway start;
    Railway end;


    public RailPathFinder(RailwayModel railwayModel) {
        this.railwayModel = railwayModel;
        way = new ArrayList<>();
        queue = new ArrayList<>();
        used = new ArrayList<>();
    }


    public ArrayList<Railway> findWay(Railway start, Railway end) {
        begin(start, end);

        cycle();

        collectWay();

        return way;
    }


    /**
     * Follows predecessors from end back to start, leaving start itself out. If the end was never
     * reached the way stays empty; if start equals end, the loop exits at once and the way is
     * empty too.
     */
    private void collectWay() {
        if (end.algoPointer == null) return; // path was not found
        Railway iterator = end;
        while (iterator != start) {
            Yio.addByIterator(way, iterator);
            iterator = iterator.algoPointer;
        }
    }


    private void addToQueue(Railway destination, Railway source) {
        destination.algoPointer = source;
        Yio.addToEndByIterator(queue, destination);
        Yio.addByIterator(used, destination);
    }


    private boolean isUsed(Railway railway) {
        return used.contains(railway);
    }


    /**
     * Stops as soon as the end has a predecessor, or when every reachable rail has been expanded.
     */
    private void cycle() {
        while (queue.size() > 0) {
            Railway iterator = getClosestToFinishRailFromQueue();
            propagateRail(iterator);
            if (end.algoPointer != null) break;
        }
    }


    private void propagateRail(Railway srcRail) {
        for (GameObject gameObject : srcRail.linkedObjects) {
            Railway railway = (Railway) gameObject;
            if (!isRailSuitable(railway)) continue;
            addToQueue(railway, srcRail);
        }
    }


    private boolean isRailSuitable(Railway railway) {
        if (isUsed(railway)) return false;
        return true;
    }


    /**
     * Linear scan of the queue; the strict comparison keeps the earlier rail on ties. The chosen
     * rail is removed from the queue.
     */
    private Railway getClosestToFinishRailFromQueue() {
        float minDistance = 0;
        Railway best = null;
        for (Railway railway : queue) {
            float dist = fastDistance(railway, end);
            if (best == null || dist < minDistance) {
                best = railway;
                minDistance = dist;
            }
        }
        Yio.removeByIterator(queue, best);
        return best;
    }


    private float fastDistance(Railway r1, Railway r2) {
        return r1.position.fastDistanceTo(r2.position);
    }


    /**
     * Only the end's pointer is reset, because it is the only pointer cycle and collectWay test
     * for completion. Start gets itself as predecessor, which marks it used and ends the walk back
     * in collectWay.
     */
    private void begin(Railway start, Railway end) {
        this.start = start;
        this.end = end;

        end.algoPointer = null;
        way.clear();
        queue.clear();
        used.clear();

        addToQueue(start, start);
    }


    /**
     * Exceptions are added after start is already queued, so start is expanded even if excluded.
     * If the end itself is an exception it can't be reached, and the result is empty, which
     * findBypass treats as no bypass.
     */
    public ArrayList<Railway> findWayWithExceptions(Railway start, Railway end, ArrayList<Railway> exceptions) {
        begin(start, end);

        for (Railway exception : exceptions) {
            Yio.addByIterator(used, exception);
        }

        cycle();
        collectWay();

        return way;
    }
}
