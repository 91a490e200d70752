/*
 * Draws a scroll bar for a scrollable area in the third layer, on top of whatever the area holds.
 * The bar's size and place come from the content height, the area's logical height and the scroll
 * offset. It is drawn inside the animated view position.
 */
package yio.tro.bleentoro.menu.menu_renders;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * The area itself is transparent; when its content is taller than the area a thin scroll bar on
 * the right shows which part is in view.
 */
public class RenderScrollableArea extends RenderInterfaceElement {

    private final RectangleYio bar = new RectangleYio();


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {

    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {
        ScrollableAreaYio area = (ScrollableAreaYio) element;
        RectangleYio pos = area.areaViewPosition;
        float areaHeight = area.getPosition().height;
        // There is no bar when everything fits. A zero height is also rejected, since it would
        // divide by zero below.
        if (area.contentHeight <= areaHeight || areaHeight <= 0) return;

        bar.width = 0.01f * GraphicsYio.width;
        // The bar's share of the view equals the visible share of the content: an area of 400,
        // content of 1000 and a view height of 400 give 160.
        bar.height = pos.height * areaHeight / area.contentHeight;
        float progress = area.getScrollOffset() / (area.contentHeight - areaHeight);
        // The value is clamped so scrolling past either end keeps the bar inside. An offset of 300
        // out of 600 gives 0.5, which puts the bar's top 120 below the view top.
        progress = Math.max(0, Math.min(1, progress));
        // The bar stands half its width in from the right edge.
        bar.x = pos.x + pos.width - 1.5f * bar.width;
        bar.y = pos.y + pos.height - bar.height - progress * (pos.height - bar.height);
        GraphicsYio.setBatchAlpha(batch, 0.25 * area.getFactor().get());
        GraphicsYio.drawByRectangle(batch, blackPixel, bar);
        GraphicsYio.setBatchAlpha(batch, 1);
    }
}
