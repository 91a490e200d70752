/*
 * Tracks how long the loading element has been shown: each move() call refreshes the on-screen
 * position and adds one to frame, and onAppear() sets frame back to zero. setOnTopOfGameView
 * returns the element itself, so it can be chained after creation.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;

/**
 * Covers the screen while a level loads, with a small running indicator. Over the game view it is
 * half transparent, otherwise opaque. It swallows every touch.
 */
public class LoadingScreenView extends InterfaceElement<LoadingScreenView> {

    boolean onTopOfGameView;
    /**
     * Counts move() calls since the last onAppear; it is public so code outside this class can
     * read it.
     */
    public int frame;


    public LoadingScreenView(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        onTopOfGameView = false;
        frame = 0;
        animationType = AnimationYio.none;
    }


    public LoadingScreenView setOnTopOfGameView(boolean onTopOfGameView) {
        this.onTopOfGameView = onTopOfGameView;
        return this;
    }


    public boolean isOnTopOfGameView() {
        return onTopOfGameView;
    }


    @Override
    protected LoadingScreenView getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        frame++;
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {
        frame = 0;
    }


    @Override
    public boolean checkToPerformAction() {
        // Never asks for an action, so this element does nothing on a tap but hold the touch.
        return false;
    }


    @Override
    public boolean touchDown() {
        return true;
    }


    @Override
    public boolean touchDrag() {
        return true;
    }


    @Override
    public boolean touchUp() {
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderLoadingScreenView;
    }
}
