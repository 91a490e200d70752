/*
 * Draws a check row in its second layer only: a faint darkening while pressed, the title, then the
 * box border and its fill. The checkButton and f fields are set at the start of renderSecondLayer
 * and read by renderTitle and renderBox. Batch alpha is put back to 1 at the end.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Check rows: the title on the left and the box on the right, filled while checked.
 */
public class RenderCheckButton extends RenderInterfaceElement {

    private CheckButtonYio checkButton;
    private float f;


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        checkButton = (CheckButtonYio) element;
        f = checkButton.getFactor().get();
        RectangleYio pos = checkButton.getViewPosition();

        float selection = checkButton.selectionFactor.get();
        if (selection > 0) {
            // Up to 0.1 black is laid over the row, scaled by both selection and the appear
            // factor.
            GraphicsYio.setBatchAlpha(batch, 0.1 * selection * f);
            GraphicsYio.drawByRectangle(batch, blackPixel, pos);
        }

        renderTitle(pos);
        renderBox();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTitle(RectangleYio pos) {
        BitmapFont font = Fonts.gameFont;
        GraphicsYio.setFontAlpha(font, f);
        // Placing the top of the capitals at pos.y + (height + capHeight) / 2 centers them
        // vertically: a height of 60 and capHeight of 20 put the caps from 20 to 40 above pos.y.
        // The title is indented by 5 percent of the screen width.
        float y = pos.y + (pos.height + font.getCapHeight()) / 2;
        font.draw(batch, checkButton.text, pos.x + 0.05f * GraphicsYio.width, y);
        GraphicsYio.setFontAlpha(font, 1);
    }


    private void renderBox() {
        RectangleYio square = checkButton.checkSquare;
        GraphicsYio.setBatchAlpha(batch, f);
        // The border is 8 percent of the square's side and at least 1 pixel, so a 50 pixel square
        // gets 4.
        GraphicsYio.renderBorder(batch, blackPixel, square, Math.max(1, 0.08f * square.width));
        float cf = checkButton.checkFactor.get();
        // The fill grows with checkFactor: at 1, a 50 pixel square passes 15, and at 0 nothing is
        // drawn. Its alpha is still f from above.
        if (cf > 0) {
            GraphicsYio.drawFromCenter(batch, blackPixel,
                    square.x + square.width / 2, square.y + square.height / 2, 0.3 * square.width * cf);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
