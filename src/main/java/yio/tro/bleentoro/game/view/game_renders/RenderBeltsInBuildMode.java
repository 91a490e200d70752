/*
 * Draws rotated arrow sprites along each visible belt in build mode, shrinking as the action-mode
 * transition factor rises. At factor 0 arrows have full size, at 1 nothing is drawn, so these
 * arrows and the action-mode circles shrink and grow in opposite directions. render stores the
 * scaled size in arrowSize, and renderArrow, renderFirst and renderLast all read it through
 * getArrowSize. First and last arrows get an extra faded arrow at their animation start or end
 * point.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.game.game_objects.objects.conveers.Arrow;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderBeltsInBuildMode extends GameRender {

    /**
     * 1.25% of screen width; on a 1000-pixel-wide screen with factor 0.25, arrowSize is (1 - 0.25)
     * * 12.5 = 9.375.
     */
    private final float arrowDefaultSize = 0.0125f * GraphicsYio.width;
    private float arrowSize;
    Storage3xTexture arrowTexture;
    private float transitionFactor;


    @Override
    protected void loadTextures() {
        arrowTexture = new Storage3xTexture(atlasLoader, "arrow.png");
    }


    @Override
    public void render() {
        transitionFactor = gameController.objectsLayer.actionModeTransitionFactor.get();
        // At factor 1 the size would be zero, so nothing is drawn.
        if (transitionFactor == 1) return;

        arrowSize = (1 - transitionFactor) * arrowDefaultSize;
        for (Belt belt : gameController.objectsLayer.belts) {
            if (!belt.isVisible()) continue;

            renderArrow(belt.getArrow());
        }
    }


    @Override
    protected void disposeTextures() {

    }


    public void renderArrow(Arrow arrow) {
        // Only transparent arrows change alpha, and the same check restores it, so opaque arrows
        // leave the batch alpha untouched.
        if (arrow.isTransparent()) {
            GraphicsYio.setBatchAlpha(batchMovable, arrow.getFactor().get());
        }

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                arrowTexture.getTexture(getCurrentZoomQuality()),
                arrow.getPosition().x, arrow.getPosition().y,
                getArrowSize(),
                arrow.getAngle()
        );

        if (arrow.isTransparent()) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }

        // An arrow that is both first and last gets both extra arrows, each faded by the arrow's
        // factor.
        if (arrow.isFirst()) renderFirst(arrow);
        if (arrow.isLast()) renderLast(arrow);
    }


    private void renderFirst(Arrow arrow) {
        // Alpha is set unconditionally here, unlike the main arrow, and reset to 1 afterwards so
        // later draws stay opaque.
        GraphicsYio.setBatchAlpha(batchMovable, arrow.getFactor().get());

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                arrowTexture.getTexture(getCurrentZoomQuality()),
                arrow.getAnimStart().x, arrow.getAnimStart().y,
                getArrowSize(),
                arrow.getStartAngle()
        );

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderLast(Arrow arrow) {
        // Mirrors renderFirst, using the end point and end angle instead of the start ones.
        GraphicsYio.setBatchAlpha(batchMovable, arrow.getFactor().get());

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                arrowTexture.getTexture(getCurrentZoomQuality()),
                arrow.getAnimEnd().x, arrow.getAnimEnd().y,
                getArrowSize(),
                arrow.getEndAngle()
        );

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private float getArrowSize() {
        return arrowSize;
    }
}
