/*
 * Player-operated switch that drives circuit segments but never listens to them. Clicking it in
 * action mode flips activated and tells the wires manager, which can read the new value through
 * getOutputState. Both mode changes reset it to off, so each action-mode run starts with the
 * switch off.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class LogicTumbler extends AbstractCircuitBuilding{

    public boolean activated;


    public LogicTumbler(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        resetActivated();
    }


    @Override
    protected void initType() {
        type = 38;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        resetActivated();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        resetActivated();
    }


    private void resetActivated() {
        activated = false;
    }


    /**
     * Toggles the value and always notifies the wires manager, so each click causes exactly one
     * update.
     */
    public void switchActivatedStatus() {
        if (activated) {
            activated = false;
        } else {
            activated = true;
        }

        objectsLayer.wiresManager.onCircuitObjectChangedState(this);
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicTumbler;
    }


    @Override
    public String getNameKey() {
        return "logic_tumbler";
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {
        // don't respond to anything
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        // Acts purely as a signal source: it may drive a segment on any side, while
        // canBeAffectedBySegment rejects every segment.
        return true;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean getOutputState() {
        return activated;
    }


    @Override
    public boolean onClickedInActionMode() {
        switchActivatedStatus();
        return true;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }
}
