/*
 * Draws a notification in the second layer. The dark band is drawn for every element, but text is
 * drawn only when the element is a ButtonYio. The button font's color is saved before it is turned
 * white and restored after the lines, so other renderers using that font keep their color.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Notification strip: a dark translucent band over the element with its text (for a ButtonYio,
 * its lines) in white, centered.
 */
public class RenderNotificationElement extends RenderInterfaceElement {


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        RectangleYio pos = element.getViewPosition();
        float f = element.getFactor().get();
        // The band is black at 0.7 of the appear factor.
        GraphicsYio.setBatchAlpha(batch, 0.7 * f);
        GraphicsYio.drawByRectangle(batch, blackPixel, pos);
        GraphicsYio.setBatchAlpha(batch, 1);

        if (!(element instanceof ButtonYio)) return;
        ButtonYio buttonYio = (ButtonYio) element;
        int size = buttonYio.visualLines.size();
        if (size == 0) return;
        BitmapFont font = Fonts.buttonFont;
        Color color = font.getColor().cpy();
        font.setColor(1, 1, 1, f);
        // Dividing by the larger of the line count and the row count keeps every line inside the
        // band: 3 lines on a 2-row button each get a third of the height.
        float rowHeight = pos.height / Math.max(size, buttonYio.getAmountOfRows());
        float rowTop = pos.y + pos.height;
        for (String line : buttonYio.visualLines) {
            // Each line is centered on its own.
            float x = pos.x + (pos.width - GraphicsYio.getTextWidth(font, line)) / 2;
            font.draw(batch, line, x, rowTop - (rowHeight - font.getCapHeight()) / 2);
            rowTop -= rowHeight;
        }
        font.setColor(color);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
