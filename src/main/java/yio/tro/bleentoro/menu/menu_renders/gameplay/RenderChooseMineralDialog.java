/*
 * Draws the mineral-choosing dialog: a shadow, the item background, the item grid clipped to the
 * dialog rectangle, and the shortcut pane. The batch alpha follows the dialog's appear factor.
 * Selection overlays briefly lower it to a small value, then set it back to that factor rather
 * than 1, so later drawing keeps the fade. Alpha returns to 1 only at the end of
 * renderSecondLayer. Items are drawn through Masking, which needs the batch ended and restarted
 * around the shape renderer pass.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.ChooseMineralDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.CmdItem;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.CmdShortcut;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Masking;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderChooseMineralDialog extends RenderInterfaceElement{

    private ChooseMineralDialog cmDialog;
    private TextureRegion background;
    private TextureRegion itemBackgroundTexture;
    private TextureRegion shortcutIcon;
    private RectangleYio pos;
    /**
     * Taken from menuViewYio every frame and used only to draw the mask shape.
     */
    ShapeRenderer shapeRenderer;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/choose_mineral/background.png", false);
        itemBackgroundTexture = GraphicsYio.loadTextureRegion("game/choose_mineral/item_background.png", false);
        shortcutIcon = GraphicsYio.loadTextureRegion("game/choose_mineral/shortcut.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        cmDialog = (ChooseMineralDialog) uiElement;
        shapeRenderer = menuViewYio.shapeRenderer;

        renderShadow();
        GraphicsYio.setBatchAlpha(batch, cmDialog.getFactor().get());
        renderItemBackground();
        renderItems();
        renderShortcuts();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderShortcuts() {
        GraphicsYio.drawByRectangle(batch, itemBackgroundTexture, cmDialog.shortcutPane);

        for (CmdShortcut shortcut : cmDialog.shortcuts) {
            GraphicsYio.drawFromCenter(batch, shortcutIcon, shortcut.position.x, shortcut.position.y, shortcut.radius);
            if (shortcut.isSelected()) {
                // The highlight is a second, larger icon at selectionRadius with alpha 0.2 ×
                // selectionFactor, so a factor of 0.5 gives 0.1.
                GraphicsYio.setBatchAlpha(batch, 0.2 * shortcut.selectionFactor.get());
                GraphicsYio.drawFromCenter(
                        batch,
                        shortcutIcon,
                        shortcut.position.x,
                        shortcut.position.y,
                        shortcut.selectionRadius
                );
                // Restores the dialog's fade alpha for the icons that follow.
                GraphicsYio.setBatchAlpha(batch, cmDialog.getFactor().get());
            }
        }
    }


    private void renderItems() {
        // The sprite batch has to be ended before the ShapeRenderer draws. It is begun again
        // afterwards, and continueAfterBatchBegin is called only after that.
        batch.end();
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        pos = cmDialog.getViewPosition();
        // The filled shape is the dialog's own view rectangle.
        shapeRenderer.rect(pos.x, pos.y, pos.width, pos.height);
        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();

        for (CmdItem item : cmDialog.getCmdItems()) {
            if (item.isVisible()) {
                GraphicsYio.drawByRectangle(batch, item.getTextureRegion(), item.getRenderPosition());
                // An overlay is drawn only while the selection factor is above 0.
                if (item.selectionFactor.get() > 0) {
                    renderItemSelection(item);
                }
            }
        }

        Masking.end(batch);
    }


    private void renderItemSelection(CmdItem item) {
        // The dark overlay covers the item's position rectangle at up to 20% opacity:
        // selectionFactor 1 gives 0.2.
        GraphicsYio.setBatchAlpha(batch, item.selectionFactor.get() * 0.2);
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, item.getPosition());
        GraphicsYio.setBatchAlpha(batch, cmDialog.getFactor().get());
    }


    private void renderItemBackground() {
        GraphicsYio.drawByRectangle(batch, itemBackgroundTexture, cmDialog.getViewPosition());
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, cmDialog.getViewPosition());
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, getGameView().blackPixel, cmDialog.getViewPosition());
    }


    private void renderShadow() {
        // The squared factor makes the shadow lag the dialog: factor 0.5 gives shadow strength
        // 0.25.
        renderShadow(cmDialog.shadowPosition, cmDialog.getFactor().get() * cmDialog.getFactor().get());
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {

    }

}
