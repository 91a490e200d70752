/*
 * Base class for circuit buildings. It refuses minerals, reports zero power usage, and gives
 * subclasses helpers to find the wires next to them. isSegmentAtDirection tests whether the
 * neighbour in a direction is a wire on a given segment. adjustAngleByNearbyObjects turns the
 * building relative to the first adjacent wire it finds.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitObject;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;

public abstract class AbstractCircuitBuilding extends Building implements ElectricCircuitObject{


    public AbstractCircuitBuilding(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    public boolean canReceiveMineral() {
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    /**
     * Returns false when there is no neighbour or it is not a wire, so callers may pass any
     * direction.
     */
    protected boolean isSegmentAtDirection(ElectricCircuitSegment segment, int dir) {
        GameObject gameObject = getAdjacent(dir);
        if (gameObject == null || !(gameObject instanceof Wire)) return false;
        Wire wire = (Wire) gameObject;
        return wire.segment == segment;
    }


    @Override
    public double getPowerUsage() {
        return 0;
    }


    /**
     * Scans directions 0 to 3 in order and stops at the first adjacent wire, setting direction to
     * that wire's direction rotated by dirDelta. For example, a wire at direction 2 with dirDelta
     * 1 gives rotate(2, 1). With no adjacent wire the direction is left unchanged.
     */
    protected void adjustAngleByNearbyObjects(int dirDelta) {
        for (int dir = 0; dir < 4; dir++) {
            GameObject adjacent = getAdjacent(dir);
            if (adjacent != null && adjacent instanceof Wire) {
                int wantedDir = Direction.rotate(dir, dirDelta);
                if (direction != wantedDir) {
                    setDirection(wantedDir);
                }
                break;
            }
        }
    }
}
