/*
 * Draws the editor's recipe dialog: a shadow, then a background, the mineral items and a black
 * border, all faded by the dialog's factor. renderSecondLayer stores the dialog and its view
 * rectangle in fields that the helpers read. begin() and end() bracket the faded drawing; the
 * shadow is drawn before begin() and takes the factor as its own argument.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.editor.EditRecipeDialog;
import yio.tro.bleentoro.menu.elements.editor.ErdItem;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderEditRecipeDialog extends RenderInterfaceElement {


    private EditRecipeDialog editRecipeDialog;
    private TextureRegion background;
    private RectangleYio viewPosition;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/choose_mineral/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        editRecipeDialog = (EditRecipeDialog) element;
        viewPosition = editRecipeDialog.getViewPosition();

        renderShadow();
        begin();

        renderBackground();
        renderItems();
        renderBorder();

        end();
    }


    private void renderItems() {
        for (ErdItem erdItem : editRecipeDialog.items) {
            renderSingleItem(erdItem);
        }
    }


    private void renderSingleItem(ErdItem erdItem) {
        if (erdItem.isSelected()) {
            // A black circle at the item's touch radius goes under the mineral icon, at 40% of the
            // item's selection animation (a selection factor of 0.5 gives 0.2 alpha). The batch
            // then goes back to the dialog factor so the icon is not dimmed.
            GraphicsYio.setBatchAlpha(batch, 0.4 * erdItem.selectionFactor.get());
            GraphicsYio.drawFromCenter(batch, blackPixel, erdItem.position.x, erdItem.position.y, erdItem.touchRadius);
            GraphicsYio.setBatchAlpha(batch, editRecipeDialog.getFactor().get());
        }

        GraphicsYio.drawFromCenter(batch, getItemTexture(erdItem), erdItem.position.x, erdItem.position.y, erdItem.viewRadius);
    }


    private TextureRegion getItemTexture(ErdItem erdItem) {
        // The mineral texture comes from the shared mineral renderer, called with the same second
        // argument as in the filter dialog.
        return GameRendersList.renderMinerals.getMineralTexture(erdItem.mineralType, 2);
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
    }


    private void end() {
        GraphicsYio.setBatchAlpha(batch, 1.0);
    }


    private void begin() {
        GraphicsYio.setBatchAlpha(batch, editRecipeDialog.getFactor().get());
    }


    private void renderShadow() {
        renderShadow(viewPosition, editRecipeDialog.getFactor().get());
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
