/*
 * Draws a small circle at the position of each visible belt's arrow while the action-mode
 * transition is underway or complete. render reads actionModeTransitionFactor once per frame,
 * scales the base size by it into circleSize, and renderArrowAsCircle then reads that field
 * through getCircleSize, so it expects render to have run first in the frame.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.game.game_objects.objects.conveers.Arrow;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderBeltsInActionMode extends GameRender {

    /**
     * Base size is 0.3% of screen width; on a 1000-pixel-wide screen that is 3, and with a
     * transition factor of 0.5 the circle is drawn at 1.5.
     */
    private final float circleDefaultSize = 0.003f * GraphicsYio.width;
    private Storage3xTexture beltCircleTexture;
    private float circleSize;
    private float transitionFactor;
    private boolean transparent;


    @Override
    protected void loadTextures() {
        beltCircleTexture = new Storage3xTexture(atlasLoader, "belt_circle.png");
    }


    @Override
    public void render() {
        transitionFactor = gameController.objectsLayer.actionModeTransitionFactor.get();
        // At factor 0 every circle would have zero size, so the loop is skipped.
        if (transitionFactor == 0) return;

        circleSize = transitionFactor * circleDefaultSize;
        for (Belt belt : gameController.objectsLayer.belts) {
            if (!belt.isVisible()) continue;

            renderArrowAsCircle(belt.getArrow());
        }
    }


    @Override
    protected void disposeTextures() {

    }


    public void renderArrowAsCircle(Arrow arrow) {
        // Kept in a field so the alpha reset below matches the alpha change above for the same
        // arrow.
        transparent = arrow.isFirst() || arrow.isLast();

        if (transparent) {
            GraphicsYio.setBatchAlpha(batchMovable, arrow.getTransparencyFactor());
        }

        GraphicsYio.drawFromCenter(
                batchMovable,
                beltCircleTexture.getTexture(getCurrentZoomQuality()),
                arrow.getPosition().x, arrow.getPosition().y,
                getCircleSize()
        );

        if (transparent) {
            // The batch is shared with later draws, so alpha must go back to fully opaque.
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private double getCircleSize() {
        return circleSize;
    }
}
