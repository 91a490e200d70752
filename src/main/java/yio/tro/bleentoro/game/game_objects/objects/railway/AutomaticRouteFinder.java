/*
 * Picks two stations for a wagon's route by a breadth-first walk over linked rails, starting from
 * the wagon's home railway. The first two station rails met in walk order become endpoints one and
 * two. algoPointer serves as the visited mark and is cleared on every rail first, because the path
 * finder stores predecessors in the same field. If fewer than two stations are reachable, the
 * route is left unchanged.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class AutomaticRouteFinder {


    RailwayModel railwayModel;
    ArrayList<Railway> queue;
    private Railway finish;
    private Railway start;
    private Wagon wagon;


    public AutomaticRouteFinder(RailwayModel railwayModel) {
        this.railwayModel = railwayModel;
        queue = new ArrayList<>();
    }


    /**
     * Does nothing without a home railway; the loop stops as soon as both endpoints are found or
     * the queue empties, and the home rail itself counts if it has a station.
     */
    public void findRouteForWagon(Wagon wagon) {
        this.wagon = wagon;

        if (wagon.homeRailway == null) return;
        begin();

        while (queue.size() > 0) {
            if (!startOrFinishNotFound()) {
                break;
            }
            iterate();
        }

        end();
    }


    private void end() {
        if (startOrFinishNotFound()) return;
        wagon.route.setOne(start);
        wagon.route.setTwo(finish);
    }


    private boolean startOrFinishNotFound() {
        return start == null || finish == null;
    }


    private void begin() {
        start = null;
        finish = null;
        prepareRailways();
        prepareQueue();
    }


    private void prepareRailways() {
        for (Railway railway : railwayModel.railways) {
            railway.algoPointer = null;
        }
    }


    /**
     * Takes from the front, so rails are visited in order of link distance from home. Rails are
     * marked visited only when dequeued, so the contains check is what keeps a rail from being
     * queued twice. Linked objects are assumed to be Railway.
     */
    private void iterate() {
        Railway next = queue.get(0);
        queue.remove(0);
        tagAsUsed(next);
        applyRailway(next);

        for (GameObject gameObject : next.linkedObjects) {
            Railway linkedRail = (Railway) gameObject;
            if (isUsed(linkedRail)) continue;
            if (queue.contains(linkedRail)) continue;
            queue.add(linkedRail);
        }
    }


    private void applyRailway(Railway rail) {
        if (!rail.hasRailwayStation()) return;
        if (start == null) {
            start = rail;
        } else if (finish == null) {
            finish = rail;
        }
    }


    /**
     * A rail pointing to itself is just a non-null visited marker; no predecessor is recorded
     * here.
     */
    void tagAsUsed(Railway rail) {
        rail.algoPointer = rail;
    }


    boolean isUsed(Railway rail) {
        return rail.algoPointer != null;
    }


    private void prepareQueue() {
        queue.clear();
        queue.add(wagon.homeRailway);
    }


    /**
     * Ignores connectivity and takes the first two station rails in the model's list order; the
     * route is set only when both exist.
     */
    private void findSimplifiedRoute(Wagon wagon) {
        Railway one = null;
        Railway two = null;
        for (Railway railway : railwayModel.railways) {
            if (!railway.hasRailwayStation()) continue;
            if (one == null) {
                one = railway;
            } else {
                two = railway;
                break;
            }
        }

        if (one != null && two != null) {
            wagon.route.setOne(one);
            wagon.route.setTwo(two);
        }
    }


}
