/*
 * Keeps objects on the cell field aware of their surroundings: it notifies neighbouring objects
 * when one is connected, and it empties cells when an object is removed.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class ReferenceController {

    ObjectsLayer objectsLayer;


    public ReferenceController(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
    }


    /**
     * Visits the four adjacent cells and passes the connected object to each neighbour's handler;
     * a null main cell, missing neighbours and empty cells are skipped.
     */
    public void onObjectConnected(Cell mainCell, GameObject connectedObject) {
        if (mainCell == null) return;

        Cell adjacentCell;
        for (int i = 0; i < 4; i++) {
            adjacentCell = mainCell.getAdjacentCell(i);
            if (adjacentCell == null) continue;
            if (!adjacentCell.hasObject()) continue;
            adjacentCell.getObject().onObjectConnectedToNearbyCell(connectedObject);
        }
    }


    /**
     * Each connected cell is emptied before the object handles its own disconnection.
     */
    public void onObjectRemoved(GameObject gameObject) {
        for (Cell cell : gameObject.getConnectedCells()) {
            cell.resetObject();
        }
        gameObject.onThisDisconnected();
    }
}
