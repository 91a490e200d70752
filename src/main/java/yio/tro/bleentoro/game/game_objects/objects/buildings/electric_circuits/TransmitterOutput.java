/*
 * Sending end of a wireless link: the paired TransmitterInput calls onInputChangedState on it, and
 * it can drive only a segment on the side it faces. It ignores circuit changes on its own wires,
 * and its link fields and outId come from AbstractTrOutput.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class TransmitterOutput extends AbstractTrOutput{

    public TransmitterOutput(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 36;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderTransmitterOutput;
    }


    @Override
    public String getNameKey() {
        return "transmitter_output";
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(0);
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {
        // do nothing
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return isSegmentAtDirection(segment, direction);
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        // Takes nothing from wires; its state comes only from the linked input.
        return false;
    }
}
