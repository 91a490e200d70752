/*
 * Deletes whatever object sits in the cell under the converted touch point, both on press and on
 * every drag step, so a drag clears each object it passes over. Releasing the touch calls
 * resetTouchMode, so each use lasts one gesture.
 */
package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class TouchModeRemove extends TouchMode {

    public TouchModeRemove(GameController gameController) {
        super(gameController);
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        // Clears any selection when the mode starts.
        gameController.objectsLayer.deselect();
    }


    @Override
    public void touchDown() {
        // Null when the point falls outside the cell field; cells without an object are skipped.
        Cell cellByPoint = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        if (cellByPoint != null && cellByPoint.hasObject()) {
            gameController.objectsLayer.removeObject(cellByPoint.getObject());
        }
    }


    @Override
    public void touchDrag() {
        // Repeats the press logic, so each cell reached during a drag is cleared.
        Cell cellByPoint = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        if (cellByPoint != null && cellByPoint.hasObject()) {
            gameController.objectsLayer.removeObject(cellByPoint.getObject());
        }
    }


    @Override
    public void touchUp() {
        gameController.resetTouchMode();
    }


    @Override
    public boolean onClick() {
        return false;
    }
}
