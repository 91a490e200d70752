package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;

/**
 * The default mode: dragging moves the camera, two fingers zoom it, and a tap is left to the cell
 * field, which selects what is under it.
 */
public class TouchModeMoveCamera extends TouchMode {

    public TouchModeMoveCamera(GameController gameController) {
        super(gameController);
    }


    @Override
    public void touchDown() {
        gameController.cameraController.touchDown();
    }


    @Override
    public void touchDrag() {
        gameController.cameraController.touchDrag();
    }


    @Override
    public void touchUp() {
        gameController.cameraController.touchUp();
    }


    @Override
    public boolean onClick() {
        return false;
    }
}
