/*
 * Draws the info panel: a shadow, then a background stretched over the panel's rectangle, then
 * each contained page through that page's own render system. The panel's factor drives both the
 * shadow and the batch alpha, so the pages are drawn under the same fade. The batch alpha is reset
 * to 1 at the end.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.AbstractInfoPage;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoPanel;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderInfoPanel extends RenderInterfaceElement{

    private TextureRegion background;
    private InfoPanel infoPanel;
    private float factor;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/info_panel/background.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        infoPanel = (InfoPanel) element;
        factor = infoPanel.getFactor().get();

        // The shadow is drawn before the alpha is set and takes the factor directly instead.
        renderShadow(infoPanel.getViewPosition(), factor);
        GraphicsYio.setBatchAlpha(batch, factor);

        GraphicsYio.drawByRectangle(batch, background, infoPanel.getViewPosition());
        // The pages come after the background so they are painted on top of it.
        renderInternals();

        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderInternals() {
        for (AbstractInfoPage infoElement : infoPanel.infoElements) {
            // Each page is rendered by whatever render system it returns. Only the second layer is
            // called, because the panel itself is drawn in that layer.
            infoElement.getRenderSystem().renderSecondLayer(infoElement);
        }
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
