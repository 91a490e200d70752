/*
 * Draws the about-building dialog in the second layer only; the first and third layers draw
 * nothing. The dialog's appearance factor f sets the batch alpha for the whole pass. It also gates
 * parts: the shadow and border appear only at f ≥ 0.5, and the name and text only at f ≥ 0.75,
 * with font alpha f². For example, f = 0.8 gives batch alpha 0.8 and font alpha 0.64.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.about_building.AboutBuildingDialog;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderAboutBuildingDialog extends RenderInterfaceElement {

    private AboutBuildingDialog dialog;
    private RectangleYio viewPosition;
    private float f;
    private TextureRegion background;
    private float currentY;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/def_ui_background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        dialog = (AboutBuildingDialog) element;
        viewPosition = dialog.getViewPosition();
        f = dialog.getFactor().get();
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, f);
        renderBackground();
        renderBorder();
        renderName();
        renderText();
        // Restores full opacity so that renderers drawing after this one are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderText() {
        if (f < 0.75) return;
        GraphicsYio.setFontAlpha(dialog.textFont, f * f);
        // Lines are drawn top down, each dialog.lineHeight below the previous one, starting at
        // textPosition.y.
        currentY = dialog.textPosition.y;
        for (String line : dialog.text) {
            dialog.textFont.draw(batch, line, dialog.textPosition.x, currentY);
            currentY -= dialog.lineHeight;
        }
        // Font alpha is reset because the font is shared with other draws.
        GraphicsYio.setFontAlpha(dialog.textFont, 1);
    }


    private void renderName() {
        if (f < 0.75) return;
        GraphicsYio.setFontAlpha(dialog.nameFont, f * f);
        dialog.nameFont.draw(batch, dialog.nameString, dialog.namePosition.x, dialog.namePosition.y);
        GraphicsYio.setFontAlpha(dialog.nameFont, 1);
    }


    private void renderBorder() {
        if (f < 0.5) return;
        GraphicsYio.renderBorder(batch, blackPixel, viewPosition);
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
    }


    private void renderShadow() {
        if (f < 0.5) return;
        renderShadow(viewPosition, f * f);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
