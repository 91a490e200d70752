/*
 * Draws the fast mineral selector panel: a top shadow, a background over the view rectangle, then
 * each visible mineral item with its icon, optional caption and selection glow, then a strip and a
 * title on top. Everything fades with the element's factor, but the shadow and title use the
 * factor squared, so they fade faster than the rest. Batch and font alpha are restored to 1 once
 * drawing is done.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FastMineralSelectorView;
import yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector.FmsItem;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderFastMineralSelectorView extends RenderInterfaceElement{

    private TextureRegion background;
    private TextureRegion selectEffectTexture;
    private RectangleYio pos;
    private FastMineralSelectorView view;
    private ShapeRenderer shapeRenderer;
    private float factor;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/choose_mineral/background.png", false);
        selectEffectTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        view = (FastMineralSelectorView) element;
        shapeRenderer = menuViewYio.shapeRenderer;
        factor = view.getFactor().get();

        // The shadow is drawn before batch alpha is set because the shadow renderer sets its own
        // alpha from the value passed in.
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, factor);

        renderBackground();
        renderInternals();
        // The strip is drawn after the items, so inside the strip rectangle it covers any item
        // lying beneath it.
        renderStrip();

        renderTitle();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTitle() {
        // Squaring the factor keeps the title faint early in a fade: at factor 0.5 the title alpha
        // is 0.25.
        GraphicsYio.setFontAlpha(view.titleFont, factor*factor);
        view.titleFont.draw(batch, view.titleText, view.titlePosition.x, view.titlePosition.y);
        GraphicsYio.setFontAlpha(view.titleFont, 1);
    }


    private void renderShadow() {
        // At factor 0.5 this passes 0.25, which renderTopSideShadow halves again to 0.125.
        MenuRenders.renderShadow.renderTopSideShadow(view.stripPosition, factor * factor);
    }


    private void renderStrip() {
        GraphicsYio.drawByRectangle(batch, background, view.stripPosition);
    }


    private void renderBottom() {
        // The line's height is the panel top lowered by the scroll limit and shifted by the hook's
        // vertical offset, so the line moves with scrolling.
        double y = view.getPosition().y + view.getPosition().height - view.getScrollLimit() + view.hook.y;
        GraphicsYio.drawLine(batch, blackPixel, 0, y, GraphicsYio.width, y, 4*GraphicsYio.borderThickness);
    }


    private void renderBorder() {
        GraphicsYio.drawLine(
                batch,
                blackPixel,
                0,
                view.getViewPosition().y + view.getViewPosition().height,
                GraphicsYio.width,
                view.getViewPosition().y + view.getViewPosition().height,
                GraphicsYio.borderThickness
        );
    }


    private void renderInternals() {
        renderItems();
    }


    private void renderItems() {
        for (FmsItem item : view.items) {
            if (!item.isVisible()) continue;
            renderSingleItem(item);
        }
    }


    private void renderSingleItem(FmsItem item) {
        GraphicsYio.drawFromCenter(
                batch,
                getMineralTexture(item),
                item.position.x,
                item.position.y,
                item.radius
        );

        renderItemText(item);

        renderItemSelection(item);
    }


    private TextureRegion getMineralTexture(FmsItem item) {
        return GameRendersList.renderMinerals.getMineralTexture(item.mineralType, 2);
    }


    private void renderItemText(FmsItem item) {
        // Items without a caption draw only their icon and selection.
        if (item.string == null) return;
        GraphicsYio.setFontAlpha(view.font, factor);
        view.font.draw(batch, item.string, item.textPosition.x, item.textPosition.y);
        GraphicsYio.setFontAlpha(view.font, 1);
    }


    private void renderItemSelection(FmsItem item) {
        if (!item.isSelected()) return;
        GraphicsYio.setBatchAlpha(batch, item.getSelectionAlpha());
        GraphicsYio.drawFromCenter(
                batch,
                selectEffectTexture,
                item.position.x,
                item.position.y,
                item.selectionRadius
        );
        // Alpha goes back to the factor rather than 1, so the items drawn after this one keep
        // fading with the panel.
        GraphicsYio.setBatchAlpha(batch, factor);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, view.getViewPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
