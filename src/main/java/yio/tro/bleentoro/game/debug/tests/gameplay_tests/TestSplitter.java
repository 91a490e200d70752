/*
 * Lays a four-belt input lane down column 19 into a type-2 building at (19,29), from which three
 * lanes lead away. One runs straight down column 19 to a type-1 building at row 36. The others run
 * sideways to columns 21 and 17 and then down to type-1 buildings at row 34. Five spawners sit
 * beside the input lane. The test handles no events and its validity check always fails, so it
 * only sets up the layout for watching.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.game.scenario.GameEvent;

public class TestSplitter extends AbstractGameplayTest{
    @Override
    protected void onGameStart() {

    }


    @Override
    protected void spawnObjects() {
        objectFactory.makeBelt(19, 30, 0);
        objectFactory.makeBelt(19, 31, 0);
        objectFactory.makeBelt(19, 32, 0);
        objectFactory.makeBelt(19, 33, 0);
        objectFactory.makeBelt(19, 34, 0);
        objectFactory.makeBelt(19, 35, 0);

        // The right branch uses direction 1 and the left branch at 145 uses direction 3. The
        // four-argument belts at (21,29) and (17,29) join each sideways belt to its column.
        objectFactory.makeBelt(20, 29, 1);
        objectFactory.makeBelt(21, 29, 1, 0);
        objectFactory.makeBelt(21, 30, 0);
        objectFactory.makeBelt(21, 31, 0);
        objectFactory.makeBelt(21, 32, 0);
        objectFactory.makeBelt(21, 33, 0);

        objectFactory.makeBelt(18, 29, 3);
        objectFactory.makeBelt(17, 29, 3, 0);
        objectFactory.makeBelt(17, 30, 0);
        objectFactory.makeBelt(17, 31, 0);
        objectFactory.makeBelt(17, 32, 0);
        objectFactory.makeBelt(17, 33, 0);

        objectFactory.makeBelt(19, 25, 0);
        objectFactory.makeBelt(19, 26, 0);
        objectFactory.makeBelt(19, 27, 0);
        objectFactory.makeBelt(19, 28, 0);

        buildingFactory.createBuilding(2, 19, 29);
        buildingFactory.createBuilding(1, 19, 36);
        buildingFactory.createBuilding(1, 21, 34);
        buildingFactory.createBuilding(1, 17, 34);

        // The spawners at column 18 take last argument 1 and those at column 20 take 3. These are
        // the same values the sideways belts use, so each points toward column 19.
        buildingFactory.makeSpawner(18, 26, 2, 1);
        buildingFactory.makeSpawner(18, 25, 1, 1);
        buildingFactory.makeSpawner(20, 26, 0, 3);
        buildingFactory.makeSpawner(20, 25, 4, 3);
        buildingFactory.makeSpawner(20, 27, 3, 3);
    }


    @Override
    protected int getMovementSpeed() {
        return 1;
    }


    @Override
    protected void moveGameplayTest() {

    }


    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        // Always false; this test has no pass condition of its own.
        return false;
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {

    }
}
