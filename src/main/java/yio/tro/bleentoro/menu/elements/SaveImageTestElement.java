/*
 * Places a display-only element: move() only refreshes its view position, and drawing is left to
 * the render system returned by getRenderSystem. It declares no fields of its own.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;

/**
 * Debug panel that shows a texture (textureRegion, set with setTextureRegion), e.g. a save icon
 * just taken.
 */
public class SaveImageTestElement extends InterfaceElement<SaveImageTestElement> {


    public SaveImageTestElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
    }


    @Override
    protected SaveImageTestElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        return false;
    }


    @Override
    public boolean touchDrag() {
        return false;
    }


    @Override
    public boolean touchUp() {
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderSaveImageTestElement;
    }
}
