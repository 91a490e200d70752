/*
 * Draws a color wheel picker in the second layer: the wheel image stretched over the element's
 * view rectangle, plus a small triangle marker at the current selection point, turned by the
 * selected angle. Both fade together with the element's appearance factor.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.color.ColorWheelPicker;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderColorWheelPicker extends RenderInterfaceElement{

    private ColorWheelPicker colorWheelPicker;
    private TextureRegion colorWheelTexture;
    private TextureRegion triangleTexture;


    @Override
    public void loadTextures() {
        colorWheelTexture = GraphicsYio.loadTextureRegion("menu/color/color_wheel.png", true);
        triangleTexture = GraphicsYio.loadTextureRegion("menu/color/triangle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        colorWheelPicker = (ColorWheelPicker) element;
        // Batch alpha follows the element's factor so the wheel and marker fade as one. It is put
        // back to 1 at the end so later draws are not faded.
        GraphicsYio.setBatchAlpha(batch, colorWheelPicker.getFactor().get());

        GraphicsYio.drawByRectangle(batch, colorWheelTexture, colorWheelPicker.getViewPosition());
        // The marker size is 5% of the screen width, e.g. 54 px on a 1080 px wide screen, whatever
        // the wheel's size.
        GraphicsYio.drawFromCenterRotated(
                batch,
                triangleTexture,
                colorWheelPicker.selection.x,
                colorWheelPicker.selection.y,
                0.05f * GraphicsYio.width,
                colorWheelPicker.selectedAngle
        );

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
