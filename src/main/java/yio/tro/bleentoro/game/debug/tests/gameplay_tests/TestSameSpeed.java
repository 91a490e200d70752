/*
 * Builds three parallel belt lanes at columns 16, 18 and 20, each fed by a spawner at row 24 and
 * ending in a type-1 building at row 36. The lanes at 18 and 20 bridge their gaps with underground
 * belts of different lengths. onGameEvent tallies type-0 events by their first parameter into
 * three counters. isTestValid passes only while those counts stay within one of each other.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.game.scenario.GameEvent;

public class TestSameSpeed extends AbstractGameplayTest{

    /**
     * Incremented only by onGameEvent and zeroed in onGameStart, so each run counts from zero.
     */
    int junkCount, appleCount, sugarCount;

    @Override
    protected void onGameStart() {
        applyActionMode();
        // The limit of 20 bounds the run before isTestValid is consulted.
        setTimeLimit(20);

        junkCount = 0;
        sugarCount = 0;
        appleCount = 0;
    }


    @Override
    protected int getMovementSpeed() {
        return 2;
    }


    @Override
    protected void spawnObjects() {
        objectFactory.makeBelt(16, 25, 0);
        objectFactory.makeBelt(16, 26, 0);
        objectFactory.makeBelt(16, 27, 0);
        objectFactory.makeBelt(16, 28, 0);
        objectFactory.makeBelt(16, 29, 0);
        objectFactory.makeBelt(16, 30, 0);
        objectFactory.makeBelt(16, 31, 0);
        objectFactory.makeBelt(16, 32, 0);
        objectFactory.makeBelt(16, 33, 0);
        objectFactory.makeBelt(16, 34, 0);
        objectFactory.makeBelt(16, 35, 0);

        objectFactory.makeBelt(18, 25, 0);
        objectFactory.makeBelt(18, 26, 0);
        objectFactory.makeBelt(18, 27, 0);
        objectFactory.makeBelt(18, 28, 0);
        objectFactory.makeBelt(18, 32, 0);
        objectFactory.makeBelt(18, 33, 0);
        objectFactory.makeBelt(18, 34, 0);
        objectFactory.makeBelt(18, 35, 0);

        objectFactory.makeBelt(20, 25, 0);
        objectFactory.makeBelt(20, 26, 0);
        objectFactory.makeBelt(20, 27, 0);
        objectFactory.makeBelt(20, 32, 0);
        objectFactory.makeBelt(20, 33, 0);
        objectFactory.makeBelt(20, 34, 0);
        objectFactory.makeBelt(20, 35, 0);

        // Column 18 has belts on rows 25–28 and 32–35, and this underground link spans rows 29 to
        // 31. On column 20 the link spans rows 28 to 31, so the two lanes differ only in the
        // length of their hidden stretch.
        buildingFactory.makeUndergroundBelt(18, 29, 18, 31);
        buildingFactory.makeUndergroundBelt(20, 28, 20, 31);

        // The third spawner arguments 2, 3 and 0 are the same three values onGameEvent counts, one
        // per lane.
        buildingFactory.makeSpawner(16, 24, 2, 0);
        buildingFactory.makeSpawner(18, 24, 3, 0);
        buildingFactory.makeSpawner(20, 24, 0, 0);

        buildingFactory.createBuilding(1, 16, 36);
        buildingFactory.createBuilding(1, 18, 36);
        buildingFactory.createBuilding(1, 20, 36);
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
        // Both comparisons are against junkCount, so apple and sugar may be two apart. For
        // example, junk 5, sugar 7 differ by 2 and fail, while apple 4, junk 5, sugar 6 pass.
        if (Math.abs(junkCount - sugarCount) > 1) {
            return false;
        }

        if (Math.abs(junkCount - appleCount) > 1) {
            return false;
        }

        return true;
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {
        // Events of any other type are ignored entirely.
        if (gameEvent.type != 0) return;

        // params[0] holds the mineral type
        switch (gameEvent.params[0]) {
            // Values other than 0, 2 and 3 change no counter.
            default:
                break;
            case 0:
                appleCount++;
                break;
            case 2:
                junkCount++;
                break;
            case 3:
                sugarCount++;
                break;
        }
    }
}
