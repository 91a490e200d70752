/*
 * A transmitter output building of type 39 that cannot be rotated. It ignores circuit changes and
 * reports that it neither affects nor is affected by any segment, so its state changes only
 * through the inherited transmitter input link.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class Lantern extends AbstractTrOutput{

    public Lantern(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 39;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLantern;
    }


    @Override
    public String getNameKey() {
        return "lantern";
    }


    /**
     * Left empty because this building's state is driven only by its transmitter input, not by
     * wires.
     */
    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {

    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    /**
     * Returning false here and in canBeAffectedBySegment means no wire segment is treated as its
     * input or its output.
     */
    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return false;
    }
}
