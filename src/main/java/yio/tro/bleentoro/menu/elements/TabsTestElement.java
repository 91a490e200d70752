/*
 * Turns touch drags and mouse-wheel steps into motion of a TabsEngineYio, and mirrors the engine's
 * slider as a rectangle for the renderer. onPositionChanged bounds the engine to the element's
 * horizontal span, gives it four tabs and places the marks. Each frame, move refreshes the view
 * position, then the slider rectangle, then steps the engine. A touch drives the engine only when
 * it starts inside the view area, and the touched flag holds that state until release.
 */
package yio.tro.bleentoro.menu.elements;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.tabs_engine.TabsEngineYio;

public class TabsTestElement extends InterfaceElement<TabsTestElement> {

    /**
     * Also fixes the mark spacing, since the marks split the width into this many equal parts.
     */
    public static final int NUMBER_OF_TABS = 4;
    TabsEngineYio tabsEngineYio;
    private double sliderWidth;
    private float sliderOffset;
    private float sliderHeight;
    RectangleYio sliderRectangle;
    boolean touched;
    /**
     * Three points, one on each inner tab boundary, all at the element's bottom edge y.
     */
    ArrayList<PointYio> marks;


    public TabsTestElement(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        tabsEngineYio = new TabsEngineYio();
        sliderWidth = 0.2 * GraphicsYio.width;
        sliderOffset = 0.015f * GraphicsYio.width;
        sliderHeight = 0.025f * GraphicsYio.width;
        sliderRectangle = new RectangleYio();
        touched = false;
        marks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            PointYio pointYio = new PointYio();
            marks.add(pointYio);
        }
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        // The engine works in layout coordinates (position), not the animated viewPosition;
        // updateSliderRectangle converts back.
        tabsEngineYio.setLimits(position.x, position.x + position.width);
        tabsEngineYio.setSlider(position.x, position.x + sliderWidth);
        tabsEngineYio.setNumberOfTabs(NUMBER_OF_TABS);
        // For example, x = 0 and width 400 give delta 100 and marks at 100, 200 and 300; the outer
        // edges get no mark.
        double delta = position.width / NUMBER_OF_TABS;
        double markX = position.x + delta;
        for (PointYio mark : marks) {
            mark.set(markX, position.y);
            markX += delta;
        }
    }


    public TabsEngineYio getTabsEngineYio() {
        return tabsEngineYio;
    }


    public RectangleYio getSliderRectangle() {
        return sliderRectangle;
    }


    public ArrayList<PointYio> getMarks() {
        return marks;
    }


    @Override
    protected TabsTestElement getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        // Runs before tabsEngineYio.move, so the rectangle shows the engine state left by the
        // previous frame.
        updateSliderRectangle();
        tabsEngineYio.move();
    }


    private void updateSliderRectangle() {
        // Adds the offset between the animated view and the layout position, so the slider follows
        // the element while it slides in or out.
        sliderRectangle.x = (float)tabsEngineYio.getSlider().a + (viewPosition.x - position.x);
        sliderRectangle.width = (float)tabsEngineYio.getSlider().getLength();
        sliderRectangle.y = viewPosition.y + sliderOffset;
        sliderRectangle.height = sliderHeight;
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
        // Ownership of the gesture is decided here only; drags and the release are ignored unless
        // this was true.
        touched = isTouchInsideRectangle(currentTouch, viewPosition);
        if (touched) {
            tabsEngineYio.onTouchDown();
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // The engine gets the finger's horizontal movement since the last event as its speed,
            // so fast swipes throw the slider further.
            tabsEngineYio.setSpeed(currentTouch.x - lastTouch.x);
        }

        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            tabsEngineYio.onTouchUp();
        }
        // Cleared on every release, and the method always returns false, even when this element
        // handled the gesture.
        touched = false;
        return false;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderTabsTestElement;
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {

        // Only steps of exactly 1 or -1 push the slider, by 3.5% of the screen width; other
        // amounts do nothing but still report the scroll as consumed.
        if (amount == 1) {
            tabsEngineYio.giveImpulse(0.035 * GraphicsYio.width);
        } else if (amount == -1) {
            tabsEngineYio.giveImpulse(-0.035 * GraphicsYio.width);
        }

        return true;
    }
}
