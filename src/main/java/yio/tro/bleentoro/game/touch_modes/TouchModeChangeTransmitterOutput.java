/*
 * Holds the selected TransmitterInput and an appear animation for its arrow. move() checks each
 * frame that the input is still selected and resets the touch mode otherwise. Camera touches pass
 * straight through, and onClick retargets the input. The arrow animation starts over both when the
 * mode begins and after each change of output. setTransmitterInput must come before any click,
 * since onClick reads transmitterInput.output directly.
 */
package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractTrOutput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterInput;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * On while a transmitter input is selected: an arrow shows its output, and tapping a transmitter
 * output or lantern links the input to it (links stay one to one). Other touches move the camera;
 * the mode ends with the selection.
 */
public class TouchModeChangeTransmitterOutput extends TouchMode {

    public TransmitterInput transmitterInput;
    /**
     * Progress of the arrow's appear animation, public so the render can read it; setValues(0, 0)
     * restarts it from zero.
     */
    public FactorYio appearFactor;


    public TouchModeChangeTransmitterOutput(GameController gameController) {
        super(gameController);
        transmitterInput = null;
        appearFactor = new FactorYio();
    }


    public void setTransmitterInput(TransmitterInput transmitterInput) {
        this.transmitterInput = transmitterInput;
    }


    @Override
    public void onModeBegin() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public void move() {
        // The animation advances before the mode check, so it keeps moving even when another touch
        // mode is current.
        appearFactor.move();
        if (gameController.touchMode != this) return;
        // Any other selection, including none (selectedObject null), ends the mode.
        if (gameController.objectsLayer.selectedObject != transmitterInput) {
            gameController.resetTouchMode();
        }
    }


    @Override
    public void touchDown() {
        gameController.cameraController.touchDown();
    }


    @Override
    public void touchDrag() {
        gameController.cameraController.touchDrag();
    }


    @Override
    public void touchUp() {
        gameController.cameraController.touchUp();
    }


    @Override
    public boolean onClick() {
        Cell cell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        // Any AbstractTrOutput subclass qualifies; a tap off the field, on an empty cell or on
        // another object returns false.
        if (cell == null || !(cell.getObject() instanceof AbstractTrOutput)) return false;
        AbstractTrOutput output = (AbstractTrOutput) cell.getObject();
        // Linking to the output already set returns true without touching the link or the
        // animation.
        if (transmitterInput.output != output) {
            transmitterInput.setOutput(output);
            appearFactor.setValues(0, 0);
            appearFactor.appear(3, 1.5);
        }
        return true;
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmChangeTransmitterOutput;
    }
}
