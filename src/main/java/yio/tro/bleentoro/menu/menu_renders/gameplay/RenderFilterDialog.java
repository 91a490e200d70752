/*
 * Draws the filter dialog in the second layer: a shadow, then background, border, selection
 * circles, the dialog name, the central icon, the direction arrows and the mineral items.
 * animationPhase is true only while the dialog factor is below 1, and only then does the renderer
 * change batch and font alpha. Once the dialog is fully open, drawing uses whatever batch alpha
 * was already set. Selection circles come before the items, so each circle sits behind its
 * mineral.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FdArrow;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FdItem;
import yio.tro.bleentoro.menu.elements.gameplay.filter_dialog.FilterDialog;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderFilterDialog extends RenderInterfaceElement {

    private TextureRegion background;
    private FilterDialog filterDialog;
    private TextureRegion mainIcon;
    private TextureRegion arrowIcon;
    boolean animationPhase;
    private TextureRegion itemIcon;
    private TextureRegion mineralTexture;
    private TextureRegion touchCircleTexture;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/def_ui_background.png", true);
        mainIcon = GraphicsYio.loadTextureRegion("atlas/splitter.png", true);
        arrowIcon = GraphicsYio.loadTextureRegion("game/arrow.png", true);
        itemIcon = GraphicsYio.loadTextureRegion("game/filter_dialog/item.png", true);
        touchCircleTexture = GraphicsYio.loadTextureRegion("game/filter_dialog/touch_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        filterDialog = (FilterDialog) element;
        // For example, a factor of 0.7 gives animationPhase = true and a batch alpha of 0.7, while
        // a factor of 1 leaves the batch alpha alone.
        animationPhase = filterDialog.getFactor().get() < 1;

        renderShadow();
        updateBatchAlpha();

        renderBackground();
        renderBorder();
        renderSelection();
        renderName();
        renderMainIcon();
        renderFdArrows();
        renderItems();

        resetBatchAlpha();
    }


    private void renderSelection() {
        for (FdItem fdItem : filterDialog.fdItems) {
            if (!fdItem.isSelected()) continue;
            // Each selected item's touch circle uses its selection animation as alpha. The batch
            // is then set back to the dialog factor, which is 1 once the dialog is fully open.
            GraphicsYio.setBatchAlpha(batch, fdItem.selectionFactor.get());
            GraphicsYio.drawFromCenter(batch, touchCircleTexture, fdItem.position.x, fdItem.position.y, filterDialog.touchCircleRadius);
            GraphicsYio.setBatchAlpha(batch, filterDialog.getFactor().get());
        }
    }


    private void renderItems() {
        for (FdItem fdItem : filterDialog.fdItems) {
            GraphicsYio.drawFromCenter(batch, getItemTexture(fdItem), fdItem.position.x, fdItem.position.y, filterDialog.itemSize);
        }
    }


    private TextureRegion getItemTexture(FdItem fdItem) {
        // mineralTexture is a scratch field. If the mineral renderer returns null for an item's
        // type, the generic item icon is drawn instead.
        mineralTexture = GameRendersList.renderMinerals.getMineralTexture(fdItem.mineralType, 2);
        if (mineralTexture == null) return itemIcon;
        return mineralTexture;
    }


    private void renderFdArrows() {
        for (FdArrow fdArrow : filterDialog.fdArrows) {
            // Each arrow is drawn with its own rotation angle from the dialog.
            GraphicsYio.drawFromCenterRotated(batch, arrowIcon, fdArrow.position.x, fdArrow.position.y, filterDialog.arrowSize, fdArrow.angle);
        }
    }


    private void renderMainIcon() {
        GraphicsYio.drawFromCenter(batch, mainIcon, filterDialog.mainIconPosition.x, filterDialog.mainIconPosition.y, filterDialog.mainIconSize);
    }


    private void renderName() {
        // The font fades only during the animation and is reset afterwards, because the font
        // object belongs to the dialog.
        if (animationPhase) {
            GraphicsYio.setFontAlpha(filterDialog.font, filterDialog.getFactor().get());
        }
        filterDialog.font.draw(batch, filterDialog.name, filterDialog.namePosition.x, filterDialog.namePosition.y);
        if (animationPhase) {
            GraphicsYio.setFontAlpha(filterDialog.font, 1);
        }
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, filterDialog.getViewPosition());
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, filterDialog.getViewPosition());
    }


    private void resetBatchAlpha() {
        if (animationPhase) {
            GraphicsYio.setBatchAlpha(batch, 1);
        }
    }


    private void updateBatchAlpha() {
        if (animationPhase) {
            GraphicsYio.setBatchAlpha(batch, filterDialog.getFactor().get());
        }
    }


    private void renderShadow() {
        renderShadow(filterDialog.getViewPosition(), filterDialog.getFactor().get());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
