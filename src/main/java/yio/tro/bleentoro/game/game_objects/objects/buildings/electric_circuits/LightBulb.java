/*
 * A sink that shows the state of one wire. It reads the segment at direction rotated by +1 and
 * copies that segment's activated flag into its own activated field. It never drives a segment,
 * and its output state is always false. Its activated flag is cleared at construction, when action
 * mode starts and when build mode is applied. When relocated during construction it takes the
 * first adjacent wire's direction rotated by -1.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class LightBulb extends AbstractCircuitBuilding{

    public boolean activated;


    public LightBulb(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        resetActivated();
    }


    @Override
    protected void initType() {
        type = 31;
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


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        // Goes through setActivated, so the toggle only happens when the incoming value differs
        // from the current one.
        setActivated(source.isActivated());
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        // The only input side is direction rotated by +1, and a wire on any other side is ignored.
        return isSegmentAtDirection(segment, Direction.rotate(direction, 1));
    }


    @Override
    public boolean getOutputState() {
        return false;
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(-1);
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLightBulb;
    }


    private void resetActivated() {
        activated = false;
    }


    public void setActivated(boolean activated) {
        // Toggling only on a difference means onActivatedStatusChanged runs once for each real
        // change.
        if (this.activated != activated) {
            switchActivatedStatus();
        }
    }


    /**
     * Flips unconditionally, so a direct call toggles the bulb even without a circuit signal.
     */
    public void switchActivatedStatus() {
        if (activated) {
            activated = false;
        } else {
            activated = true;
        }
        onActivatedStatusChanged();
    }


    private void onActivatedStatusChanged() {

    }


    @Override
    public String getNameKey() {
        return "lightbulb";
    }
}
