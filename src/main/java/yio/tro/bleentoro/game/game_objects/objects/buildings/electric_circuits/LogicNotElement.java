/*
 * An inverter of type 32. It reads the segment at direction rotated by +1 and drives the segment
 * at direction rotated by -1 with the negated value, calling the wires manager only when the
 * output changes. The output is set to false when action mode starts and takes the inverted value
 * only once a circuit change arrives. When relocated during construction it turns to the first
 * adjacent wire's direction rotated by +1.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class LogicNotElement extends AbstractCircuitBuilding {

    boolean outputState;


    public LogicNotElement(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputState = false;
    }


    @Override
    protected void initType() {
        type = 32;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicNotElement;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        outputState = false;
    }


    @Override
    public String getNameKey() {
        return "logic_not";
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(1);
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        // An inactive input gives true, and an active input gives false.
        boolean newOutputValue = !(source.activated);
        if (outputState != newOutputValue) {
            outputState = newOutputValue;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        // The output side is direction rotated by -1, opposite the input side at +1, and any other
        // neighbour is ignored.
        return isSegmentAtDirection(segment, Direction.rotate(direction, -1));
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return isSegmentAtDirection(segment, Direction.rotate(direction, 1));
    }


    @Override
    public boolean getOutputState() {
        return outputState;
    }

}
