/*
 * Keeps the selected TeleportIn and an appear animation for its arrow. Each frame, move() compares
 * the selection with teleportIn and resets the touch mode once they differ. Drags go to the
 * camera, and onClick does the linking. The arrow animation restarts when the mode begins and
 * again for each new link. setTeleportIn must be called before any click, because onClick reads
 * teleportIn.output directly.
 */
package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportIn;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * On while a teleport input is selected: an arrow shows its exit, and tapping another teleport
 * output links the input to it. Other touches move the camera; the mode ends with the selection.
 */
public class TouchModeChangeTeleportOutput extends TouchMode {

    public TeleportIn teleportIn;
    /**
     * Progress of the arrow's appear animation, read through the public field and restarted from 0
     * by setValues(0, 0).
     */
    public FactorYio appearFactor;


    public TouchModeChangeTeleportOutput(GameController gameController) {
        super(gameController);
        teleportIn = null;
        appearFactor = new FactorYio();
    }


    public void setTeleportIn(TeleportIn teleportIn) {
        this.teleportIn = teleportIn;
    }


    @Override
    public void onModeBegin() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public void move() {
        // The factor advances before the mode check, so the animation moves on even when this is
        // not the current mode.
        appearFactor.move();
        if (gameController.touchMode != this) return;
        // Selecting another object, or none (selectedObject null), ends the mode.
        if (gameController.objectsLayer.selectedObject != teleportIn) {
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
        Cell cell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        // Returns false for taps outside the field, on empty cells or on any object that is not a
        // TeleportOut.
        if (cell == null || !(cell.getObject() instanceof TeleportOut)) return false;
        TeleportOut teleportOut = (TeleportOut) cell.getObject();
        // Tapping the current output again returns true without restarting the arrow.
        if (teleportIn.output != teleportOut) {
            teleportIn.setOutput(teleportOut);
            appearFactor.setValues(0, 0);
            appearFactor.appear(3, 1.5);
        }
        return true;
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmChangeTeleportOutput;
    }
}
