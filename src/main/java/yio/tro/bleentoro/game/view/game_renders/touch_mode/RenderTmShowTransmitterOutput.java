/*
 * For every transmitter output in the current touch mode, draws an arrow from its linked input to
 * it, skipping outputs whose input is null. For each output it draws a selection ring at the arrow
 * tip, then a dot at the input, a connecting line and a rotated arrow head, all scaled by the
 * mode's appear factor. The tip lies arrowRadius short of the output's center along the line from
 * the input. It is held in the shared arrowEnd and arrowAngle fields, which updateArrowEnd
 * rewrites before each use.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractTrOutput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterInput;
import yio.tro.bleentoro.game.touch_modes.TouchModeShowTransmitterOutput;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderTmShowTransmitterOutput extends GameRender {

    private TextureRegion arrowTexture, selection;
    private PointYio arrowEnd;
    private double arrowAngle;
    double lineThickness, arrowRadius;
    private TouchModeShowTransmitterOutput tm;
    /**
     * The output currently being drawn. render sets it before calling the helpers, which read it
     * instead of taking a parameter.
     */
    private AbstractTrOutput abstractTrOutput;


    public RenderTmShowTransmitterOutput() {
        lineThickness = GraphicsYio.borderThickness;
        arrowRadius = 6 * lineThickness;
        arrowEnd = new PointYio();
    }


    @Override
    protected void loadTextures() {
        arrowTexture = GraphicsYio.loadTextureRegion("game/railway/arrow.png", true);
        selection = GraphicsYio.loadTextureRegion("game/railway/selection.png", true);
    }


    @Override
    public void render() {
        tm = (TouchModeShowTransmitterOutput) gameController.touchMode;
        for (AbstractTrOutput trOutput : tm.trOutputs) {
            this.abstractTrOutput = trOutput;
            // Skipped because every helper reads input.viewPosition.
            if (this.abstractTrOutput.input == null) continue;
            // Ring and arrow are drawn per output rather than in two global passes, so a later
            // output's ring is painted over any earlier arrow it overlaps.
            renderSelections();
            renderArrows();
        }
    }


    private void renderArrows() {
        updateArrowEnd(abstractTrOutput.input);
        renderSingleArrow(abstractTrOutput.input);
    }


    private void renderSelections() {
        updateArrowEnd(abstractTrOutput.input);
        renderSelection();
    }


    private void renderSelection() {
        GraphicsYio.drawFromCenter(batchMovable, selection, arrowEnd.x, arrowEnd.y, 1.5 * arrowRadius * tm.appearFactor.get());
    }


    private void renderSingleArrow(TransmitterInput input) {
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel,
                input.viewPosition.x, input.viewPosition.y,
                0.2 * arrowRadius * tm.appearFactor.get()
        );
        // Line width follows the camera zoom and is never below 1. For example, thickness 2,
        // appear factor 0.5 and zoom 0.5 give 0.5, which is raised to 1.
        GraphicsYio.drawLine(
                batchMovable,
                gameView.blackPixel,
                input.viewPosition,
                arrowEnd,
                Math.max(1, lineThickness * tm.appearFactor.get() * gameController.cameraController.viewZoomLevel)
        );
        GraphicsYio.drawFromCenterRotated(batchMovable, arrowTexture, arrowEnd.x, arrowEnd.y, arrowRadius * tm.appearFactor.get(), arrowAngle);
    }


    private void updateArrowEnd(TransmitterInput input) {
        arrowEnd.setBy(abstractTrOutput.viewPosition);
        arrowAngle = input.viewPosition.angleTo(abstractTrOutput.viewPosition);
        arrowEnd.relocateRadial(arrowRadius, arrowAngle + Math.PI); // step back from the target's center toward the input
    }


    @Override
    protected void disposeTextures() {
        arrowTexture.getTexture().dispose();
        selection.getTexture().dispose();
    }
}
