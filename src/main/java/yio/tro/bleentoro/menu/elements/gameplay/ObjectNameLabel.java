/*
 * Shows the localized name of one game object as a menu label; it ignores every touch and only
 * follows its view position each frame. Assigning an object looks up the translated name and
 * measures its width once, so the render system can read name and textWidth without recomputing
 * them per frame.
 */
package yio.tro.bleentoro.menu.elements.gameplay;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class ObjectNameLabel extends InterfaceElement<ObjectNameLabel>{


    GameObject gameObject;
    public float textWidth;
    public String name;


    public ObjectNameLabel(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
    }


    @Override
    protected ObjectNameLabel getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    @Override
    public boolean isVisible() {
        return visible;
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
        return MenuRenders.renderObjectNameLabel;
    }


    /**
     * Returns this for chaining. Passing null keeps the previous name and width, because
     * updateName returns early.
     */
    public ObjectNameLabel setGameObject(GameObject gameObject) {
        this.gameObject = gameObject;

        updateName();

        return this;
    }


    private void updateName() {
        if (gameObject == null) return;

        String nameKey = gameObject.getNameKey();
        name = LanguagesManager.getInstance().getString(nameKey);
        // Width is measured in gameFont and cached; only setGameObject refreshes it, so a language
        // change shows up only after the object is assigned again.
        textWidth = GraphicsYio.getTextWidth(Fonts.gameFont, name);
    }
}
