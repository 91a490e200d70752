/*
 * Builds a closed square of eight belts with a storage at each corner and two spawners feeding it.
 * While the game runs, moveGameplayTest drives a RepeatYio set to 60 that calls checkCollisions.
 * That check compares every pair of active minerals and prints a warning when two report the same
 * current way point. Nothing reaches isTestValid, which always fails.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.stuff.RepeatYio;

public class TestStorageCircle extends AbstractGameplayTest{


    /**
     * Only moveGameplayTest advances this repeater, so collisions are checked only while the test
     * is moving.
     */
    RepeatYio<TestStorageCircle> repeatCheckCollisions = new RepeatYio<TestStorageCircle>(this, 60) {
        @Override
        public void performAction() {
            parent.checkCollisions();
        }
    };


    @Override
    protected void onGameStart() {
        applyActionMode();
    }


    @Override
    protected int getMovementSpeed() {
        return 1;
    }


    @Override
    protected void spawnObjects() {
        // The belts run along row 31 with direction 1, up column 21 with 2, along row 28 with 3,
        // and down column 18 with 0, so they close a loop.
        objectFactory.makeBelt(19, 31, 1);
        objectFactory.makeBelt(20, 31, 1);
        objectFactory.makeBelt(21, 30, 2);
        objectFactory.makeBelt(21, 29, 2);
        objectFactory.makeBelt(20, 28, 3);
        objectFactory.makeBelt(19, 28, 3);
        objectFactory.makeBelt(18, 29, 0);
        objectFactory.makeBelt(18, 30, 0);

        // Each storage fills a corner cell the belts skip: (18,31), (21,31), (21,28) and (18,28).
        buildingFactory.makeStorage(18, 31);
        buildingFactory.makeStorage(21, 31);
        buildingFactory.makeStorage(21, 28);
        buildingFactory.makeStorage(18, 28);

        buildingFactory.makeSpawner(17, 29, 2, 1);
        buildingFactory.makeSpawner(19, 29, 2, 3);
    }


    private void checkCollisions() {
        // This reads the manager's live list, so its size is re-read on each loop pass.
        ArrayList<Mineral> minerals = objectsLayer.mineralsManager.activeMinerals;
        for (int i = 0; i < minerals.size(); i++) {
            // Starting j at i + 1 compares each pair once, so ten minerals give 45 comparisons.
            for (int j = i + 1; j < minerals.size(); j++) {
                Mineral one = minerals.get(i);
                Mineral two = minerals.get(j);
                // The comparison is by reference, so only the same way point object counts as a
                // collision.
                if (one.getCurrentWayPoint() == two.getCurrentWayPoint()) {
                    System.out.println("Warning! Found collision: " + one + " and " + two);
                }
            }
        }
    }


    @Override
    protected void moveGameplayTest() {
        repeatCheckCollisions.move();
    }


    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        return false;
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {

    }

}
