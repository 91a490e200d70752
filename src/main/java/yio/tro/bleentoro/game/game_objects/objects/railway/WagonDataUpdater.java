/*
 * Precomputes animation data for every way point of a wagon's current route. updateWayData walks
 * wagon.currentWay in order and works out the direction each point is entered from and left by.
 * saveCurrent then turns that pair into a movement type, angles, an SrPoint and a rotation point
 * stored on the point itself. Directions pass between steps through the shared lastDirection and
 * nextDirection fields, so each direction step must run right before saveCurrent. Finally
 * parseTransitionInfo builds the same data for the rail the wagon stands on and stores it as
 * wagon.lastWayPoint.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class WagonDataUpdater {

    private ArrayList<WayPointWagon> currentWay;
    Wagon wagon;
    private WayPointWagon currentWayPoint;
    private int currentWayPointIndex;
    private int lastDirection;
    private int nextDirection;
    private WayPointWagon lastWayPoint;
    private WayPointWagon nextWayPoint;
    /**
     * Reused for the current-rail point on each update, so wagon.lastWayPoint gets this same
     * instance every time and its data is overwritten by the next updateWayData.
     */
    private WayPointWagon emptyWp;


    public WagonDataUpdater(Wagon wagon) {
        this.wagon = wagon;
        emptyWp = new WayPointWagon();
    }


    void updateWayData() {
        currentWay = wagon.currentWay;
        // An empty way leaves the points and wagon.lastWayPoint untouched; parseTransitionInfo
        // also relies on currentWay.get(0) existing.
        if (currentWay.size() == 0) return;

        for (int i = 0; i< currentWay.size(); i++) {
            currentWayPoint = currentWay.get(i);
            currentWayPointIndex = i;
            parseSingleWayPoint();
        }

        parseTransitionInfo();
    }


    private void parseSingleWayPoint() {
        // A one-point way has index 0 that is also the last index; the first branch wins, and
        // updateDirectionsForFirst handles size 1 itself.
        if (currentWayPointIndex == 0) {
            updateDirectionsForFirst();
        } else if (currentWayPointIndex == currentWay.size() - 1) {
            updateDirectionsForLast();
        } else {
            updateDirections();
        }
        saveCurrent();
    }


    /**
     * Order matters: limitAngles inside updateAngle reads the animType set first, and
     * updateRotationPoint needs the angles just stored.
     */
    private void saveCurrent() {
        updateAnimType();
        saveDirections();
        updateAngle();
        updateSrPoint();
        currentWayPoint.updateRotationPoint(wagon.rotationRadius);
    }


    private void updateSrPoint() {
        currentWayPoint.srPoint = wagon.railwayModel.srGraph.findPointByRailway(currentWayPoint.railway);
    }


    private void saveDirections() {
        currentWayPoint.lastDirection = lastDirection;
        currentWayPoint.nextDirection = nextDirection;
    }


    private void updateAngle() {
        currentWayPoint.lastAngle = Direction.getAngle(lastDirection);
        currentWayPoint.nextAngle = Direction.getAngle(nextDirection);
        currentWayPoint.limitAngles();
    }


    /**
     * Equal entry and exit directions mean straight, exit one rotate step from entry means
     * clockwise, and minus one step means counter-clockwise. Any other pair, such as two steps
     * apart, leaves animType as it was and prints the current state.
     */
    private void updateAnimType() {
        if (lastDirection == nextDirection) {
            currentWayPoint.animType = WayPointWagon.MOVEMENT_STRAIGHT;
        } else
        if (Direction.rotate(lastDirection, 1) == nextDirection) {
            currentWayPoint.animType = WayPointWagon.MOVEMENT_CLOCKWISE;
        } else
        if (Direction.rotate(lastDirection, -1) == nextDirection) {
            currentWayPoint.animType = WayPointWagon.MOVEMENT_COUNTER_CLOCKWISE;
        } else {
            System.out.println("Problem in Wagon.updateCurrentWayData()");
            System.out.println("currentWay.size() = " + currentWay.size());
            System.out.println("index = " + currentWayPointIndex);
            System.out.println("lastDirection = " + Direction.getName(lastDirection));
            System.out.println("nextDirection = " + Direction.getName(nextDirection));
            System.out.println();
        }
    }


    private void updateDirections() {
        lastWayPoint = currentWay.get(currentWayPointIndex - 1);
        nextWayPoint = currentWay.get(currentWayPointIndex + 1);
        lastDirection = lastWayPoint.railway.directionTo(currentWayPoint.railway);
        nextDirection = currentWayPoint.railway.directionTo(nextWayPoint.railway);
    }


    /**
     * The last point has no successor in the way, so the exit follows the rail linked to this one
     * from the previous rail; with no link the exit equals the entry and the move is straight.
     */
    private void updateDirectionsForLast() {
        lastWayPoint = currentWay.get(currentWayPointIndex - 1);
        lastDirection = lastWayPoint.railway.directionTo(currentWayPoint.railway);
        Railway nextRailway = currentWayPoint.railway.getLinkedRailway(lastWayPoint.railway);
        if (nextRailway != null) {
            nextDirection = currentWayPoint.railway.directionTo(nextRailway);
        } else {
            nextDirection = lastDirection;
        }
    }


    private void updateDirectionsForFirst() {
        // The first point is entered from the rail the wagon is on, not from a way point.
        lastDirection = wagon.currentRail.directionTo(currentWayPoint.railway);
        if (currentWay.size() == 1) {
            // in this case, there is only one point in way
            // this way is just to move away from current railway object
            // so, either linked railway, or same as last
            Railway nextRailway = currentWayPoint.railway.getLinkedRailway(wagon.currentRail);
            if (nextRailway == null) {
                nextDirection = lastDirection;
            } else {
                nextDirection = currentWayPoint.railway.directionTo(nextRailway);
            }
        } else {
            nextWayPoint = currentWay.get(currentWayPointIndex + 1);
            nextDirection = currentWayPoint.railway.directionTo(nextWayPoint.railway);
        }
    }


    /**
     * Builds the point for the rail under the wagon, at index -1; its exit always leads toward the
     * first way point.
     */
    private void parseTransitionInfo() {
        currentWayPointIndex = -1;
        emptyWp.reset();
        currentWayPoint = emptyWp;
        currentWayPoint.railway = wagon.currentRail;
        WayPointWagon firstWayPoint = currentWay.get(0);
        nextDirection = wagon.currentRail.directionTo(firstWayPoint.railway);

        WayPointWagon transitionInfo = wagon.getTransitionAnimInfoPoint();
        // An unused transition point, or one whose exit leads to no object, makes this point
        // straight; one whose exit leads into the first way rail keeps its entry direction.
        if (transitionInfo.used) {
            GameObject nextObject = transitionInfo.railway.getAdjacent(transitionInfo.nextDirection);
            if (nextObject == null) {
                lastDirection = nextDirection;
            } else if (nextObject == firstWayPoint.railway) {
                lastDirection = transitionInfo.lastDirection;
            } else {
                // The transition heads somewhere other than the first way rail, so the entry is
                // its exit rotated two steps; soft angle mode is enabled when the new exit is not
                // the transition entry rotated two steps.
                lastDirection = Direction.rotate(transitionInfo.nextDirection, 2);
                if (nextDirection != Direction.rotate(transitionInfo.lastDirection, 2)) {
                    wagon.enableSoftAngleMode();
                }
            }
        } else {
            lastDirection = nextDirection;
        }

        // Prints the inputs when the current rail has viewType 1 but the computed movement is
        // straight.
        if (wagon.currentRail.viewType == 1 && lastDirection == nextDirection) {
            System.out.println("transitionInfo = " + transitionInfo);
            System.out.println("wagon.currentRail = " + wagon.currentRail);
            System.out.println("firstWayPoint.railway = " + firstWayPoint.railway);
            System.out.println("result: " + Direction.getName(lastDirection) + " " + Direction.getName(nextDirection));
            System.out.println();
        }

        // saveCurrent gives emptyWp the same anim type, angles, SrPoint and rotation point as the
        // real way points.
        saveCurrent();
        wagon.lastWayPoint = currentWayPoint;

    }
}
