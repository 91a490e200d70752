/*
 * Draws the recipe-choosing dialog: a shadow, the item background, then the item grid clipped to
 * the dialog's view rectangle through Masking. Items with a nonzero selection factor get a faint
 * dark overlay. The batch alpha starts at the appear factor and is reset to 1 when drawing ends.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.ChooseRecipeDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.CrdItem;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Masking;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderChooseRecipeDialog extends RenderInterfaceElement{

    private ChooseRecipeDialog chooseRecipeDialog;
    private TextureRegion itemBackgroundTexture;
    private RectangleYio pos;
    ShapeRenderer shapeRenderer;


    @Override
    public void loadTextures() {
        itemBackgroundTexture = GraphicsYio.loadTextureRegion("game/choose_mineral/item_background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        chooseRecipeDialog = (ChooseRecipeDialog) uiElement;
        shapeRenderer = menuViewYio.shapeRenderer;

        renderShadow();
        GraphicsYio.setBatchAlpha(batch, chooseRecipeDialog.getFactor().get());
        renderItemBackground();
        renderItems();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItems() {
        // Ends the batch so the ShapeRenderer can draw the mask rectangle. The batch is begun
        // again before Masking.continueAfterBatchBegin.
        batch.end();
        Masking.begin();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        pos = chooseRecipeDialog.getViewPosition();
        shapeRenderer.rect(pos.x, pos.y, pos.width, pos.height);
        shapeRenderer.end();

        batch.begin();
        Masking.continueAfterBatchBegin();

        for (CrdItem item : chooseRecipeDialog.getCrdItems()) {
            if (item.isVisible()) {
                GraphicsYio.drawByRectangle(batch, item.getTextureRegion(), item.getRenderPosition());
                // Visible items are drawn at their render position. The selection overlay is
                // skipped while the factor is 0.
                if (item.selectionFactor.get() > 0) {
                    renderItemSelection(item);
                }
            }
        }

        Masking.end(batch);
    }


    private void renderItemSelection(CrdItem item) {
        // Overlay alpha is 0.2 × selectionFactor, so a factor of 0.5 gives 0.1.
        GraphicsYio.setBatchAlpha(batch, item.selectionFactor.get() * 0.2);
        GraphicsYio.drawByRectangle(batch, getGameView().blackPixel, item.getPosition());
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderItemBackground() {
        GraphicsYio.drawByRectangle(batch, itemBackgroundTexture, chooseRecipeDialog.getViewPosition());
    }


    private void renderShadow() {
        // Squaring the factor keeps the shadow fainter than the dialog while it appears: 0.5
        // becomes 0.25.
        renderShadow(
                chooseRecipeDialog.getViewPosition(),
                chooseRecipeDialog.getFactor().get() * chooseRecipeDialog.getFactor().get()
        );
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {

    }

}
