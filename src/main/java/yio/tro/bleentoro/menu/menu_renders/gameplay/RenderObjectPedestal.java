/*
 * Draws a build-menu pedestal in the second layer only, since the first and third layers are
 * empty. It draws a shadow scaled by the element's animation factor, then a background stretched
 * over the element's rectangle, then a circle, and then an optional icon centred on the same
 * point. The helpers read the element cached in a field, so renderSecondLayer must set that field
 * before calling them.
 */
package yio.tro.bleentoro.menu.menu_renders.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.build_menu.ObjectPedestal;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderObjectPedestal extends RenderInterfaceElement{

    private ObjectPedestal objectPedestal;
    private TextureRegion background;
    private TextureRegion circle;


    @Override
    public void loadTextures() {
        background = GraphicsYio.loadTextureRegion("game/build_menu/background.png", false);
        circle = GraphicsYio.loadTextureRegion("game/build_menu/pedestal_circle.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        // The cast assumes every element handed to this render is an ObjectPedestal, and the
        // cached field is what renderCircle and renderIcon read.
        objectPedestal = (ObjectPedestal) element;

        renderShadow(objectPedestal.getViewPosition(), objectPedestal.getFactor().get());
        GraphicsYio.drawByRectangle(batch, background, objectPedestal.getViewPosition());

        // The circle goes first so the icon, drawn at the same centre, sits on top of it.
        renderCircle();
        renderIcon();
    }


    private void renderIcon() {
        if (!objectPedestal.isIconVisible()) return;
        GraphicsYio.drawFromCenter(batch, objectPedestal.getIconTexture(),
                objectPedestal.circlePosition.x, objectPedestal.circlePosition.y,
                objectPedestal.iconRadius);
    }


    private void renderCircle() {
        // The radius is read each frame from currentCircleRadius, so the circle follows whatever
        // size the pedestal currently reports.
        GraphicsYio.drawFromCenter(batch, circle,
                objectPedestal.circlePosition.x,
                objectPedestal.circlePosition.y,
                objectPedestal.currentCircleRadius);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
