package yio.tro.bleentoro.game.touch_modes.editor;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;

/**
 * Editor tool for resource fields. A stroke that starts on a resource deletes resources (red);
 * any other stroke paints them (green). Painting next to a field extends it with its mineral,
 * otherwise each new field takes the next mineral of the level's possible minerals. Lifting the
 * finger applies the stroke, and the mode then returns to moving the camera.
 */
public class TouchModeEditResources extends TouchMode {

    public ArrayList<Cell> cells;
    public boolean deleteMode;
    int resourceType;
    int nextTypeIndex;


    public TouchModeEditResources(GameController gameController) {
        super(gameController);
        cells = new ArrayList<>();
        deleteMode = false;
        resourceType = -1;
        nextTypeIndex = 0;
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
        deleteMode = cell.hasResource();
        if (!deleteMode) {
            resourceType = chooseResourceType(cell);
        }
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
                cell.setResourceType(deleteMode ? -1 : resourceType);
            }
            gameController.cellField.onResourceFieldsUpdated();
        }
        cells.clear();
        gameController.resetTouchMode();
    }


    private int chooseResourceType(Cell cell) {
        for (int dir = 0; dir < 4; dir++) {
            Cell adjacentCell = cell.getAdjacentCell(dir);
            if (adjacentCell != null && adjacentCell.hasResource()) return adjacentCell.resourceType;
        }

        ArrayList<Integer> possibleMinerals = gameController.objectsLayer.mineralsManager.possibleMinerals;
        if (possibleMinerals.size() == 0) return MineralType.APPLE;
        int index = nextTypeIndex % possibleMinerals.size();
        nextTypeIndex = index + 1;
        return possibleMinerals.get(index);
    }


    private void checkToAddCell(Cell cell) {
        // Holes cannot hold resources.
        if (!cell.active) return;
        if (cell.hasResource() != deleteMode) return;
        if (cells.contains(cell)) return;
        cells.add(cell);
    }


    private Cell getTouchedCell() {
        return gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmEditResources;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
