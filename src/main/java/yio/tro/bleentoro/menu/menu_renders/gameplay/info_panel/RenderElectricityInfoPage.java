/*
 * Draws an electricity info page by writing each of its string views at its stored position, faded
 * by the page's animation factor. Each string view carries its own font, so the alpha is applied
 * to both fonts the page owns before the loop and restored to 1 after it. Only the second layer
 * draws anything.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay.info_panel;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.ElectricityInfoPage;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.IpStringView;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderElectricityInfoPage extends RenderInterfaceElement{

    float offset;
    private RectangleYio viewPosition;
    private RectangleYio pos;
    private ElectricityInfoPage electricityInfoPage;
    private float f;


    @Override
    public void loadTextures() {
        offset = 0.1f * GraphicsYio.width;
        pos = new RectangleYio();
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The cast assumes the element is an ElectricityInfoPage. The view position and factor are
        // cached for this frame.
        electricityInfoPage = (ElectricityInfoPage) element;
        viewPosition = element.getViewPosition();
        f = electricityInfoPage.getFactor().get();

        renderStringViews();
    }


    private void renderStringViews() {
        // A string view may use either the title font or the body font, so both get the fade, or
        // some lines would stay fully opaque.
        GraphicsYio.setFontAlpha(electricityInfoPage.titleFont, f);
        GraphicsYio.setFontAlpha(electricityInfoPage.font, f);

        for (IpStringView stringView : electricityInfoPage.stringViews) {
            // Strings are drawn in list order, each at its own position.
            stringView.font.draw(batch, stringView.string, stringView.position.x, stringView.position.y);
        }

        // Both fonts are shared, so they are reset to full opacity for the next user.
        GraphicsYio.setFontAlpha(electricityInfoPage.titleFont, 1);
        GraphicsYio.setFontAlpha(electricityInfoPage.font, 1);
    }


    private void renderBorder() {
        pos.x = viewPosition.x + offset;
        pos.y = viewPosition.y + offset;
        pos.width = viewPosition.width - offset * 2;
        pos.height = viewPosition.height - offset * 2;

        GraphicsYio.renderBorder(batch, blackPixel, pos, GraphicsYio.borderThickness);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
