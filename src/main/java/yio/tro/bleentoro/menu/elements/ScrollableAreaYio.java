/*
 * Each move() recomputes how tall the content is, advances the scroll engine, and then shifts this
 * element's viewPosition by the engine's slider offset. Drags feed the finger's vertical motion
 * into the engine as speed, and mouse wheel clicks give it fixed impulses. The hit test uses
 * areaViewPosition, the unshifted copy, so the touchable region stays put while the content moves.
 */
package yio.tro.bleentoro.menu.elements;

import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

/**
 * Area whose content (the elements put into it, and theirs) scrolls vertically when dragged.
 * The content starts aligned to the area's top; it can be scrolled up until its lowest element
 * reaches the area's bottom. Scrolling shifts this element's viewPosition, which every descendant
 * follows; areaViewPosition is the area itself on screen.
 */
public class ScrollableAreaYio extends InterfaceElement<ScrollableAreaYio> {

    ScrollEngineYio scrollEngineYio;
    public RectangleYio areaViewPosition;
    public float contentHeight;
    boolean touched;


    public ScrollableAreaYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
        areaViewPosition = new RectangleYio();
        contentHeight = 0;
        touched = false;
        animationType = AnimationYio.none;
    }


    @Override
    protected ScrollableAreaYio getThis() {
        return this;
    }


    @Override
    public void move() {
        // Limits are refreshed before the engine moves so it works against the current content
        // height; the slider shift is added only after updateViewPosition and the copy into
        // areaViewPosition, so that copy holds the unscrolled area.
        updateScrollLimits();
        scrollEngineYio.move();
        updateViewPosition();
        areaViewPosition.setBy(viewPosition);
        viewPosition.y += (float) scrollEngineYio.getSlider().a;
    }


    /**
     * Content height is measured from the area's top down to the lowest descendant, plus a small
     * margin.
     */
    private void updateScrollLimits() {
        float top = position.y + position.height;
        // Taking the min with position.y keeps contentHeight at least the area's own height plus
        // the margin. Example: y 200, height 500, lowest descendant at 50, screen height 1000: top
        // 700, bottom 50, contentHeight 650 + 20 = 670.
        float bottom = Math.min(position.y, getLowestY(this));
        contentHeight = top - bottom + 0.02f * GraphicsYio.height;
        // Keeps the slider window exactly as long as the area while preserving its current start
        // a.
        scrollEngineYio.setSlider(scrollEngineYio.getSlider().a, scrollEngineYio.getSlider().a + position.height);
        // Content shorter than the area gets an upper limit equal to the area's height, which the
        // slider already fills, so there is nothing to scroll.
        scrollEngineYio.setLimits(0, Math.max(position.height, contentHeight));
    }


    /**
     * Depth-first over the whole subtree, the element itself included, returning the smallest
     * position.y found.
     */
    private float getLowestY(InterfaceElement element) {
        float lowest = element.position.y;
        for (Object child : element.children) {
            lowest = Math.min(lowest, getLowestY((InterfaceElement) child));
        }
        return lowest;
    }


    public float getScrollOffset() {
        return (float) scrollEngineYio.getSlider().a;
    }


    @Override
    public void onDestroy() {
        touched = false;
    }


    @Override
    public void onAppear() {
        touched = false;
        scrollEngineYio.resetToBottom();
    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        touched = areaViewPosition.isPointInside(currentTouch);
        if (touched) {
            // Soft correction stays off while the finger is down and is turned back on in touchUp.
            scrollEngineYio.updateCanSoftCorrect(false);
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        touched = false;
        scrollEngineYio.updateCanSoftCorrect(true);
        return true;
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only wheel amounts of exactly 1 or -1 push the content, by 2% of screen width; any other
        // amount moves nothing, yet the event is still consumed.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderScrollableArea;
    }
}
