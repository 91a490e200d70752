package yio.tro.bleentoro.game.touch_modes.editor;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.touch_modes.TouchMode;

/**
 * Editor bucket fill: lifting the finger on a hole turns the whole region of holes connected to
 * it (side by side) into floor. The mode then returns to moving the camera.
 */
public class TouchModeFillFloor extends TouchMode {

    private final ArrayList<Cell> queue;


    public TouchModeFillFloor(GameController gameController) {
        super(gameController);
        queue = new ArrayList<>();
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
    }


    @Override
    public void touchDown() {

    }


    @Override
    public void touchDrag() {

    }


    @Override
    public void touchUp() {
        Cell cell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        if (cell != null && !cell.active) {
            fill(cell);
            gameController.cellField.onResourceFieldsUpdated();
        }
        gameController.resetTouchMode();
    }


    private void fill(Cell startCell) {
        // A cell is activated when queued, so it is never queued twice.
        queue.clear();
        startCell.setActive(true);
        queue.add(startCell);
        while (queue.size() > 0) {
            Cell cell = queue.remove(queue.size() - 1);
            for (int dir = 0; dir < 4; dir++) {
                Cell adjacentCell = cell.getAdjacentCell(dir);
                if (adjacentCell == null || adjacentCell.active) continue;
                adjacentCell.setActive(true);
                queue.add(adjacentCell);
            }
        }
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
