/*
 * Passes every touch to a TwoFingerTouchManager and adds the rotation it reports to a public angle
 * for the renderer to read. The angle is reset to a quarter turn (π/2) each time the element
 * appears. The manager is stepped once per frame in move.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.two_finger_touch.TwoFingerListener;
import yio.tro.bleentoro.menu.two_finger_touch.TwoFingerTouchManager;

public class TfTestElement extends InterfaceElement<TfTestElement> implements TwoFingerListener {

    public TwoFingerTouchManager twoFingerTouchManager;
    public double angle;


    public TfTestElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        twoFingerTouchManager = new TwoFingerTouchManager();
        // Registers this element so the manager's two-finger callbacks, rotation above all, reach
        // it.
        twoFingerTouchManager.setListener(this);
    }


    @Override
    protected TfTestElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        twoFingerTouchManager.move();
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        resetAngle();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        // Claims every touch without checking bounds, so the manager sees fingers anywhere on the
        // screen.
        twoFingerTouchManager.touchDown(currentTouch);
        return true;
    }


    private void resetAngle() {
        angle = Math.PI / 2;
    }


    @Override
    public boolean touchDrag() {
        twoFingerTouchManager.touchDrag(currentTouch);
        return true;
    }


    @Override
    public boolean touchUp() {
        twoFingerTouchManager.touchUp(currentTouch);
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderTfTestElement;
    }


    @Override
    public void onReachedTwoFingerState() {

    }


    @Override
    public void onExitedTwoFingerState() {

    }


    @Override
    public void onSecondFingerDragged() {

    }


    @Override
    public void onTwoFingerRotated(double angle) {
        // Doubles the reported rotation, so a 0.1 rad twist of the fingers turns the angle by 0.2
        // rad.
        this.angle += 2 * angle;
    }
}
