/*
 * Detects a wagon that keeps bouncing between the same two rails. Each onWagonStuck records the
 * wagon's current rail, and once STUCK_LIMIT calls have been counted each later call adds and then
 * drops the last entry. The list is then checked for a strict alternation; on success the wagon is
 * told it is completely stuck and further calls are ignored until clear.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;

public class WagonStuckManager {

    Wagon wagon;
    ArrayList<Railway> stuckPoints;
    int counter;
    public static final int STUCK_LIMIT = 10;
    boolean completelyStuck;


    public WagonStuckManager(Wagon wagon) {
        this.wagon = wagon;
        stuckPoints = new ArrayList<Railway>();
        clear();
    }


    void clear() {
        stuckPoints.clear();
        counter = 0;
        completelyStuck = false;
    }


    void onWagonStuck() {
        if (completelyStuck) return;

        Yio.addByIterator(stuckPoints, wagon.currentRail);
        // Example with limit 10: calls 1 to 10 raise counter to 10, so the check first runs on
        // call 10; from call 11 on, the counter stays at 10 and the last entry is removed after
        // the add.
        if (counter >= STUCK_LIMIT) {
            removeLastPoint();
        } else {
            counter++;
        }

        checkForCompleteStuck();
    }


    private void checkForCompleteStuck() {
        if (counter < STUCK_LIMIT) return;
        Railway firstRailway = null;
        Railway secondRailway = null;
        // Passes only if entries at even indices all equal the first and odd ones the second, e.g.
        // A,B,A,B; comparison is by reference, and both may be the same rail.
        for (int i=0; i<stuckPoints.size(); i++) {
            Railway railway = stuckPoints.get(i);
            if (i == 0) {
                firstRailway = railway;
                continue;
            }
            if (i == 1) {
                secondRailway = railway;
                continue;
            }
            if (i % 2 == 0) {
                // even
                if (railway != firstRailway) return;
            } else {
                // odd
                if (railway != secondRailway) return;
            }
        }

        completelyStuck = true;
        wagon.onCompletelyStuck();
    }


    /**
     * Walks the iterator to the end so remove() drops the final element.
     */
    private void removeLastPoint() {
        ListIterator<Railway> iterator = stuckPoints.listIterator();
        while (iterator.hasNext()) {
            iterator.next();
        }
        iterator.remove();
    }


    public boolean isCompletelyStuck() {
        return completelyStuck;
    }
}
