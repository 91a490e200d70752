/*
 * Debug mode that hands per-frame work to a DebugControllerInfo built in createGameObjects.
 * createGameObjects must run before move, since debugController is null until then and move would
 * throw.
 */
package yio.tro.bleentoro.game.game_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.debug.DebugController;
import yio.tro.bleentoro.game.debug.DebugControllerInfo;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class ModeDebug extends GameMode{

    DebugController debugController;


    public ModeDebug(GameController gameController) {
        super(gameController);
    }


    @Override
    protected String getNameKey() {
        return "debug";
    }


    @Override
    public int getIndex() {
        return 4;
    }


    @Override
    public void createGameObjects() {
        // Each call replaces the previous controller, so state from an earlier debug session is
        // not carried over.
        debugController = new DebugControllerInfo(gameController);
    }


    /**
     * Empty, and isRestartSupported keeps the inherited false.
     */
    @Override
    public void restartGame() {

    }


    @Override
    public void move() {
        // Forwards each move call one-to-one to the controller.
        debugController.move();
    }


    @Override
    public boolean isGameLost() {
        return false;
    }


    @Override
    public boolean isGameWon() {
        return false;
    }


    @Override
    public void onObjectSelected(GameObject selectedObject) {

    }


    @Override
    public void onObjectDeselected(GameObject previouslySelectedObject) {

    }


    @Override
    public void createAfterGameScene() {

    }


    @Override
    public void onGameResumed() {

    }


    @Override
    public void onGameObjectBuilt(GameObject gameObject) {

    }
}
