/*
 * Manual gameplay scene that lays out belts, spawners, buildings and three pipe networks on the
 * debug level for visual inspection. It runs at movement speed 1 instead of the base 10, and when
 * the game starts it turns on debug rendering and the liquids option of the debug gameplay menu.
 * It reports itself as not automated, so AutomationTestController skips it. It ignores game events
 * and per-move ticks and sets no time limit, so the base class never fails it on time.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;

public class TestPipes extends AbstractGameplayTest{


    /**
     * setTimeLimit divides by this value, so any limit set here would count ten times as many
     * moves as at the base speed.
     */
    @Override
    protected int getMovementSpeed() {
        return 1;
    }


    @Override
    protected void onGameStart() {
        // Both are global statics, so they stay on after this test unless something else resets
        // them.
        DebugFlags.renderDebug = true;
        SceneDebugGameplayMenu.liquids = true;
    }


    @Override
    protected void spawnObjects() {

        objectFactory.makeBelt(22, 26, 3);
        objectFactory.makeBelt(21, 26, 3);
        objectFactory.makeBelt(20, 26, 3, 0);
        objectFactory.makeBelt(20, 27, 0);
        objectFactory.makeBelt(20, 28, 0);
        objectFactory.makeBelt(19, 28, 2);
        objectFactory.makeBelt(19, 27, 2);

        objectFactory.makeBelt(13, 31, 1);
        objectFactory.makeBelt(14, 34, 0);

        objectFactory.makeBelt(15, 36, 0);
        objectFactory.makeBelt(15, 37, 0, 1);
        objectFactory.makeBelt(16, 37, 1);
        objectFactory.makeBelt(17, 37, 1);
        objectFactory.makeBelt(18, 37, 1);

        buildingFactory.createBuilding(12, 19, 29);
        buildingFactory.createBuilding(14, 20, 32);
        buildingFactory.createBuilding(1, 19, 26);

        // Three spawners sit around the belt at (22, 26), on cells (23, 26), (22, 27) and (22,
        // 25).
        buildingFactory.makeSpawner(23, 26, 10, 3);
        buildingFactory.makeSpawner(22, 27, 10, 2);
        buildingFactory.makeSpawner(22, 25, 10, 0);

        buildingFactory.createBuilding(14, 26, 32);
        buildingFactory.createBuilding(14, 26, 33);

        buildingFactory.createBuilding(11, 26, 28).setDirection(0);

        buildingFactory.createBuilding(15, 14, 30);
        buildingFactory.createBuilding(11, 15, 27).setDirection(0);
        buildingFactory.createBuilding(11, 14, 27).setDirection(0);

        buildingFactory.makeSpawner(12, 31, 2, 1);
        buildingFactory.createBuilding(13, 14, 35);
        buildingFactory.makeSpawner(14, 33, 9, 0);
        buildingFactory.createBuilding(1, 19, 37);


        // pipes
        objectFactory.makePipe(getCell(20, 30), 0);
        // Pipes take a Cell, looked up through getCell. This network leaves (20, 32) free for the
        // type 14 building placed there.
        objectFactory.makePipe(getCell(20, 31), 0);
        objectFactory.makePipe(getCell(20, 33), 0);
        objectFactory.makePipe(getCell(20, 34), 0, 1);
        objectFactory.makePipe(getCell(21, 34), 1);
        objectFactory.makePipe(getCell(22, 34), 1, 2);
        objectFactory.makePipe(getCell(22, 33), 2);
        objectFactory.makePipe(getCell(22, 32), 2, 3);
        objectFactory.makePipe(getCell(21, 32), 3);
        objectFactory.makePipe(getCell(19, 32), 3);
        objectFactory.makePipe(getCell(18, 32), 3);

        // Second network; its gap at (26, 32) and (26, 33) matches the two type 14 buildings
        // placed on those cells.
        objectFactory.makePipe(getCell(26, 29), 0);
        objectFactory.makePipe(getCell(26, 30), 0);
        objectFactory.makePipe(getCell(26, 31), 0);
        objectFactory.makePipe(getCell(26, 34), 0);
        objectFactory.makePipe(getCell(26, 35), 0, 3);
        objectFactory.makePipe(getCell(25, 35), 3);
        objectFactory.makePipe(getCell(24, 36), 2);
        objectFactory.makePipe(getCell(24, 35), 2);
        objectFactory.makePipe(getCell(24, 34), 2);

        // Third network, beside the buildings at (14, 27), (15, 27) and (14, 30); cells (15, 30)
        // and (15, 31) get no pipes.
        objectFactory.makePipe(getCell(14, 28), 0);
        objectFactory.makePipe(getCell(14, 29), 0);
        objectFactory.makePipe(getCell(15, 28), 0);
        objectFactory.makePipe(getCell(15, 29), 0);
        objectFactory.makePipe(getCell(15, 32), 0);
        objectFactory.makePipe(getCell(15, 33), 0);
        objectFactory.makePipe(getCell(15, 34), 0);
    }


    @Override
    public boolean isAutomated() {
        return false;
    }


    /**
     * Unlike TestManyGames, this is a gameplay test, so the base checkTimeLimit also reads
     * isValid, though with no limit set it never fails the test.
     */
    @Override
    protected boolean isTestValid() {
        return false;
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {

    }


    /**
     * Left empty, so each move only advances timeCount and the base time-limit timer.
     */
    @Override
    protected void moveGameplayTest() {

    }
}
