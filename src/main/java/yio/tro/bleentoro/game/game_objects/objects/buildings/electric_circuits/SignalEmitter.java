package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

/**
 * Constant signal source: in action mode it keeps every adjacent circuit segment switched on.
 * It ignores incoming state. Not offered in the construction menu (type 46).
 */
public class SignalEmitter extends AbstractCircuitBuilding {

    boolean outputState;


    public SignalEmitter(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputState = false;
    }


    @Override
    protected void initType() {
        type = 46;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        outputState = true;
    }


    /**
     * The segments are built in phase one; like a generator, the emitter tells them about its
     * state in phase two, so they switch on before the warm-up of phase three.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        objectsLayer.wiresManager.onCircuitObjectChangedState(this);
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        outputState = false;
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        // don't respond to anything
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return true;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean getOutputState() {
        return outputState;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSignalEmitter;
    }


    @Override
    public String getNameKey() {
        return "signal_emitter";
    }
}
