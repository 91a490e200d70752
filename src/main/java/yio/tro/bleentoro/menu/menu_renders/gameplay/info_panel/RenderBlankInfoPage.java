/*
 * Draws a placeholder cross: two diagonal lines inside the element's rectangle, inset on every
 * side by a margin of one tenth of the screen width. The inner rectangle is recomputed into a
 * reused object each frame, and the lines are four times the base border thickness.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderBlankInfoPage extends RenderInterfaceElement{

    /**
     * This is evaluated when the instance is created, so it uses whatever GraphicsYio.width holds
     * at that moment.
     */
    float offset = 0.1f * GraphicsYio.width;
    private RectangleYio viewPosition;
    private RectangleYio pos = new RectangleYio();


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        viewPosition = element.getViewPosition();

        // For example, a 400 by 300 rectangle at (0,0) on a 1000-wide screen gives an offset of
        // 100. The inner rectangle is then at (100,100) and measures 200 by 100. If the rectangle
        // is narrower than twice the offset, the width goes negative and the diagonals cross
        // outside it.
        pos.x = viewPosition.x + offset;
        pos.y = viewPosition.y + offset;
        pos.width = viewPosition.width - offset * 2;
        pos.height = viewPosition.height - offset * 2;

        // The first line runs from bottom-left to top-right, and the second from top-left to
        // bottom-right.
        GraphicsYio.drawLine(
                batch, blackPixel,
                pos.x, pos.y,
                pos.x + pos.width, pos.y + pos.height,
                GraphicsYio.borderThickness * 4
        );
        GraphicsYio.drawLine(
                batch, blackPixel,
                pos.x, pos.y + pos.height,
                pos.x + pos.width, pos.y,
                GraphicsYio.borderThickness * 4
        );
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
