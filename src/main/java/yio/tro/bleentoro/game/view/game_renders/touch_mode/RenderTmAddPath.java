/*
 * Draws the path being laid out in the add-path touch mode. Each view point gets a joint sprite
 * over a faint cell-sized dark square, and consecutive points are joined by segments. A live line
 * runs from the last point to the current touch, and a circle marks the touch point. Each frame
 * render reads the shared appear factor, scales joint and line sizes from it, then walks the view
 * points while keeping lastJoint, so that renderSegment can draw from the previous point. Path
 * type 0, 2 or 3 picks the belt, pipe or wire textures, and any other value falls back to the rail
 * ones.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddPath;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class RenderTmAddPath extends GameRender{

    private FactorYio factor;
    private TouchModeAddPath touchMode;
    /**
     * One joint and one line texture per path type, chosen by getJointTexture and getPixelTexture
     * from the touch mode's current path type.
     */
    private TextureRegion beltJoint, beltPixel, pipeJoint, pipePixel, wireJoint, wirePixel, railJoint, railPixel;
    private TextureRegion touchCircleTexture;
    private FactorYio touchSelectionFactor;
    /**
     * Previous point during the walk in render; it is null before the first point, which is how
     * renderSegment knows to skip it.
     */
    private PointYio lastJoint;
    private float jointSize;
    /**
     * Full-appearance joint size scaled by screen width: on a 1000-pixel-wide screen this is 5,
     * and updateSizes multiplies it by the appear factor.
     */
    private final float defaultJointSize = 0.005f * GraphicsYio.width;
    private float lineThickness;
    private final float defaultLineThickness = 0.006f * GraphicsYio.width;
    private float beltAnimationValue, dashStart, dashEnd;
    /**
     * Scratch ends reused for every dash in renderSegmentAsDottedLine, so drawing a dash creates
     * no new points.
     */
    private final PointYio aPoint = new PointYio();
    private final PointYio bPoint = new PointYio();


    @Override
    protected void loadTextures() {
        touchCircleTexture = GraphicsYio.loadTextureRegion("game/add_path/touch_circle.png", true);
        beltPixel = GraphicsYio.loadTextureRegion("game/add_path/belt_pixel.png", false);
        beltJoint = GraphicsYio.loadTextureRegion("game/add_path/belt_joint.png", false);
        pipePixel = GraphicsYio.loadTextureRegion("game/add_path/pipe_pixel.png", false);
        pipeJoint = GraphicsYio.loadTextureRegion("game/add_path/pipe_joint.png", false);
        wirePixel = GraphicsYio.loadTextureRegion("game/add_path/wire_pixel.png", false);
        wireJoint = GraphicsYio.loadTextureRegion("game/add_path/wire_joint.png", false);
        railPixel = GraphicsYio.loadTextureRegion("game/add_path/rail_pixel.png", false);
        railJoint = GraphicsYio.loadTextureRegion("game/add_path/rail_joint.png", false);
    }


    @Override
    public void render() {
        // The mode is read from the static field rather than from the controller's current mode,
        // so the path keeps drawing while it fades out after another mode takes over.
        touchMode = TouchMode.touchModeAddPath;
        factor = touchMode.getAppearFactor();
        // Nothing is drawn once fully hidden; any factor above zero, including during fade-out,
        // still renders at reduced size.
        if (factor.get() == 0) return;

        updateSizes();

        // Reset each frame so the first view point draws only its joint and no segment.
        lastJoint = null;
        for (PointYio currentJoint : touchMode.getViewPoints()) {
            renderJoint(currentJoint);
            renderSegment(currentJoint);
            lastJoint = currentJoint;
        }

        // The line to the finger is drawn only while this mode is the active one, so a fading path
        // shows no line to the touch point.
        if (lastJoint != null && gameController.touchMode == TouchMode.touchModeAddPath)
            GraphicsYio.drawLine(batchMovable, getPixelTexture(), lastJoint, gameController.convertedTouchPoint, lineThickness);

        renderTouchCircle();
    }


    private void renderJoint(PointYio currentJoint) {
        GraphicsYio.drawFromCenter(batchMovable, getJointTexture(), currentJoint.x, currentJoint.y, jointSize);

        // The dark square under a joint is 10% opaque at full appearance and fades with the
        // factor; alpha goes back to 1 so later draws are not faint.
        GraphicsYio.setBatchAlpha(batchMovable, 0.1 * factor.get());
        // drawFromCenter takes a half extent, so half the cell size gives a square the size of one
        // cell.
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel, currentJoint.x, currentJoint.y, gameController.cellField.cellSize / 2);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderSegment(PointYio currentJoint) {
        if (lastJoint == null) return;

        // Below zoom quality 2 every path type is drawn as a plain solid line, without the
        // animated dashes.
        if (getCurrentZoomQuality() < 2) {
            renderSegmentAsLine(currentJoint);
        }else {
            // path types: 0 - belts, 1 - rails, 2 - pipes, 3 - wires
            switch (touchMode.getPathType()) {
                case 0:
                case 2:
                    renderSegmentAsDottedLine(currentJoint);
                    break;
                case 1:
                case 3:
                    renderSegmentAsLine(currentJoint);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Draws half of the segment as a dash that slides with the belt animation value. With value
     * 0.8 it draws from 0.3 to 0.8 of the way and stops. With 0.2 it draws from 0 to 0.2, then
     * from 0.7 to 1.
     */
    private void renderSegmentAsDottedLine(PointYio currentJoint) {
        beltAnimationValue = gameController.objectsLayer.beltAnimationFactor.get();

        dashStart = Math.max(0, beltAnimationValue - 0.5f);
        aPoint.x = lastJoint.x + dashStart * (currentJoint.x - lastJoint.x);
        aPoint.y = lastJoint.y + dashStart * (currentJoint.y - lastJoint.y);
        bPoint.x = lastJoint.x + beltAnimationValue * (currentJoint.x - lastJoint.x);
        bPoint.y = lastJoint.y + beltAnimationValue * (currentJoint.y - lastJoint.y);
        renderLine(aPoint, bPoint);

        // A second dash is needed only when the first one was clipped at the segment start, that
        // is, when the value is below 0.5.
        if (beltAnimationValue >= 0.5f) return;

        dashStart = beltAnimationValue + 0.5f;
        // Clamped so the second dash never runs past the current joint.
        dashEnd = Math.min(1, dashStart + 0.5f);
        aPoint.x = lastJoint.x + dashStart * (currentJoint.x - lastJoint.x);
        aPoint.y = lastJoint.y + dashStart * (currentJoint.y - lastJoint.y);
        bPoint.x = lastJoint.x + dashEnd * (currentJoint.x - lastJoint.x);
        bPoint.y = lastJoint.y + dashEnd * (currentJoint.y - lastJoint.y);
        renderLine(aPoint, bPoint);
    }


    private void renderSegmentAsLine(PointYio currentJoint) {
        renderLine(lastJoint, currentJoint);
    }


    private void renderLine(PointYio start, PointYio finish) {
        GraphicsYio.drawLine(batchMovable, getPixelTexture(), start, finish, lineThickness);
    }


    private TextureRegion getJointTexture() {
        TextureRegion joint;
        switch (touchMode.getPathType()) {
            case 0:
                joint = beltJoint;
                break;
            case 2:
                joint = pipeJoint;
                break;
            case 3:
                joint = wireJoint;
                break;
            // Rail textures cover path type 1 and any unknown type.
            default:
                joint = railJoint;
                break;
        }
        return joint;
    }


    private TextureRegion getPixelTexture() {
        TextureRegion pixel;
        switch (touchMode.getPathType()) {
            case 0:
                pixel = beltPixel;
                break;
            case 2:
                pixel = pipePixel;
                break;
            case 3:
                pixel = wirePixel;
                break;
            default:
                pixel = railPixel;
                break;
        }
        return pixel;
    }


    @Override
    protected void disposeTextures() {
        touchCircleTexture.getTexture().dispose();

        beltPixel.getTexture().dispose();
        beltJoint.getTexture().dispose();
        railPixel.getTexture().dispose();
        railJoint.getTexture().dispose();
        pipePixel.getTexture().dispose();
        pipeJoint.getTexture().dispose();
        wirePixel.getTexture().dispose();
        wireJoint.getTexture().dispose();
    }


    /**
     * Both the alpha and the size follow the selection factor, up to 5% of screen width at full
     * value, so the circle grows and fades in together.
     */
    private void renderTouchCircle() {
        touchSelectionFactor = gameController.cellField.getSelectionController().getTouchSelectionFactor();

        GraphicsYio.setBatchAlpha(batchMovable, touchSelectionFactor.get());
        GraphicsYio.drawFromCenter(batchMovable, touchCircleTexture, gameController.convertedTouchPoint.x,
                gameController.convertedTouchPoint.y, touchSelectionFactor.get() * 0.05 * GraphicsYio.width);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void updateSizes() {
        // At a factor of exactly 1 the defaults are used unchanged; otherwise they are scaled, so
        // a factor of 0.5 halves both the joint size and the line thickness.
        if (factor.get() == 1) {
            jointSize = defaultJointSize;
            lineThickness = defaultLineThickness;
        } else {
            jointSize = factor.get() * defaultJointSize;
            lineThickness = factor.get() * defaultLineThickness;
        }
    }
}
