/*
 * Drives one wagon automatically: each move() call runs the stay countdown at stations and,
 * through two RepeatYio helpers, periodically chooses a route endpoint when the wagon is idle. It
 * steps the wagon along its current way one waypoint at a time. Before taking a waypoint it checks
 * that the rail is not owned and that the signal link toward the following waypoint is free. If
 * that link is busy, it computes a bypass path that avoids occupied neighbouring rails. When no
 * bypass exists, bypass mode moves the stepping attempts onto the slower repeater, and
 * lastSrLink/nextSrLink track which link the wagon is registered on.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.RepeatYio;

public class AiWagon {

    /**
     * Counted down once per move() while the wagon is at a station, so it is the number of ticks
     * the wagon waits at a route endpoint before heading to the opposite one.
     */
    public static final int STATION_STAY_DELAY = 240;
    Wagon wagon;
    /**
     * Rails next to the first waypoint's signal point whose links are occupied; rebuilt before
     * each bypass search and handed to the path finder so the new path avoids them.
     */
    ArrayList<Railway> exceptions;
    /**
     * Set when a bypass search returns an empty way; while true, stepping is tried only through
     * repeatCheckToBypass instead of on every move().
     */
    boolean bypassMode;
    int currentStationCountDown;
    WagonStuckManager stuckManager;
    public SrLink lastSrLink;
    public SrLink nextSrLink;
    RepeatYio<AiWagon> repeatCheckToBypass;
    RepeatYio<AiWagon> repeatCheckToUpdateWay;


    public AiWagon(Wagon wagon) {
        this.wagon = wagon;
        exceptions = new ArrayList<>();
        bypassMode = false;
        currentStationCountDown = STATION_STAY_DELAY;
        stuckManager = new WagonStuckManager(wagon);
        repeatCheckToBypass = new RepeatYio<AiWagon>(this, 120) {
            @Override
            public void performAction() {
                parent.checkToMoveAlongWay();
            }
        };
        repeatCheckToUpdateWay = new RepeatYio<AiWagon>(this, 30) {
            @Override
            public void performAction() {
                parent.checkToUpdateWay();
            }
        };
    }


    /**
     * Acts only when the wagon is idle (move animation finished and no waypoints left); a null
     * point (still waiting at a station) or a point with no railway leaves the wagon where it is.
     */
    void checkToUpdateWay() {
        if (isInMovement()) return;
        RoutePoint routePoint = findWhereToGo();
        if (routePoint == null) return;
        if (routePoint.railway == null) return;
        wagon.goTo(routePoint.railway);
    }


    /**
     * At a station that is one of the route's endpoints, returns null until the countdown hits
     * zero, then resets it to 240 and targets the other endpoint; anywhere else it targets the
     * closer endpoint, so a wagon stranded mid-track first returns to the nearest end.
     */
    RoutePoint findWhereToGo() {
        RoutePoint output;
        RailRoute route = wagon.route;
        if (wagon.isAtStation() && wagon.route.containsRailway(wagon.currentRail)) {
            if (currentStationCountDown > 0) return null;
            currentStationCountDown = STATION_STAY_DELAY;
            output = route.getOpposite(route.getRoutePointByRailway(wagon.currentRail));
        } else {
            output = route.findClosestRoutePoint(wagon.position);
        }
        return output;
    }


    public void move() {
        repeatCheckToUpdateWay.move();
        if (wagon.isAtStation() && currentStationCountDown > 0) {
            currentStationCountDown--;
        }
        if (bypassMode) {
            repeatCheckToBypass.move();
        } else {
            checkToMoveAlongWay();
        }
    }


    /**
     * Advances only after the previous segment's animation has reached 1, a way exists and the
     * stuck manager has not given up. It then pops the first waypoint, makes its rail current,
     * moves link registration to the next link and starts the motion.
     */
    private void checkToMoveAlongWay() {
        if (wagon.moveFactor.get() < 1) return;
        if (wagon.currentWay.size() == 0) return;
        if (stuckManager.isCompletelyStuck()) return;

        // Cleared before the rail checks, so a wagon that is merely waiting on an owned rail drops
        // back to per-tick attempts.
        bypassMode = false;
        ListIterator<WayPointWagon> iterator = wagon.currentWay.listIterator();
        WayPointWagon nearest = iterator.next();
        Railway candidate = nearest.railway;

        if (!isRailwayFree(candidate)) return;
        // Consumes the iterator's second element; null when the first waypoint has no signal point
        // or is the last one, in which case no link check or link transfer happens.
        nextSrLink = getNextSrLink(nearest, iterator);
        if (nextSrLink != null && !nextSrLink.isFree()) {
            findBypass();
            return;
        }

        wagon.setCurrentWayPoint(nearest);
        Yio.removeByIterator(wagon.currentWay, nearest);
        wagon.setCurrentRail(nearest.railway);
        checkToUpdateLink();
        wagon.beginMoving();
        wagon.updatePosition();
    }


    /**
     * True while a segment is still animating or waypoints remain, so new targets are chosen only
     * for a fully stopped wagon.
     */
    private boolean isInMovement() {
        return wagon.moveFactor.get() < 1 || wagon.currentWay.size() > 0;
    }


    /**
     * Expects a non-empty way whose first waypoint has a signal point; findBypass is reached only
     * after getNextSrLink returned a link, which requires that point. Neighbours in a busy
     * direction that are not railways are skipped.
     */
    private void updateExceptions() {
        exceptions.clear();
        SrPoint srPoint = wagon.currentWay.get(0).srPoint;

        for (Integer direction : srPoint.hashMap.keySet()) {
            SrLink srLink = srPoint.getSrLinkByDirection(direction);
            if (srLink.isFree()) continue;
            GameObject adjacent = srPoint.railway.getAdjacent(direction);
            if (!(adjacent instanceof Railway)) continue;
            Railway railway = (Railway) adjacent;
            exceptions.add(railway);
        }
    }


    private boolean isRailwayFree(Railway railway) {
        return !railway.isOwned();
    }


    /**
     * Unregisters the wagon from its previous link and registers it on the new one; lastSrLink is
     * dereferenced here, so it must already be set whenever a next link exists.
     */
    private void checkToUpdateLink() {
        if (nextSrLink == null) return;
        lastSrLink.removeWagon(wagon);
        nextSrLink.addWagon(wagon);
        lastSrLink = nextSrLink;
    }


    /**
     * Looks one waypoint ahead: the direction from the current rail to the next rail selects which
     * of the current signal point's links the wagon will enter.
     */
    private SrLink getNextSrLink(WayPointWagon current, ListIterator<WayPointWagon> iterator) {
        SrLink output = null;
        if (current.srPoint == null) return null;
        if (!iterator.hasNext()) return null;
        WayPointWagon next = iterator.next();
        Railway nextRailway = next.railway;
        int direction = current.railway.directionTo(nextRailway);
        output = current.srPoint.getSrLinkByDirection(direction);
        return output;
    }


    public void clear() {
        stuckManager.clear();
    }


    public void onArrivedToStation() {
        stuckManager.clear();
    }


    /**
     * Records a stuck event, then searches from the current rail to the way's final rail while
     * avoiding the excluded rails. An empty result means no bypass, so the wagon enters bypass
     * mode and the next retry waits on a countdown of 30. Otherwise the new path replaces the way
     * and soft angle mode smooths the turn. The target is read before the way is replaced.
     */
    public void findBypass() {
        stuckManager.onWagonStuck();
        updateExceptions();

        Railway target = wagon.currentWay.get(wagon.currentWay.size() - 1).railway;
        ArrayList<Railway> way = wagon.railwayModel.railPathFinder.findWayWithExceptions(
                wagon.currentRail,
                target,
                exceptions
        );
        wagon.convertIntoCurrentWay(way);
        if (way.size() == 0) {
            bypassMode = true;
            repeatCheckToBypass.setCountDown(30);
        } else {
            wagon.enableSoftAngleMode();
        }
    }
}
