/*
 * Places a fixed layout of belts, three spawners, two buildings and an underground belt on the
 * debug level. The pass or fail logic and the limits come from AbstractBurnTest, since neither
 * getBurnLimit nor getTimeLimit is overridden.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

public class TestBasicComposition extends AbstractBurnTest{


    @Override
    protected void spawnObjects() {
        objectFactory.makeBelt(18, 26, 0);
        objectFactory.makeBelt(18, 27, 0);

        objectFactory.makeBelt(19, 28, 1);
        objectFactory.makeBelt(20, 28, 1, 0);
        objectFactory.makeBelt(20, 29, 0);
        objectFactory.makeBelt(20, 30, 0);

        objectFactory.makeBelt(17, 28, 3);
        objectFactory.makeBelt(16, 28, 3, 0);
        objectFactory.makeBelt(16, 29, 0);
        objectFactory.makeBelt(16, 30, 0, 1);
        objectFactory.makeBelt(17, 30, 1);
        objectFactory.makeBelt(18, 30, 1);

        objectFactory.makeBelt(22, 30, 1);

        objectFactory.makeBelt(23, 30, 1, 2);
        objectFactory.makeBelt(23, 29, 2);
        objectFactory.makeBelt(23, 28, 2);

        objectFactory.makeBelt(20, 31, 0);
        objectFactory.makeBelt(20, 32, 0, 3);
        objectFactory.makeBelt(19, 32, 3);
        objectFactory.makeBelt(18, 32, 3);
        objectFactory.makeBelt(17, 32, 3, 2);
        objectFactory.makeBelt(17, 31, 2);

        buildingFactory.makeSpawner(18, 25, 2, 0);
        buildingFactory.makeSpawner(17, 26, 2, 1);
        buildingFactory.makeSpawner(19, 26, 2, 3);

        buildingFactory.createBuilding(2, 18, 28);
        // The underground belt spans from (19, 30) to (21, 30) and crosses the belt placed at (20,
        // 30).
        buildingFactory.makeUndergroundBelt(19, 30, 21, 30);
        buildingFactory.createBuilding(1, 23, 27);
    }
}
