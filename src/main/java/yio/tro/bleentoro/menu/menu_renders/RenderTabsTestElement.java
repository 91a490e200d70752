/*
 * Draws a test panel for the tabs engine: a shadow, a white background, a border, tick marks, the
 * slider rectangle and dots for the engine's magnets. All of it is drawn at the element's appear
 * factor alpha, and alpha returns to 1 at the end. The draw order matters, because the slider and
 * magnets come last and sit over the marks. Every magnet in the engine list is drawn black. The
 * left and right magnets, when not null, are drawn again in red on top.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.TabsTestElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.tabs_engine.TabsEngineYio;
import yio.tro.bleentoro.stuff.tabs_engine.TeMagnet;

public class RenderTabsTestElement extends RenderInterfaceElement{

    private TabsTestElement tabsTestElement;
    private TextureRegion whitePixel;
    /**
     * Sizes scale with screen width. thickness never drops below 1 pixel, so a width of 100 gives
     * max(1, 0.5) = 1.
     */
    private final float markHeight = 0.05f * GraphicsYio.width;
    public final float thickness = Math.max(1, 0.005f * GraphicsYio.width);
    private TextureRegion redPixel;


    @Override
    public void loadTextures() {
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        tabsTestElement = (TabsTestElement) uiElement;
        renderShadow();
        GraphicsYio.setBatchAlpha(batch, uiElement.getFactor().get());
        renderBackground();
        renderBorder();
        renderMarks();
        renderSlider();
        renderMagnets();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderMagnets() {
        TabsEngineYio tabsEngineYio = tabsTestElement.getTabsEngineYio();

        for (TeMagnet magnet : tabsEngineYio.getMagnets()) {
            renderSingleMagnet(magnet, blackPixel);
        }

        // Drawn after the black pass so that the red dot covers the black one at the same spot.
        TeMagnet leftMagnet = tabsEngineYio.getLeftMagnet();
        if (leftMagnet != null) {
            renderSingleMagnet(leftMagnet, redPixel);
        }

        TeMagnet rightMagnet = tabsEngineYio.getRightMagnet();
        if (rightMagnet != null) {
            renderSingleMagnet(rightMagnet, redPixel);
        }
    }


    private void renderSingleMagnet(TeMagnet magnet, TextureRegion texture) {
        GraphicsYio.drawFromCenter(
                batch,
                texture,
                magnet.x,
                tabsTestElement.getViewPosition().y + 0.1f * GraphicsYio.width,
                0.01f * GraphicsYio.width
        );
    }


    private void renderBorder() {
        GraphicsYio.renderBorder(batch, blackPixel, tabsTestElement.getViewPosition());
    }


    private void renderSlider() {
        GraphicsYio.drawByRectangle(batch, blackPixel, tabsTestElement.getSliderRectangle());
    }


    private void renderShadow() {
        renderShadow(tabsTestElement.getViewPosition(), tabsTestElement.getFactor().get());
    }


    private void renderMarks() {
        for (PointYio mark : tabsTestElement.getMarks()) {
            // Each mark is a vertical tick rising markHeight from the element's bottom edge at
            // mark.x. The mark's y is not used.
            GraphicsYio.drawLine(
                    batch,
                    blackPixel,
                    mark.x,
                    tabsTestElement.getViewPosition().y,
                    mark.x,
                    tabsTestElement.getViewPosition().y + markHeight,
                    thickness
            );
        }
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, whitePixel, tabsTestElement.getViewPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {

    }

}
