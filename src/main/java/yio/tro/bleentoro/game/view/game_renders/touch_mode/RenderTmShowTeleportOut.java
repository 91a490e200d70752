/*
 * Shows which teleport inputs feed the teleport output selected in the current touch mode. For
 * each input an arrow tip is computed that sits arrowRadius short of the output's center, on the
 * line from that input. A first pass draws a selection ring at every tip. A second pass draws a
 * dot at each input, a line to its tip and a rotated arrow head there. Every size is multiplied by
 * the mode's appear factor, so the arrows grow in as the mode appears.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportIn;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.touch_modes.TouchModeShowTeleportOut;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderTmShowTeleportOut extends GameRender {

    private TextureRegion arrowTexture, selection;
    /**
     * Scratch point shared by both passes; updateArrowEnd rewrites it and arrowAngle before each
     * draw.
     */
    private PointYio arrowEnd;
    private double arrowAngle;
    double lineThickness, arrowRadius;
    private TouchModeShowTeleportOut tm;
    private TeleportOut selectedTeleport;


    public RenderTmShowTeleportOut() {
        lineThickness = GraphicsYio.borderThickness;
        // Arrow head radius is six border widths; the selection ring uses 1.5 times this and the
        // input dot 0.2 times.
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
        // The cast requires the active touch mode to be a TouchModeShowTeleportOut whenever this
        // render runs.
        tm = (TouchModeShowTeleportOut) gameController.touchMode;
        selectedTeleport = tm.selectedTeleport;
        // All rings are drawn in their own pass before any arrow, so no ring is painted over an
        // arrow.
        renderSelections();
        renderArrows();
    }


    private void renderArrows() {
        for (TeleportIn teleportIn : selectedTeleport.inputs) {
            updateArrowEnd(teleportIn);
            renderSingleArrow(teleportIn);
        }
    }


    private void renderSelections() {
        for (TeleportIn teleportIn : selectedTeleport.inputs) {
            updateArrowEnd(teleportIn);
            renderSelection();
        }
    }


    private void renderSelection() {
        GraphicsYio.drawFromCenter(batchMovable, selection, arrowEnd.x, arrowEnd.y, 1.5 * arrowRadius * tm.appearFactor.get());
    }


    private void renderSingleArrow(TeleportIn teleportIn) {
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel,
                teleportIn.viewPosition.x, teleportIn.viewPosition.y,
                0.2 * arrowRadius * tm.appearFactor.get()
        );
        GraphicsYio.drawLine(
                batchMovable,
                gameView.blackPixel,
                teleportIn.viewPosition,
                arrowEnd,
                lineThickness * tm.appearFactor.get()
        );
        GraphicsYio.drawFromCenterRotated(batchMovable, arrowTexture, arrowEnd.x, arrowEnd.y, arrowRadius * tm.appearFactor.get(), arrowAngle);
    }


    private void updateArrowEnd(TeleportIn teleportIn) {
        arrowEnd.setBy(selectedTeleport.viewPosition);
        // This is the angle from the input to the output. The next step adds pi, so for an input
        // lying directly left of the output, the tip lands arrowRadius left of the output's
        // center.
        arrowAngle = teleportIn.viewPosition.angleTo(selectedTeleport.viewPosition);
        arrowEnd.relocateRadial(arrowRadius, arrowAngle + Math.PI); // step back from the target's center toward the input
    }


    @Override
    protected void disposeTextures() {
        arrowTexture.getTexture().dispose();
        selection.getTexture().dispose();
    }
}
