/*
 * Builds a list of sampled factor values for a debug plot; the view takes no touches and never
 * performs an action.
 */
package yio.tro.bleentoro.menu.elements;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Shows how a FactorYio appears with a given move behavior and speed: draw() records the value
 * frame by frame, from 0 until it reaches 1, and the render plots it over the frames.
 */
public class DebugGraphView extends InterfaceElement<DebugGraphView> {

    /**
     * Caps the samples so that a factor which keeps moving still ends the loop.
     */
    public static final int MAX_FRAMES = 300;
    public ArrayList<Float> values;


    public DebugGraphView(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        values = new ArrayList<>();
    }


    /**
     * Each call replaces earlier values; moveBehaviorIndex and speed go straight to
     * FactorYio.appear.
     */
    public DebugGraphView draw(int moveBehaviorIndex, double speed) {
        values.clear();
        FactorYio factorYio = new FactorYio();
        factorYio.appear(moveBehaviorIndex, speed);
        // The first value is recorded before any move, so the list starts at the factor's initial
        // value.
        values.add(factorYio.get());
        // Stops when move returns false or once 300 values are stored.
        while (factorYio.move() && values.size() < MAX_FRAMES) {
            values.add(factorYio.get());
        }
        return this;
    }


    @Override
    protected DebugGraphView getThis() {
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
        return MenuRenders.renderDebugGraphView;
    }
}
