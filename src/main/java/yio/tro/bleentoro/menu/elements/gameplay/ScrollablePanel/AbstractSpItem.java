/*
 * Base for icons laid out inside a ScrollablePanel. The panel gives each item a fixed offset
 * (delta) when adding it, then calls move every frame, which turns that offset, the panel's view
 * position and its horizontal scroll hook into a screen rectangle, a center and a draw radius, and
 * places an optional caption under it. Selection is a factor that is raised on touch and advanced
 * by the panel. Touch tests use a circle around the view center whose radius the panel supplies.
 * Subclasses choose the size, the texture and whether a caption exists.
 */
package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public abstract class AbstractSpItem {

    ScrollablePanel scrollablePanel;
    public PointYio delta, viewCenter;
    public RectangleYio position;
    public float size, viewRadius;
    public FactorYio selectionFactor;
    public PointYio textPosition;
    public String text;
    float touchOffset;
    public boolean activeState;
    boolean jumpFlag;


    public AbstractSpItem(ScrollablePanel scrollablePanel) {
        this.scrollablePanel = scrollablePanel;
        delta = new PointYio();
        position = new RectangleYio();
        // getInitialSize is a virtual call made from the constructor, so it runs before subclass
        // fields are initialised; the implementations shown return only constants derived from
        // screen width.
        size = getInitialSize();
        viewCenter = new PointYio();
        viewRadius = 0;
        selectionFactor = new FactorYio();
        textPosition = new PointYio();
        text = null;
        touchOffset = 0;
        activeState = true;
        jumpFlag = false;
    }


    protected abstract float getInitialSize();


    public double getTransparency() {
        // Inactive items are drawn at 30% opacity; activeState is not checked by any touch test
        // shown here.
        return activeState ? 1 : 0.3;
    }


    /**
     * Order matters: the view center is derived from the freshly updated position, and the caption
     * is placed from that new center.
     */
    void move() {
        updatePosition();
        updateViewCenter();
        updateViewRadius();
        moveText();
    }


    private void moveText() {
        if (!hasText()) return;
        updateTextPosition();
    }


    protected void updateViewRadius() {
        viewRadius = size / 4;
    }


    protected void updateViewCenter() {
        viewCenter.x = position.x + position.width / 2;
        viewCenter.y = position.y + position.height / 2;
    }


    protected void updatePosition() {
        // hook.x is the negated scroll slider value, so scrolling forward shifts every item left
        // by the same amount each frame.
        position.x = scrollablePanel.getViewPosition().x + delta.x + scrollablePanel.hook.x;

        if (scrollablePanel.hasFactorMoved()) {
            // y and size only change while the panel's factor moves
            position.y = scrollablePanel.getViewPosition().y + delta.y;
            position.width = size;
            position.height = size;
        }
    }


    void moveSelection() {
        selectionFactor.move();
    }


    void select() {
        // Selection jumps to full and is then set to decay, so isSelected holds only while the
        // factor stays above zero.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void setDelta(double x, double y) {
        delta.set(x, y);
    }


    public boolean isVisible() {
        // Culling is horizontal only: an item is hidden when it lies wholly past the left or right
        // screen edge; y is never checked.
        if (position.x > GraphicsYio.width) return false;
        if (position.x + position.width < 0) return false;
        return true;
    }


    public void setJumpFlag(boolean jumpFlag) {
        this.jumpFlag = jumpFlag;
    }


    public abstract TextureRegion getTextureRegion();


    boolean isTouched(PointYio currentTouch) {
        // touchOffset is set by the panel to half the size plus half the item gap, so the hit
        // circle is a bit larger than the icon.
        return currentTouch.fastDistanceTo(viewCenter) < touchOffset;
    }


    public void setTouchOffset(float touchOffset) {
        this.touchOffset = touchOffset;
    }


    public abstract boolean hasText();


    public void setText(String text) {
        this.text = text;
        updateTextPosition();
    }


    private void updateTextPosition() {
        float textWidth = GraphicsYio.getTextWidth(scrollablePanel.textFont, text);
        textPosition.x = viewCenter.x - textWidth / 2;
        // textOffset defaults to a negative value (-0.02 of screen width), so subtracting it
        // places the caption slightly above the item's bottom edge.
        textPosition.y = position.y - scrollablePanel.textOffset;
    }


    public void setActiveState(boolean activeState) {
        this.activeState = activeState;
    }
}
