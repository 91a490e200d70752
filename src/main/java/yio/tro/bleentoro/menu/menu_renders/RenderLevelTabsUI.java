/*
 * Draws the level tabs element: each tab's texture in its view rectangle with a black border, plus
 * a shadow once the element is more than half shown. A soft glow is then drawn over each selected
 * button. Tabs lying well off screen horizontally are skipped.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LevelTabsUI;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuButton;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuTab;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderLevelTabsUI extends RenderInterfaceElement{

    private TextureRegion blackPixel;
    private RectangleYio pos;
    private LevelTabsUI levelTabsUI;
    /**
     * Margin of 10% of the screen width; a tab beyond it counts as off screen.
     */
    private float cutOffset = 0.1f * GraphicsYio.width;
    private TextureRegion selectEffectTexture;

    @Override
    public void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        selectEffectTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        levelTabsUI = (LevelTabsUI) element;
        for (LtuTab tab : levelTabsUI.getTabs())
            renderTab(tab);

        renderSelection();
        // Both renderTab and renderSelection leave the batch faded, so alpha is reset here.
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderSelection() {
        for (LtuButton ltuButton : levelTabsUI.getSelectedButtons()) {
            if (ltuButton.isSelected()) {
                // Glow alpha is half the smaller of the button's selection factor and the
                // element's factor, e.g. 1 and 0.4 give 0.2.
                GraphicsYio.setBatchAlpha(batch, 0.5 * Math.min(ltuButton.getSelectionFactor().get(), levelTabsUI.getFactor().get()));
                GraphicsYio.drawFromCenter(
                        batch,
                        selectEffectTexture,
                        ltuButton.getViewPosition().x + ltuButton.getViewPosition().width / 2,
                        ltuButton.getViewPosition().y + ltuButton.getViewPosition().height / 2,
                        0.8f * ltuButton.getViewPosition().width
                );
            }
        }
    }


    private void renderTab(LtuTab tab) {
        pos = tab.viewPosition;

        // On a 1000 px screen the margin is 100, so a tab starting at x 1150 or ending at x -120
        // is not drawn.
        if (pos.x > GraphicsYio.width + cutOffset) return;
        if (pos.x + pos.width < -cutOffset) return;

        if (levelTabsUI.getFactor().get() > 0.5) {
            renderShadow(pos, levelTabsUI.getFactor().get());
        }

        GraphicsYio.setBatchAlpha(batch, levelTabsUI.getFactor().get());

        GraphicsYio.drawByRectangle(batch, tab.textureRegion, pos);
        GraphicsYio.renderBorder(batch, blackPixel, pos);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }

}
