/*
 * Draws a scrollable list in the second layer. renderSecondLayer flushes the batch, enables a GL
 * scissor over the list's active area, and renders each item inside that area with renderItem. It
 * then flushes again before turning the scissor off. The list and f fields carry the current list
 * and its appear factor into renderItem and renderText.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.HdpiUtils;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Rows of a scrollable list, clipped to its active area: a light tile with a border, the icon on
 * the left (when the list has icons) and the title with the description below it.
 */
public class RenderScrollableListYio extends RenderInterfaceElement {

    /**
     * Fills each item tile, while grayPixel is drawn in place of a missing icon.
     */
    private TextureRegion whitePixel;
    private TextureRegion grayPixel;
    private ScrollableListYio list;
    private float f;


    @Override
    public void loadTextures() {
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
        grayPixel = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        list = (ScrollableListYio) element;
        f = list.getFactor().get();
        RectangleYio area = list.activeArea;

        // Flushing first sends the sprites queued before this list to the GPU without clipping.
        // Otherwise the scissor would cut them too.
        batch.flush();
        Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
        // HdpiUtils converts these logical coordinates for the back buffer. Width and height are
        // rounded up, so a partly covered pixel at the far edges is kept.
        HdpiUtils.glScissor((int) area.x, (int) area.y, (int) Math.ceil(area.width), (int) Math.ceil(area.height));
        for (SlyItem item : list.getItems()) {
            // Only items inside the active area are drawn.
            if (!list.isItemInActiveArea(item)) continue;
            renderItem(item);
        }
        // This second flush draws the queued items while the scissor is still on.
        batch.flush();
        Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItem(SlyItem item) {
        RectangleYio pos = item.viewPosition;
        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.drawByRectangle(batch, whitePixel, pos);

        float selection = item.selectionFactor.get();
        if (selection > 0) {
            // Pressed items darken by up to 0.15, then alpha goes back to f for the border.
            GraphicsYio.setBatchAlpha(batch, 0.15 * selection * f);
            GraphicsYio.drawByRectangle(batch, blackPixel, pos);
            GraphicsYio.setBatchAlpha(batch, f);
        }
        GraphicsYio.renderBorder(batch, blackPixel, pos);

        float padding = 0.1f * pos.height;
        float textX = pos.x + 0.03f * GraphicsYio.width;
        // With icons, each icon is a square of the row height minus padding on both sides. A 100
        // pixel row has padding 10 and a side of 80, and the text starts after the icon plus 2
        // percent of the screen width.
        if (list.getItemBehavior() != null && list.getItemBehavior().hasIcons()) {
            float side = pos.height - 2 * padding;
            TextureRegion icon = item.icon != null ? item.icon : grayPixel;
            batch.draw(icon, pos.x + padding, pos.y + padding, side, side);
            textX = pos.x + 2 * padding + side + 0.02f * GraphicsYio.width;
        }

        // The name's top sits one padding below the row top, and the description's top sits half a
        // padding below the middle.
        renderText(Fonts.gameFont, item.name, textX, pos.y + pos.height - padding);
        renderText(Fonts.miniFont, item.description, textX, pos.y + pos.height / 2 - padding / 2);
    }


    private void renderText(BitmapFont font, String text, float x, float y) {
        // Each text sets and then resets its font's alpha, because both fonts are shared.
        GraphicsYio.setFontAlpha(font, f);
        font.draw(batch, text, x, y);
        GraphicsYio.setFontAlpha(font, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
