/*
 * Opens the snake scene on start and does nothing on move. It is not automated and its validity
 * check always returns false.
 */
package yio.tro.bleentoro.game.debug.tests.other_tests;

import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class TestSceneSnake extends AbstractTest {

    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        return false;
    }


    @Override
    public void onStart() {
        Scenes.snake.create();
    }


    @Override
    public void move() {

    }
}
