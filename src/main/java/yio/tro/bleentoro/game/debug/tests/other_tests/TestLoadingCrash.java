/*
 * Repeatedly sends two key presses through the game's key handler, code 40 from loadGameFromSlot
 * and code 7 from goToMenu. Each is driven by its own RepeatYio built with 150. The validity check
 * always passes.
 */
package yio.tro.bleentoro.game.debug.tests.other_tests;

import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.stuff.RepeatYio;

public class TestLoadingCrash extends AbstractTest{


    RepeatYio<TestLoadingCrash> repeatLoadGame = new RepeatYio<TestLoadingCrash>(this, 150) {
        @Override
        public void performAction() {
            parent.loadGameFromSlot();
        }
    };
    RepeatYio<TestLoadingCrash> repeatGoMenu = new RepeatYio<TestLoadingCrash>(this, 150) {
        @Override
        public void performAction() {
            parent.goToMenu();
        }
    };


    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        return true;
    }


    private void loadGameFromSlot() {
        yioGdxGame.onKeyReactions.keyDown(40);
    }


    private void goToMenu() {
        yioGdxGame.onKeyReactions.keyDown(7);
    }


    @Override
    public void onStart() {
        // The different starting countdowns, 10 and 100, offset the two presses so they do not
        // fire on the same move.
        repeatLoadGame.setCountDown(10);
        repeatGoMenu.setCountDown(100);
    }


    @Override
    public void move() {
        // Both repeaters advance once per move, keeping their offset fixed.
        repeatLoadGame.move();
        repeatGoMenu.move();
    }
}
