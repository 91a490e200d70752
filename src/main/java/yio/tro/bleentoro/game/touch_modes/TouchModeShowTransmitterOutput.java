package yio.tro.bleentoro.game.touch_modes;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractTrOutput;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * On while a transmitter output or lantern is selected: an arrow points from its linked input to
 * it. Touches move the camera; the mode ends with the selection.
 */
public class TouchModeShowTransmitterOutput extends TouchMode {

    public ArrayList<AbstractTrOutput> trOutputs;
    public FactorYio appearFactor;
    GameObject selectedObject;


    public TouchModeShowTransmitterOutput(GameController gameController) {
        super(gameController);
        trOutputs = new ArrayList<>();
        appearFactor = new FactorYio();
        selectedObject = null;
    }


    /**
     * AbstractTrOutput.onSelected switches to this mode right after the layer took the selection,
     * so the selected object is the output to show.
     */
    @Override
    public void onModeBegin() {
        trOutputs.clear();
        selectedObject = gameController.objectsLayer.selectedObject;
        if (selectedObject instanceof AbstractTrOutput) {
            trOutputs.add((AbstractTrOutput) selectedObject);
        }
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
    }


    @Override
    public void move() {
        appearFactor.move();
        if (gameController.touchMode != this) return;
        if (gameController.objectsLayer.selectedObject != selectedObject) {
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
        return false;
    }


    @Override
    public GameRender getRender() {
        return GameRendersList.renderTmShowTransmitterOutput;
    }
}
