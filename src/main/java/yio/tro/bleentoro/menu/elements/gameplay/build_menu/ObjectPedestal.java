/*
 * Draws a circle centred in the element with an icon inside, and turns a tap inside that circle
 * into an action that runs later in checkToPerformAction. Each frame, move recomputes the circle
 * centre and both radii from the view position and the selection animation. The touch handlers
 * measure the finger's distance from the centre against the base radius. A touch that starts on
 * the icon but slides off the circle is passed to the game controller as a new touchDown. Touches
 * are ignored while no texture is set.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Shows the icon of the object being placed while a construction touch mode runs. Tapping it ends
 * the placement: the scene closes and the touch mode goes back to moving the camera.
 */
public class ObjectPedestal extends InterfaceElement<ObjectPedestal> {

    public PointYio circlePosition;
    public float currentCircleRadius;
    public float iconRadius;
    TextureRegion iconTexture;
    boolean iconVisible;
    FactorYio selectionFactor;
    /**
     * True only from a touchDown on the visible icon until the next touchUp, or until the finger
     * slides off the circle.
     */
    boolean touched;
    /**
     * Set by touchUp and used up by checkToPerformAction, so one tap runs the action once.
     */
    boolean readyToPerformAction;


    public ObjectPedestal(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        circlePosition = new PointYio();
        currentCircleRadius = 0;
        iconRadius = 0;
        iconTexture = null;
        iconVisible = false;
        selectionFactor = new FactorYio();
        touched = false;
        readyToPerformAction = false;
    }


    public void setIconTexture(TextureRegion iconTexture) {
        this.iconTexture = iconTexture;
        // A null texture hides the icon, which also makes touchDown reject every touch.
        iconVisible = iconTexture != null;
    }


    public TextureRegion getIconTexture() {
        return iconTexture;
    }


    public void disableIcon() {
        iconVisible = false;
    }


    public boolean isIconVisible() {
        return iconVisible;
    }


    /**
     * The circle swells a little and shrinks back.
     */
    public void select() {
        // The factor starts at 1, so the next move draws the circle 1.2 times the base radius, and
        // it then falls back toward 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    private float getBaseRadius() {
        // Example: a 100 by 80 element gives a base radius of 28, an icon radius of 19.6, and a
        // circle of up to 33.6 while selected.
        return 0.35f * Math.min(position.width, position.height);
    }


    @Override
    protected ObjectPedestal getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        selectionFactor.move();
        circlePosition.x = viewPosition.x + viewPosition.width / 2;
        circlePosition.y = viewPosition.y + viewPosition.height / 2;
        // The circle swells by at most 20% while the selection factor is 1; hit tests still use
        // the unswollen base radius.
        currentCircleRadius = getBaseRadius() * (1 + 0.2f * selectionFactor.get());
        iconRadius = 0.7f * getBaseRadius();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        // Clears any animation and any pending tap left from the last time the element was shown,
        // so an old tap cannot fire when it reappears.
        selectionFactor.reset();
        readyToPerformAction = false;
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        // Cleared before acting, so the action runs once even if the scene callback leads back
        // here.
        readyToPerformAction = false;
        Scenes.objectPedestal.onIconTouched();
        getGameController().resetTouchMode();
        return true;
    }


    @Override
    public boolean touchDown() {
        touched = iconVisible && circlePosition.distanceTo(currentTouch) < getBaseRadius();
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched && circlePosition.distanceTo(currentTouch) > getBaseRadius()) {
            // dragged off the icon (the swipe the tutorials show): the field takes the finger from here
            touched = false;
            // Coordinates are truncated to int; the controller gets pointer 0 and button 0 as the
            // start of a fresh touch.
            getGameController().touchDown((int) currentTouch.x, (int) currentTouch.y, 0, 0);
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        // A release counts only if it is a click by the base class's rules and the finger is still
        // inside the base radius.
        if (touched && isClicked() && circlePosition.distanceTo(currentTouch) < getBaseRadius()) {
            readyToPerformAction = true;
        }
        touched = false;
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderObjectPedestal;
    }
}
