/*
 * Draws the drag preview for placing an underground belt. It shows a line from the start point to
 * the end point and a touch circle at both the start and the converted touch point. The entry and
 * exit sprites sit at the start and view end points, rotated by the mode's view angle. The mode's
 * appear factor sets both the batch alpha and every size, and nothing is drawn while it is zero.
 * Entry and exit vanish once the factor enters its destroy state, while the line and circles fade
 * out with it.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddUndergroundBelt;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class RenderTmUnderBelt extends GameRender {

    private TextureRegion pixel;
    private TouchModeAddUndergroundBelt touchMode;
    private FactorYio factor;
    private TextureRegion circle;
    float radius;
    private TextureRegion entry;
    private TextureRegion exit;
    float thickness;


    public RenderTmUnderBelt() {
        // The circle radius is 5% of the screen width and the line thickness is three border
        // widths; both are multiplied by the factor when drawn.
        radius = 0.05f * GraphicsYio.width;
        thickness = GraphicsYio.borderThickness * 3;
    }


    @Override
    protected void loadTextures() {
        pixel = GraphicsYio.loadTextureRegion("game/construction/under_belt_pixel.png", false);
        circle = GraphicsYio.loadTextureRegion("game/construction/under_belt_touch_circle.png", false);
        entry = GraphicsYio.loadTextureRegion("atlas/under_belt_entry.png", false);
        exit = GraphicsYio.loadTextureRegion("atlas/under_belt_exit.png", false);
    }


    @Override
    public void render() {
        touchMode = TouchMode.touchModeAddUndergroundBelt;
        factor = touchMode.appearFactor;
        // The early return also skips the alpha change, so the batch alpha is left untouched when
        // nothing would show.
        if (factor.get() == 0) return;
        GraphicsYio.setBatchAlpha(batchMovable, factor.get());
        renderLine();
        renderStartPoint();
        renderTouchPoint();
        renderEntry();
        renderExit();
        // Restored so that renders drawn later on the same batch are not faded.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    @Override
    protected void disposeTextures() {
        pixel.getTexture().dispose();
        circle.getTexture().dispose();
        entry.getTexture().dispose();
        exit.getTexture().dispose();
    }


    private void renderExit() {
        if (factor.isInDestroyState()) return;
        // Size is half a cell times the factor; for example, cellSize 40 and factor 0.5 give 10.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                exit,
                touchMode.viewEndPoint.x,
                touchMode.viewEndPoint.y,
                0.5f * factor.get() * gameController.cellField.cellSize,
                touchMode.viewAngle
        );
    }


    private void renderEntry() {
        if (factor.isInDestroyState()) return;
        // Placed at startPoint, the same point as the start circle, while the exit uses
        // viewEndPoint.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                entry,
                touchMode.startPoint.x,
                touchMode.startPoint.y,
                0.5f * factor.get() * gameController.cellField.cellSize,
                touchMode.viewAngle
        );
    }


    private void renderTouchPoint() {
        GraphicsYio.drawFromCenter(
                batchMovable,
                circle,
                gameController.convertedTouchPoint.x,
                gameController.convertedTouchPoint.y,
                factor.get() * radius
        );
    }


    private void renderStartPoint() {
        GraphicsYio.drawFromCenter(
                batchMovable,
                circle,
                touchMode.startPoint.x,
                touchMode.startPoint.y,
                factor.get() * radius
        );
    }


    private void renderLine() {
        // The line ends at endPoint, while the exit sprite is placed at viewEndPoint.
        GraphicsYio.drawLine(
                batchMovable,
                pixel,
                touchMode.startPoint,
                touchMode.endPoint,
                factor.get() * thickness
        );
    }
}
