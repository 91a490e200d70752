/*
 * burnCount is reset when the game starts and increases on each BURNED_MINERAL event. isTestValid
 * keeps the test running only while the count stays below getBurnLimit. Subclasses tune both
 * limits by overriding the two getters.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.game.scenario.GameEvent;

/**
 * Automated test that passes once getBurnLimit() minerals were burned, and fails when that takes
 * longer than getTimeLimit() seconds.
 */
public abstract class AbstractBurnTest extends AbstractGameplayTest {

    int burnCount;


    @Override
    protected void onGameStart() {
        burnCount = 0;
        applyActionMode();
        setTimeLimit(getTimeLimit());
    }


    protected int getBurnLimit() {
        return 10;
    }


    protected int getTimeLimit() {
        return 30;
    }


    @Override
    protected void moveGameplayTest() {

    }


    @Override
    public boolean isAutomated() {
        return true;
    }


    @Override
    protected boolean isTestValid() {
        // With the default limit of 10, counts 0 through 9 keep the test valid, and the tenth burn
        // makes 10 < 10 false.
        return burnCount < getBurnLimit();
    }


    @Override
    public void onGameEvent(GameEvent gameEvent) {
        // Any other event type leaves the count unchanged.
        if (gameEvent.type != GameEvent.BURNED_MINERAL) return;
        burnCount++;
    }
}
