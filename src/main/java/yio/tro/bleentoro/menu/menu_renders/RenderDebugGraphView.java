/*
 * Plots a debug graph in the second layer. The frame and the polyline share one alpha from the
 * appear factor, and the name is drawn with the game font afterwards. Each segment joins two
 * neighbouring values: x comes from getX, and y maps a value of 0 to the bottom of the frame and 1
 * to the top.
 */
package yio.tro.bleentoro.menu.menu_renders;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.DebugGraphView;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Debug graphs: a frame, the recorded values as a polyline (frames to the right, value up) and
 * the graph's name in the top left corner.
 */
public class RenderDebugGraphView extends RenderInterfaceElement {


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        DebugGraphView graphView = (DebugGraphView) element;
        RectangleYio pos = graphView.getViewPosition();
        float f = graphView.getFactor().get();

        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.renderBorder(batch, blackPixel, pos);
        ArrayList<Float> values = graphView.values;
        // The line is 0.4 percent of the screen width thick, and at least 1 pixel.
        float thickness = Math.max(1, 0.004f * GraphicsYio.width);
        // Starting at 1 means fewer than two values draw no line at all. It also means getX is
        // never called with a size of 1, which would divide by zero.
        for (int i = 1; i < values.size(); i++) {
            GraphicsYio.drawLine(batch, blackPixel,
                    getX(pos, i - 1, values.size()), pos.y + values.get(i - 1) * pos.height,
                    getX(pos, i, values.size()), pos.y + values.get(i) * pos.height,
                    thickness);
        }
        GraphicsYio.setBatchAlpha(batch, 1);

        if (graphView.name != null) {
            GraphicsYio.setFontAlpha(Fonts.gameFont, f);
            // The name is inset from the top left corner by 2 percent of the screen width.
            float offset = 0.02f * GraphicsYio.width;
            Fonts.gameFont.draw(batch, graphView.name, pos.x + offset, pos.y + pos.height - offset);
            GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
        }
    }


    private float getX(RectangleYio pos, int index, int size) {
        // Spreads the indices evenly, so the first sits on the left edge and the last on the
        // right: with 5 values and a width of 200, index 2 lands at x + 100.
        return pos.x + pos.width * index / (size - 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
