/*
 * Base for tests that run on a freshly loaded debug level. onStart loads the level, registers the
 * test for game events and caches the objects layer and its factories. It then lets the subclass
 * place objects in spawnObjects and configure itself in onGameStart, applies the movement speed
 * and starts a RepeatYio with period 30. That timer tags the test as failed once timeCount passes
 * timeLimit. Each move increments timeCount before delegating to moveGameplayTest.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ObjectFactory;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.BuildingFactory;
import yio.tro.bleentoro.game.scenario.GameEventListener;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.RepeatYio;

public abstract class AbstractGameplayTest extends AbstractTest implements GameEventListener {

    protected ObjectsLayer objectsLayer;
    protected ObjectFactory objectFactory;
    public static final int MOVEMENT_SPEED = 10;
    int timeCount;
    int timeLimit;
    RepeatYio<AbstractGameplayTest> repeatCheckTimeLimit;
    protected BuildingFactory buildingFactory;


    @Override
    public void onStart() {
        loadDebugLevel();

        Scenario.getInstance().eventController.addListener(this);

        objectsLayer = gameController.objectsLayer;
        objectFactory = objectsLayer.objectFactory;
        buildingFactory = objectsLayer.buildingFactory;

        // -1 disables the limit. It is reset before spawnObjects and onGameStart, so either of
        // them can call setTimeLimit to set one.
        timeLimit = -1;

        spawnObjects();
        onGameStart();
        objectsLayer.setMovementSpeed(getMovementSpeed());
        // The count is reset after setup, so it starts at zero for this test.
        timeCount = 0;

        repeatCheckTimeLimit = new RepeatYio<AbstractGameplayTest>(this, 30) {
            @Override
            public void performAction() {
                parent.checkTimeLimit();
            }
        };
    }


    protected abstract void onGameStart();


    protected Cell getCell(int x, int y) {
        return gameController.cellField.getCell(x, y);
    }


    protected int getMovementSpeed() {
        return MOVEMENT_SPEED;
    }


    private void checkTimeLimit() {
        // A test that has already ended is not tagged as failed.
        if (!isValid()) return;
        if (timeLimit != -1 && timeCount > timeLimit) {
            tagAsFailed();
        }
    }


    @Override
    public void move() {
        timeCount++;
        repeatCheckTimeLimit.move();
        moveGameplayTest();
    }


    protected void applyActionMode() {
        gameController.applyActionMode();
    }


    protected abstract void moveGameplayTest();


    protected abstract void spawnObjects();


    public void setTimeLimit(int seconds) {
        // For example, 60 seconds at speed 10 gives 3600 / 10 = 360 moves. getMovementSpeed must
        // already return its final value here, since the division uses it.
        timeLimit = seconds * 60; // converted to frames, scaled by movement speed
        timeLimit /= getMovementSpeed();
    }


    protected void loadDebugLevel() {
        yioGdxGame.loadingController.startInstantly(3, null);
    }
}
