/*
 * Draws an object's name with the shared game font, centered horizontally on the label's view x
 * and faded by the element's factor.
 */
package yio.tro.bleentoro.menu.menu_renders;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.ObjectNameLabel;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderObjectNameLabel extends RenderInterfaceElement{

    private ObjectNameLabel objectNameLabel;

    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        objectNameLabel = (ObjectNameLabel) element;
        // The game font is shared, so its alpha is set from the factor here and returned to 1
        // afterward, leaving other text unaffected.
        GraphicsYio.setFontAlpha(Fonts.gameFont, objectNameLabel.getFactor().get());
        Fonts.gameFont.draw(
                batch,
                objectNameLabel.name,
                objectNameLabel.getViewPosition().x - objectNameLabel.textWidth / 2,
                objectNameLabel.getViewPosition().y
                );
        GraphicsYio.setFontAlpha(Fonts.gameFont, 1);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
