/*
 * Shows the links of one selected teleport output. setSelectedTeleport stores the output,
 * onModeBegin fades appearFactor in from zero, and each move checks whether the objects layer
 * still has that output selected, resetting the touch mode once it does not. Touches only move the
 * camera, and getRender hands the frame to renderTmShowTeleportOut.
 */
package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * On while a teleport output is selected: arrows point from every linked input to it. Touches
 * move the camera; the mode ends with the selection.
 */
public class TouchModeShowTeleportOut extends TouchMode {

    public TeleportOut selectedTeleport;
    public FactorYio appearFactor;


    public TouchModeShowTeleportOut(GameController gameController) {
        super(gameController);
        selectedTeleport = null;
        appearFactor = new FactorYio();
    }


    public void setSelectedTeleport(TeleportOut selectedTeleport) {
        this.selectedTeleport = selectedTeleport;
    }


    @Override
    public void onModeBegin() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public void move() {
        appearFactor.move();
        // The selection check runs only while this is the current mode, so a move call after
        // another mode has taken over cannot reset that mode.
        if (gameController.touchMode != this) return;
        if (gameController.objectsLayer.selectedObject != selectedTeleport) {
            gameController.resetTouchMode();
        }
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
        // Returning false lets the tap reach the cell field; selecting something else there ends
        // this mode on the next move.
        return false;
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmShowTeleportOut;
    }
}
