/*
 * Rebuilds the links between way points of belts, buildings and railways, and ObjectsLayer calls
 * it in phase two of entering action mode. It first resets the way points of every
 * MineralParsingObject found on the cell field, then connects each way point of every belt,
 * building and railway to its non-null neighbours in four directions.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;

public class WayGraphBuilder {

    private ArrayList<Belt> belts;
    private final ObjectsLayer objectsLayer;


    public WayGraphBuilder(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
    }


    /**
     * The reset must come before connecting, or links from the previous action-mode session would
     * remain next to the new ones.
     */
    void buildWayPoints() {
        begin();

        for (Belt belt : objectsLayer.belts) {
            processMineralParsingObject(belt);
        }

        for (Building building : objectsLayer.buildings) {
            processMineralParsingObject(building);
        }

        for (Railway railway : objectsLayer.railwayModel.railways) {
            processMineralParsingObject(railway);
        }
    }


    /**
     * Each way point is connected to every existing neighbour in the four directions; directions
     * without a neighbour are skipped.
     */
    private void processMineralParsingObject(MineralParsingObject mineralParsingObject) {
        WayPoint adjacentPoint;
        for (WayPoint wayPoint : mineralParsingObject.getWayPoints()) {
            for (int i = 0; i < 4; i++) {
                adjacentPoint = wayPoint.getAdjacent(i);
                if (adjacentPoint == null) continue;
                wayPoint.connect(adjacentPoint);
            }
        }
    }


    private void begin() {
        belts = objectsLayer.belts;
        clear();
    }


    /**
     * Scans every cell of the field, so an object covering several cells is reset once per cell it
     * occupies.
     */
    private void clear() {
        CellField cf = objectsLayer.getCellField();

        Cell cell;
        for (int i = 0; i < cf.width; i++) {
            for (int j = 0; j < cf.height; j++) {
                cell = cf.matrix[i][j];

                // Empty cells hold no way points and are skipped.
                if (!cell.hasObject()) continue;

                GameObject object = cell.getObject();

                if (object instanceof MineralParsingObject) {
                    ((MineralParsingObject) object).resetWayPoints();
                }
            }
        }
    }
}
