/*
 * Keeps the list of wires and electric circuit segments and reacts to game mode changes. When
 * action mode is applied, phase one rebuilds the segments with ElectricCircuitBuilder and phase
 * three warms them up and then recomputes which buildings are enabled. Going back to build mode
 * clears every wire's segment. While warmUpMode is set, power station state changes are ignored,
 * so building enable status is recomputed once after warm-up rather than on each change.
 */
package yio.tro.bleentoro.game.game_objects.objects.wires;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;

public class WiresManager implements ActionModeListener{

    ObjectsLayer objectsLayer;
    public ArrayList<Wire> wires;
    public ArrayList<ElectricCircuitSegment> circuitSegments;
    ElectricCircuitBuilder circuitBuilder;
    /**
     * True only while warmUpLogicCircuits runs; it stops onPowerStationChangedState from
     * recomputing building status on each change.
     */
    public boolean warmUpMode;


    public WiresManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        objectsLayer.gameController.addModeListener(this);

        wires = new ArrayList<>();
        circuitSegments = new ArrayList<>();

        circuitBuilder = new ElectricCircuitBuilder(this);

        warmUpMode = false;
    }


    public void move() {
        for (Wire wire : wires) {
            wire.move();
        }
    }


    /**
     * Wires are moved before segments, so segment updates see this frame's wire state.
     */
    public void moveInActionMode() {
        for (Wire w : wires) {
            w.moveInActionMode();
        }

        for (ElectricCircuitSegment segment : circuitSegments) {
            segment.move();
        }
    }


    public void onPowerStationChangedState(LogicPowerStation station) {
        if (warmUpMode) return;

        updateBuildingsEnableStatus();
    }


    /**
     * Enables every building first and then lets each LogicPowerStation disable its neighbours, so
     * a building stays disabled only if some station disables it in this pass.
     */
    private void updateBuildingsEnableStatus() {
        activateAllBuildings();
        for (Building building : objectsLayer.buildings) {
            if (!(building instanceof LogicPowerStation)) continue;

            LogicPowerStation station = (LogicPowerStation) building;
            station.deactivateNearbyBuildings();
        }
    }


    private void activateAllBuildings() {
        for (Building building : objectsLayer.buildings) {
            building.setEnabled(true);
        }
    }


    /**
     * Only wires are tracked here; any other object gives false without being looked up.
     */
    public boolean removeObjectFromArrays(GameObject object) {
        if (object instanceof Wire) {
            return Yio.removeByIterator(wires, object);
        }

        return false;
    }


    public void linkTwoWires(Wire wire1, Wire wire2) {
        if (wire1 == null || wire2 == null) return;

        wire1.addLinkedObject(wire2);
        wire2.addLinkedObject(wire1);
    }


    public void onWireViewTypeChanged(Wire wire) {

    }


    /**
     * Looks at the four neighbours of every cell the object covers and asks the segment of each
     * adjacent wire to re-check its state. Neighbours belonging to the same object are skipped,
     * and so are wires that have no segment yet.
     */
    public void onCircuitObjectChangedState(GameObject object) {
        for (Cell cell : object.getConnectedCells()) {
            for (int i = 0; i < 4; i++) {
                Cell adj = cell.getAdjacentCell(i);
                if (adj == null) continue;

                GameObject adjObject = adj.getObject();
                if (adjObject == null) continue;
                if (adjObject == object) {
                    continue;
                }
                if (adjObject instanceof Wire) {
                    Wire wire = (Wire) adjObject;
                    if (wire.segment == null) continue;
                    wire.segment.checkToUpdateState();
                }
            }
        }
    }


    @Override
    public void onApplyActionModePhaseOne() {
        circuitBuilder.perform();
    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {
        // Warm-up must come before the status update: power station changes made during warm-up
        // are skipped, so this single call applies their final state.
        warmUpLogicCircuits();
        updateBuildingsEnableStatus();
    }


    private void warmUpLogicCircuits() {
        warmUpMode = true;
        for (ElectricCircuitSegment circuitSegment : circuitSegments) {
            circuitSegment.warmUp();
        }
        warmUpMode = false;
    }


    @Override
    public void onApplyBuildMode() {
        // Dropping every segment makes each wire report not activated until the circuits are
        // rebuilt in the next action-mode phase one.
        for (Wire wire : wires) {
            wire.resetSegment();
        }
    }
}
