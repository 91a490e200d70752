/*
 * Draws a color indicator as a rectangle filled with its color over its view position, in the
 * second layer only. The fill uses the menu view's ShapeRenderer, so the sprite batch must be
 * paused around it. Batch alpha is set from the element's factor before the fill and reset to 1
 * afterwards. The first layer only caches the element, and the third layer draws nothing.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.color.ColorIndicator;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderColorIndicator extends RenderInterfaceElement {

    private ColorIndicator colorIndicator;
    ShapeRenderer shapeRenderer;
    private RectangleYio pos;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        colorIndicator = (ColorIndicator) element;
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        colorIndicator = (ColorIndicator) element;
        shapeRenderer = menuViewYio.shapeRenderer;

        updateBatchAlpha();
        renderBackground();
        resetBatchAlpha();
    }


    /**
     * When selected, draws the black pixel at 0.3 alpha over selectionRectangle, then restores
     * full alpha.
     */
    private void renderSelection() {
        if (colorIndicator.isSelected()) {
            GraphicsYio.setBatchAlpha(batch, 0.3);
            GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, colorIndicator.selectionRectangle);
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    private void renderShadow() {
        renderShadow(colorIndicator.getViewPosition(), colorIndicator.getFactor().get());
    }


    private void renderBackground() {
        // libGDX allows one active batch at a time, so the SpriteBatch is ended before the
        // ShapeRenderer begins and restarted once it ends.
        batch.end();

        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        pos = colorIndicator.getViewPosition();
        shapeRenderer.setColor(colorIndicator.color);
        shapeRenderer.rect(pos.x, pos.y, pos.width, pos.height);
        shapeRenderer.end();

        batch.begin();
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, colorIndicator.getViewPosition());
    }


    private void resetBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, 1);
    }

    private void updateBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, colorIndicator.getFactor().get());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
