/*
 * Stores the state of the adjacent circuit segment that most recently reported a change, and never
 * drives any segment itself. The flag is cleared at the start of action mode and again in build
 * mode. Each run therefore starts inactive until a segment notifies the receiver.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

/**
 * Signal sink: listens to every adjacent circuit segment and keeps the last state it received.
 * It never drives a segment. Not offered in the construction menu (type 47).
 */
public class SignalReceiver extends AbstractCircuitBuilding {

    /**
     * Only the latest notification counts, so with several segments attached the value follows
     * whichever segment changed last.
     */
    public boolean activated;


    public SignalReceiver(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        activated = false;
    }


    @Override
    protected void initType() {
        type = 47;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // Resets the flag so that no state from a previous run carries over before the segments
        // send their first update.
        activated = false;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        activated = false;
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        activated = source.isActivated();
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        // Returning false here and true in canBeAffectedBySegment makes the receiver a pure sink.
        return false;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return true;
    }


    @Override
    public boolean getOutputState() {
        // Always false, because the receiver sends nothing into the circuit, whatever its
        // activated flag says.
        return false;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSignalReceiver;
    }


    @Override
    public String getNameKey() {
        return "signal_receiver";
    }
}
