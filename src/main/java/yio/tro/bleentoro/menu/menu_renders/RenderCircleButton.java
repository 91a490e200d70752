/*
 * Draws round buttons in the second layer. The glow texture comes first so the icon covers it,
 * then the icon is drawn in the button's view position. Both are faded by the appear factor.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Round buttons: the icon, with a soft glow behind it while pressed.
 */
public class RenderCircleButton extends RenderInterfaceElement {

    private TextureRegion selectionTexture;


    @Override
    public void loadTextures() {
        selectionTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        CircleButtonYio circleButton = (CircleButtonYio) element;
        float f = circleButton.getFactor().get();
        float selection = circleButton.selectionFactor.get();

        // The glow is centered on the button and sized at 1.4 times its radius, with alpha taken
        // from both selection and the appear factor.
        if (selection > 0) {
            GraphicsYio.setBatchAlpha(batch, selection * f);
            GraphicsYio.drawFromCenter(batch, selectionTexture,
                    circleButton.center.x, circleButton.center.y, 1.4 * circleButton.radius);
        }
        // A button without a texture draws only its glow.
        if (circleButton.textureRegion != null) {
            GraphicsYio.setBatchAlpha(batch, f);
            GraphicsYio.drawByRectangle(batch, circleButton.textureRegion, circleButton.getViewPosition());
        }
        // Alpha goes back to 1 for whatever the shared batch draws next.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
