package yio.tro.bleentoro.game.debug.tests;

import yio.tro.bleentoro.MovableYio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.menu.MenuControllerYio;

/**
 * A debug test. start() hands it to the movable controller, which calls onStart() and then
 * move() every frame while isValid(). A test stays valid until it fails or isTestValid() turns
 * false.
 */
public abstract class AbstractTest implements MovableYio {

    public static final int RESULT_NONE = 0;
    public static final int RESULT_FAILED = 2;

    protected YioGdxGame yioGdxGame;
    protected GameController gameController;
    protected MenuControllerYio menuControllerYio;
    int result;


    public AbstractTest() {
        result = RESULT_NONE;
    }


    public void setYioGdxGame(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        updateReferences();
    }


    private void updateReferences() {
        gameController = yioGdxGame.gameController;
        menuControllerYio = yioGdxGame.menuControllerYio;
    }


    public void start() {
        result = RESULT_NONE;
        updateReferences();
        yioGdxGame.movableController.addMovable(this);
    }


    public abstract boolean isAutomated();


    protected abstract boolean isTestValid();


    @Override
    public boolean isValid() {
        if (result == RESULT_FAILED) return false;
        return isTestValid();
    }


    public void tagAsFailed() {
        result = RESULT_FAILED;
        System.out.println("Test failed: " + getName());
    }


    public int getResult() {
        return result;
    }


    public String getName() {
        return getClass().getSimpleName();
    }
}
