/*
 * Keeps a circular hit area and press state for an icon button, recomputing center and radius from
 * viewPosition every frame so touches follow the animation. A press holds selectionFactor at full.
 * A release that the click detector counts as a click and that lands inside the circle arms a
 * countdown. checkToPerformAction runs down that countdown frame by frame, then plays a button or
 * back-button sound and runs the reaction.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Round icon button (loadTexture). It takes touches within its radius plus the touch offset,
 * glows while pressed and performs its reaction a few frames after the tap.
 */
public class CircleButtonYio extends InterfaceElement<CircleButtonYio> {

    public FactorYio selectionFactor;
    public PointYio center;
    public float radius;
    boolean touched;
    boolean readyToPerformAction;
    int actionCountDown;


    public CircleButtonYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        selectionFactor = new FactorYio();
        center = new PointYio();
        radius = 0;
        touched = false;
        readyToPerformAction = false;
        actionCountDown = 0;
    }


    @Override
    protected CircleButtonYio getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        center.x = viewPosition.x + viewPosition.width / 2;
        center.y = viewPosition.y + viewPosition.height / 2;
        // The circle fits the longer side: a 100 by 80 view gives radius 50.
        radius = Math.max(viewPosition.width, viewPosition.height) / 2;
        if (!touched) {
            selectionFactor.move();
        }
    }


    @Override
    public void onDestroy() {
        touched = false;
    }


    @Override
    public void onAppear() {
        touched = false;
        readyToPerformAction = false;
        selectionFactor.reset();
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        if (actionCountDown > 0) {
            actionCountDown--;
            return false;
        }
        readyToPerformAction = false;
        performReaction();
        return true;
    }


    @Override
    protected void performReaction() {
        // The sound plays for every performed reaction, pressArtificially included, since the base
        // class routes it here.
        SoundManager.playSound(returningBackButton ? SoundManager.backButton : SoundManager.button);
        super.performReaction();
    }


    private boolean isTouched() {
        // Strictly inside the radius widened by touchOffset; a touch exactly on that edge misses.
        return center.distanceTo(currentTouch) < radius + touchOffset;
    }


    @Override
    public boolean touchDown() {
        touched = isTouched();
        if (touched) {
            selectionFactor.setValues(1, 0);
            selectionFactor.stop();
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        touched = false;
        selectionFactor.destroy(1, 1);
        if (isClicked() && isTouched()) {
            readyToPerformAction = true;
            // With PAUSE_BEFORE_ACTION at 4, the next four checks only count down and the fifth
            // performs the reaction.
            actionCountDown = ButtonYio.PAUSE_BEFORE_ACTION;
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderCircleButton;
    }
}
