/*
 * Draws a scrollable panel element in the second render layer: a background stretched over the
 * panel's view rectangle, a black line on its top edge, an optional title, each visible item and
 * then two option buttons. The panel's appear factor is the base batch alpha. Steps that change
 * alpha for a selection glow or an item's own transparency call resetBatchAlpha afterwards, so
 * later drawing fades with the panel again. renderSecondLayer caches the panel and its view
 * rectangle in fields first, so the private helpers only give correct results inside that call.
 * Alpha is set back to 1 at the end.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay.render_scrollable_panel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.AbstractSpItem;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.ScrollablePanel;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpOptionButton;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderScrollablePanel extends RenderInterfaceElement {

    /**
     * Panel being drawn, replaced on every renderSecondLayer call and read by all helper methods.
     */
    private ScrollablePanel sPanel;
    private TextureRegion background;
    private TextureRegion selectEffectTexture;
    private TextureRegion optionButtonTexture;
    private TextureRegion secondaryActionTexture;
    /**
     * View rectangle of the current panel; the top edge used for the border is y + height.
     */
    private RectangleYio viewPosition;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/build_menu/background.png", false);
        selectEffectTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
        optionButtonTexture = GraphicsYio.loadTextureRegion("game/editor/scr_panel_option_button.png", true);
        secondaryActionTexture = GraphicsYio.loadTextureRegion("game/editor/action_secondary.png", true);
    }


    /**
     * Nothing is drawn in the first layer.
     */
    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The cast assumes the element is a ScrollablePanel; any other element type throws
        // ClassCastException.
        sPanel = (ScrollablePanel) element;
        viewPosition = sPanel.getViewPosition();

        // Order sets the stacking: background first, then border, title and items over it, with
        // both option buttons drawn last on top.
        resetBatchAlpha();
        renderBackground();
        renderTopBorder();
        renderTitle();
        renderItems();
        renderOptionButton(sPanel.optionButton);
        renderOptionButton(sPanel.secondaryOption);

        // Restores full opacity so elements drawn after this panel are not faded.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void resetBatchAlpha() {
        GraphicsYio.setBatchAlpha(batch, sPanel.getFactor().get());
    }


    private void renderOptionButton(SpOptionButton spOptionButton) {
        GraphicsYio.drawFromCenter(
                batch,
                getOptionButtonTexture(spOptionButton),
                spOptionButton.position.x,
                spOptionButton.position.y,
                spOptionButton.radius
        );

        // The glow is drawn only while selectionFactor is above zero, with its alpha equal to that
        // factor.
        if (spOptionButton.selectionFactor.get() > 0) {
            GraphicsYio.setBatchAlpha(batch, spOptionButton.selectionFactor.get());
            // The glow size is (3 - 2 * factor) * radius, so it shrinks as it fades in: at factor
            // 0.25 it is 2.5 radii, and at factor 1 it matches the button radius.
            GraphicsYio.drawFromCenter(
                    batch,
                    selectEffectTexture,
                    spOptionButton.position.x,
                    spOptionButton.position.y,
                    (3 - 2 * spOptionButton.selectionFactor.get()) * spOptionButton.radius
            );
            // Returns to the panel's alpha after the glow changed it.
            resetBatchAlpha();
        }
    }


    private TextureRegion getOptionButtonTexture(SpOptionButton spOptionButton) {
        // Action 0 uses the main option texture and action 1 uses the secondary texture.
        if (spOptionButton.action == 0) return optionButtonTexture;
        if (spOptionButton.action == 1) return secondaryActionTexture;
        return null;
    }


    private void renderItems() {
        for (AbstractSpItem spItem : sPanel.spItems) {
            if (!spItem.isVisible()) continue;
            renderSingleItem(spItem);
        }
        // renderSingleItem leaves the batch at the last item's alpha, so the panel alpha is
        // restored for the option buttons.
        resetBatchAlpha();
    }


    private void renderSingleItem(AbstractSpItem spItem) {
        // The selection glow appears only after the panel is more than half appeared. Its alpha is
        // half of selectionFactor, e.g. factor 0.8 gives 0.4. It uses size rather than viewRadius,
        // and is drawn before the icon so the icon sits over it.
        if (spItem.isSelected() && sPanel.getFactor().get() > 0.5) {
            GraphicsYio.setBatchAlpha(batch, 0.5 * spItem.selectionFactor.get());
            GraphicsYio.drawFromCenter(
                    batch,
                    selectEffectTexture,
                    spItem.viewCenter.x,
                    spItem.viewCenter.y,
                    spItem.size
            );
        }

        // Item alpha is the smaller of panel factor and item transparency, e.g. panel 0.6 and item
        // 0.9 give 0.6.
        GraphicsYio.setBatchAlpha(batch, Math.min(sPanel.getFactor().get(), spItem.getTransparency()));

        GraphicsYio.drawFromCenter(batch,
                spItem.getTextureRegion(),
                spItem.viewCenter.x,
                spItem.viewCenter.y,
                spItem.viewRadius
        );

        if (spItem.hasText()) {
            // Text fades only with the panel factor, and the shared font is set back to alpha 1
            // afterwards.
            GraphicsYio.setFontAlpha(sPanel.textFont, sPanel.getFactor().get());
            sPanel.textFont.draw(batch, spItem.text, spItem.textPosition.x, spItem.textPosition.y);
            GraphicsYio.setFontAlpha(sPanel.textFont, 1);
        }
    }


    private void renderTitle() {
        // With no title nothing is drawn, and the title stays hidden until the panel factor
        // reaches 0.5.
        if (sPanel.title == null) return;
        if (sPanel.getFactor().get() < 0.5) return;

        GraphicsYio.setFontAlpha(sPanel.titleFont, sPanel.getFactor().get());
        sPanel.titleFont.draw(batch, sPanel.title, sPanel.titlePosition.x, sPanel.titlePosition.y);
        GraphicsYio.setFontAlpha(sPanel.titleFont, 1);
    }


    private void renderTopBorder() {
        GraphicsYio.drawLine(
                batch,
                blackPixel,
                viewPosition.x,
                viewPosition.y + viewPosition.height,
                viewPosition.x + viewPosition.width,
                viewPosition.y + viewPosition.height,
                GraphicsYio.borderThickness
        );
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, background, viewPosition);
    }


    /**
     * Nothing is drawn in the third layer.
     */
    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
