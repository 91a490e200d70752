/*
 * Draws the storage content popup: a white background with a thick black border, a triangle just
 * below its bottom edge, and each stored item's mineral texture with its text. When the list is
 * empty it draws a centred empty-sign string instead. Everything fades together because the batch
 * and font alpha are set to the element's factor before drawing and reset to 1 afterwards.
 * renderSecondLayer caches the view, its factor and its rectangle in fields that the helpers read.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.ScvItem;
import yio.tro.bleentoro.menu.elements.gameplay.storage_content.StorageContentView;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderStorageContentView extends RenderInterfaceElement{

    private StorageContentView view;
    private RectangleYio viewPosition;
    private TextureRegion triangle;
    private float f;


    @Override
    public void loadTextures() {
        triangle = GraphicsYio.loadTextureRegion("game/storage_content_view/scv_triangle.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        view = (StorageContentView) element;
        f = view.getFactor().get();
        viewPosition = view.getViewPosition();

        // The alpha is set before any drawing so the background, triangle, icons and text all
        // share one fade level.
        GraphicsYio.setBatchAlpha(batch, f);
        GraphicsYio.setFontAlpha(view.font, f);

        renderBackground();
        renderTriangle();
        renderItems();
        renderEmptySign();

        // The batch and font are shared with other renders, so both are put back to full opacity
        // here.
        GraphicsYio.setFontAlpha(view.font, 1);
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTriangle() {
        // Both sizes scale with screen width. With a width of 1000 the triangle is centred 9.5
        // units below the bottom edge, with radius 20, horizontally at the rectangle's middle.
        float h = 0.0095f * GraphicsYio.width;
        float r = 0.02f * GraphicsYio.width;
        GraphicsYio.drawFromCenter(batch, triangle,
                viewPosition.x + viewPosition.width / 2,
                viewPosition.y - h, r);
    }


    private void renderEmptySign() {
        // With one or more items nothing is drawn here, so items and the empty sign never show
        // together.
        if (view.items.size() > 0) return;

        // The x value subtracts half the text width from the centre. The y value adds half the
        // text height because the libGDX font draws downward from the given y, which centres the
        // text vertically.
        view.font.draw(
                batch, view.emptyString,
                viewPosition.x + viewPosition.width / 2 - GraphicsYio.getTextWidth(view.font, view.emptyString) / 2,
                viewPosition.y + viewPosition.height / 2 + GraphicsYio.getTextHeight(view.font, view.emptyString) / 2
        );
    }


    private void renderDebugStuff() {
        GraphicsYio.drawFromCenter(batch, blackPixel, view.hookStoragePoint.x, view.hookStoragePoint.y, 0.01f * GraphicsYio.width);
    }


    private void renderBackground() {
        // The fill uses the game view's white pixel, and the border is twice the base border
        // thickness.
        GraphicsYio.drawByRectangle(batch, getGameView().whitePixel, view.getViewPosition());
        GraphicsYio.renderBorder(batch, blackPixel, view.getViewPosition(), GraphicsYio.borderThickness * 2);
    }


    private void renderItems() {
        for (ScvItem item : view.items) {
            GraphicsYio.drawFromCenter(
                    batch,
                    GameRendersList.renderMinerals.getMineralTexture(item.mineralType, 2),
                    item.position.x,
                    item.position.y,
                    item.radius
            );
            // Each item's text is drawn at its own precomputed textPosition, after its icon, so
            // the text lands over it.
            view.font.draw(batch, item.string, item.textPosition.x, item.textPosition.y);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
