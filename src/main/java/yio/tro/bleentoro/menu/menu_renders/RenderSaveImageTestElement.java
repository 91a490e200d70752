/*
 * Draws a test element that shows an image with a shadow inside its view rectangle, faded by the
 * element's factor. Until the element has a texture region, a white pixel from the game view fills
 * the rectangle instead.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.SaveImageTestElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderSaveImageTestElement extends RenderInterfaceElement{

    private RectangleYio pos;
    private float f;
    private SaveImageTestElement testElement;

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        testElement = (SaveImageTestElement) element;
        f = testElement.getFactor().get();
        pos = testElement.getViewPosition();

        // The shadow is drawn before the batch alpha is changed, with the factor passed along.
        renderShadow(pos, f);
        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.drawByRectangle(batch, getBackgroundTexture(), pos);
        GraphicsYio.setBatchAlpha(batch, 1);
    }

    private TextureRegion getBackgroundTexture() {
        return testElement.textureRegion != null ? testElement.textureRegion : getGameView().whitePixel;
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
