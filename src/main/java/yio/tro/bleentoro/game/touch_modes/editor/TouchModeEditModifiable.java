package yio.tro.bleentoro.game.touch_modes.editor;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;

/**
 * Editor tool that locks or unlocks objects. A stroke that starts on a locked object unlocks
 * (gray), any other stroke locks (red). Lifting the finger applies it to every object under the
 * collected cells, and the mode then returns to moving the camera.
 */
public class TouchModeEditModifiable extends TouchMode {

    public ArrayList<Cell> cells;
    public boolean forbidMode;


    public TouchModeEditModifiable(GameController gameController) {
        super(gameController);
        cells = new ArrayList<>();
        forbidMode = true;
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        cells.clear();
    }


    @Override
    public void touchDown() {
        cells.clear();
        Cell cell = getTouchedCell();
        if (cell == null) return;
        forbidMode = !cell.hasObject() || cell.getObject().isModifiable();
        checkToAddCell(cell);
    }


    @Override
    public void touchDrag() {
        Cell cell = getTouchedCell();
        if (cell == null) return;
        checkToAddCell(cell);
    }


    @Override
    public void touchUp() {
        for (Cell cell : cells) {
            if (!cell.hasObject()) continue;
            applyToObject(cell.getObject());
        }
        cells.clear();
        gameController.resetTouchMode();
    }


    /**
     * A railway's station and wagon are not cell objects, so they follow their railway.
     */
    private void applyToObject(GameObject gameObject) {
        gameObject.setModifiable(!forbidMode);
        if (!(gameObject instanceof Railway)) return;

        Railway railway = (Railway) gameObject;
        if (railway.hasRailwayStation()) {
            railway.railwayStation.setModifiable(!forbidMode);
        }
        if (railway.hasWagon()) {
            railway.getWagon().setModifiable(!forbidMode);
        }
    }


    private void checkToAddCell(Cell cell) {
        if (!cell.active) return;
        if (cells.contains(cell)) return;
        cells.add(cell);
    }


    private Cell getTouchedCell() {
        return gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmEditModifiable;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
