/*
 * Shows the current link from a transmitter input to its output while that output is being
 * changed. A small black dot marks the input. If an output exists, a selection ring and an
 * arrowhead are drawn near the output, with a black line joining them to the input. Sizes follow
 * the touch mode's appear factor. updateArrow fills arrowEnd and arrowAngle, which the later
 * drawing steps read, so it has to run first.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractTrOutput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterInput;
import yio.tro.bleentoro.game.touch_modes.TouchModeChangeTransmitterOutput;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderTmChangeTransmitterOutput extends GameRender{

    AbstractTrOutput output;
    private TextureRegion arrowTexture, selection;
    TransmitterInput transmitterInput;
    TouchModeChangeTransmitterOutput tm;
    double lineThickness = GraphicsYio.borderThickness;
    /**
     * The input dot is 0.2 of this radius and the output selection is 1.5 of it.
     */
    double arrowRadius = lineThickness * 6;
    private double arrowAngle;
    private PointYio arrowEnd = new PointYio();


    @Override
    protected void loadTextures() {
        arrowTexture = GraphicsYio.loadTextureRegion("game/railway/arrow.png", true);
        selection = GraphicsYio.loadTextureRegion("game/railway/selection.png", true);
    }


    @Override
    public void render() {
        // The cast requires the current touch mode to be the transmitter-output mode.
        tm = (TouchModeChangeTransmitterOutput) gameController.touchMode;
        transmitterInput = tm.transmitterInput;
        renderInputDot();
        // With no output only the input dot is drawn.
        if (!transmitterInput.hasOutput()) return;
        output = transmitterInput.output;

        updateArrow();
        renderOutputSelection();
        renderLine();
        renderArrow();
    }


    private void renderArrow() {
        GraphicsYio.drawFromCenterRotated(batchMovable, arrowTexture, arrowEnd.x, arrowEnd.y, tm.appearFactor.get() * arrowRadius, arrowAngle);
    }


    private void renderLine() {
        // Thickness also scales with the camera zoom level, and it never goes below 1 pixel. For
        // example, a border of 2 at zoom 0.3 and full appearance gives 0.6, which is raised to 1.
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, transmitterInput.viewPosition, arrowEnd,
                Math.max(1, tm.appearFactor.get() * lineThickness * gameController.cameraController.viewZoomLevel));
    }


    private void updateArrow() {
        arrowEnd.setBy(output.viewPosition);
        arrowAngle = transmitterInput.viewPosition.angleTo(output.viewPosition);
        // The arrow tip is pulled back from the output by arrowRadius toward the input, so it sits
        // short of the output's center.
        arrowEnd.relocateRadial(arrowRadius, arrowAngle + Math.PI);
    }


    private void renderInputDot() {
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel, transmitterInput.viewPosition.x, transmitterInput.viewPosition.y,
                tm.appearFactor.get() * 0.2 * arrowRadius);
    }


    private void renderOutputSelection() {
        GraphicsYio.drawFromCenter(batchMovable, selection, arrowEnd.x, arrowEnd.y, tm.appearFactor.get() * 1.5 * arrowRadius);
    }


    @Override
    protected void disposeTextures() {
        arrowTexture.getTexture().dispose();
        selection.getTexture().dispose();
    }
}
