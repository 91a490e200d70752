package yio.tro.bleentoro.game.touch_modes.copy_paste;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.clipboard.GameClipboardManager;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * A rectangle of cells is dragged out; lifting the finger copies its objects to the clipboard and
 * removes the originals. Objects that may not be removed stay on the field and are left out of the
 * clipboard. The mode then returns to moving the camera. TouchModeCopy is the same without the
 * removal, and both are drawn by RenderTmCut.
 */
public class TouchModeCut extends TouchMode {

    public Cell cellOne, cellTwo; // cellOne has the lowest i and j, cellTwo the highest
    public RectangleYio selectionPosition;
    public boolean visible;
    Cell startCell, endCell;


    public TouchModeCut(GameController gameController) {
        super(gameController);
        selectionPosition = new RectangleYio();
        visible = false;
        resetCells();
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        visible = false;
        resetCells();
    }


    @Override
    public void onModeEnd() {
        super.onModeEnd();
        visible = false;
    }


    @Override
    public void touchDown() {
        startCell = getTouchedCell();
        if (startCell == null) return;
        endCell = startCell;
        updateSelection();
        visible = true;
    }


    @Override
    public void touchDrag() {
        if (startCell == null) return;
        Cell cell = getTouchedCell();
        if (cell == null || cell == endCell) return;
        endCell = cell;
        updateSelection();
    }


    @Override
    public void touchUp() {
        if (cellOne != null && cellTwo != null) {
            getClipboardManager().copyObjectsToClipboard(cellOne, cellTwo);
            if (isCutting()) {
                removeOriginals();
            }
        }
        visible = false;
        resetCells();
        gameController.resetTouchMode();
    }


    protected boolean isCutting() {
        return true;
    }


    private void removeOriginals() {
        ObjectsLayer objectsLayer = gameController.objectsLayer;
        ArrayList<GameObject> clipboard = getClipboardManager().clipboard;
        for (GameObject gameObject : new ArrayList<>(clipboard)) {
            // Removing a railway can take neighbours with it, so each object is checked first.
            if (isOnField(gameObject)) {
                objectsLayer.removeObject(gameObject);
            }

            // removeObject keeps an unmodifiable object outside the editor, and a cut does not
            // take it.
            if (isOnField(gameObject)) {
                clipboard.remove(gameObject);
            }
        }
    }


    private boolean isOnField(GameObject gameObject) {
        for (Cell cell : gameObject.getConnectedCells()) {
            if (cell != null && cell.getObject() == gameObject) return true;
        }
        return false;
    }


    private void updateSelection() {
        CellField cellField = gameController.cellField;
        cellOne = cellField.getCell(Math.min(startCell.i, endCell.i), Math.min(startCell.j, endCell.j));
        cellTwo = cellField.getCell(Math.max(startCell.i, endCell.i), Math.max(startCell.j, endCell.j));

        selectionPosition.x = cellOne.getPosition().x;
        selectionPosition.y = cellOne.getPosition().y;
        selectionPosition.width = cellTwo.getPosition().x - cellOne.getPosition().x + cellOne.getSize();
        selectionPosition.height = cellTwo.getPosition().y - cellOne.getPosition().y + cellOne.getSize();
    }


    private void resetCells() {
        startCell = null;
        endCell = null;
        cellOne = null;
        cellTwo = null;
    }


    private Cell getTouchedCell() {
        return gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
    }


    private GameClipboardManager getClipboardManager() {
        return gameController.objectsLayer.clipboardManager;
    }


    @Override
    public GameRender getRender() {
        GameRendersList.renderTmCut.setTm(this);
        return GameRendersList.renderTmCut;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
