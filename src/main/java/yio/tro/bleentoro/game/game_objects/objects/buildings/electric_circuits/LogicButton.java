/*
 * A touch-driven 2x2 signal source. A touch in action mode activates it and calls the wires
 * manager. While active, it counts down MIN_SIGNAL_DELAY ticks and then switches off on the first
 * tick with no touches on screen. It takes no input, reports that it can affect any segment, and
 * uses activated as its output.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class LogicButton extends AbstractCircuitBuilding {

    /**
     * The minimum number of ticks the signal is held after it changes.
     */
    public static final int MIN_SIGNAL_DELAY = 6;
    public boolean activated;
    /**
     * Reloaded to MIN_SIGNAL_DELAY on every state change, but it only counts down while the button
     * is active.
     */
    int resetCountDown;

    public LogicButton(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        resetActivated();
    }


    @Override
    protected void initType() {
        type = 30;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 2;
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


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        if (activated) {
            // Counting from 6 takes six ticks to reach 0, so the earliest release is on the
            // seventh tick. It is held longer while any touch remains anywhere on screen, not just
            // on the button.
            if (resetCountDown > 0) {
                resetCountDown--;
            } else {
                if (objectsLayer.gameController.currentTouchCount == 0) {
                    setActivated(false);
                }
            }
        }
    }


    public void setActivated(boolean activated) {
        if (this.activated != activated) {
            this.activated = activated;
            resetCountDown = MIN_SIGNAL_DELAY;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {

    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        // Accepts every segment, with no check of which side the wire is on.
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
    public boolean onTouchDownInActionMode() {
        setActivated(true);
        return true;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicButton;
    }


    @Override
    public String getNameKey() {
        return "logic_button";
    }

}
