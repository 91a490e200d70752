/*
 * Shows where a teleport input currently sends its output while that output is being changed. A
 * small black dot always marks the input. When an output exists, the code also draws a selection
 * ring, a black line from the input, and a rotated arrowhead near the output. Every size is
 * multiplied by the touch mode's appear factor. updateArrow must run before the selection, line
 * and arrow are drawn, because all three read arrowEnd.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportIn;
import yio.tro.bleentoro.game.game_objects.objects.buildings.TeleportOut;
import yio.tro.bleentoro.game.touch_modes.TouchModeChangeTeleportOutput;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderTmChangeTeleportOutput extends GameRender{

    private TeleportOut output;
    private TextureRegion arrowTexture, selection;
    TeleportIn teleportIn;
    TouchModeChangeTeleportOutput tm;
    double lineThickness = GraphicsYio.borderThickness;
    /**
     * All marker sizes derive from this radius: the input dot uses 0.2 of it, and the output
     * selection uses 1.5.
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
        // The cast requires the controller's current touch mode to be the teleport-output mode
        // whenever this render runs.
        tm = (TouchModeChangeTeleportOutput) gameController.touchMode;
        teleportIn = tm.teleportIn;
        renderInputDot();
        // Without an output only the input dot is shown.
        if (!teleportIn.hasOutput()) return;
        output = teleportIn.output;

        updateArrow();
        renderOutputSelection();
        renderLine();
        renderArrow();
    }


    private void renderArrow() {
        GraphicsYio.drawFromCenterRotated(batchMovable, arrowTexture, arrowEnd.x, arrowEnd.y, tm.appearFactor.get() * arrowRadius, arrowAngle);
    }


    private void renderLine() {
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, teleportIn.viewPosition, arrowEnd, tm.appearFactor.get() * lineThickness);
    }


    private void updateArrow() {
        arrowEnd.setBy(output.viewPosition);
        arrowAngle = teleportIn.viewPosition.angleTo(output.viewPosition);
        // Moving the end back by arrowRadius along the reverse angle places the arrow tip that far
        // short of the output's center, on the side facing the input.
        arrowEnd.relocateRadial(arrowRadius, arrowAngle + Math.PI);
    }


    private void renderInputDot() {
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel, teleportIn.viewPosition.x, teleportIn.viewPosition.y,
                tm.appearFactor.get() * 0.2 * arrowRadius);
    }


    private void renderOutputSelection() {
        GraphicsYio.drawFromCenter(batchMovable, selection, arrowEnd.x, arrowEnd.y, tm.appearFactor.get() * 1.5 * arrowRadius);
    }


    /**
     * render overwrites this field each frame from the touch mode's teleportIn.
     */
    public void setTeleportIn(TeleportIn t) {
        teleportIn = t;
    }


    @Override
    protected void disposeTextures() {
        arrowTexture.getTexture().dispose();
        selection.getTexture().dispose();
    }
}
