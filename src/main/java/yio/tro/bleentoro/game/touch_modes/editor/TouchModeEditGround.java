package yio.tro.bleentoro.game.touch_modes.editor;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;

/**
 * Editor tool for holes. The first touched cell decides the stroke: on a hole it adds floor, on
 * floor it makes holes. Cells are collected while dragging and changed when the finger is lifted;
 * the mode then returns to moving the camera. Cells with objects never become holes.
 */
public class TouchModeEditGround extends TouchMode {

    public ArrayList<Cell> cells;
    public boolean addMode;


    public TouchModeEditGround(GameController gameController) {
        super(gameController);
        cells = new ArrayList<>();
        addMode = false;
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
        addMode = !cell.active;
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
        if (cells.size() > 0) {
            for (Cell cell : cells) {
                cell.setActive(addMode);
            }
            // Redraws the ground and drops resources of the new holes from the list.
            gameController.cellField.onResourceFieldsUpdated();
        }
        cells.clear();
        gameController.resetTouchMode();
    }


    private void checkToAddCell(Cell cell) {
        if (cells.contains(cell)) return;
        if (cell.active == addMode) return;
        if (!addMode && cell.hasObject()) return;
        cells.add(cell);
    }


    private Cell getTouchedCell() {
        return gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmEditGround;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
