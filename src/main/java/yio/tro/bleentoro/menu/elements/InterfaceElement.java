/*
 * Holds the state and geometry that all menu elements share, and drives a fixed per-frame and
 * per-touch sequence for subclasses. Each frame moveElement advances appearFactor, hides the
 * element once a destroy has run it down, then calls the subclass's move, which in the shown
 * subclasses starts with updateViewPosition. The onTouch methods record the touch point and feed
 * the click detector before the subclass's touchDown, touchDrag or touchUp runs, so those hooks
 * can read currentTouch and isClicked. Layout setters convert screen fractions to pixels and,
 * through onPositionChanged, carry children along; performReaction hands any set reaction the menu
 * controller.
 */
package yio.tro.bleentoro.menu.elements;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.menu.ClickDetector;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Base of every menu element. Sizes and offsets passed to the setters are fractions of the screen
 * (x and widths of GraphicsYio.width, y and heights of GraphicsYio.height); position keeps them in
 * pixels. viewPosition is where the element is drawn, following the appear animation.
 * Setters return the element itself (T) so calls can be chained.
 */
public abstract class InterfaceElement<T extends InterfaceElement> {

    public MenuControllerYio menuControllerYio;
    public int id;
    /**
     * Layout rectangle in pixels; setters and align methods change it, the animation never does.
     */
    public RectangleYio position;
    /**
     * Recomputed each frame by updateViewPosition from position, the parent's offset and the
     * animation; touches are tested against it.
     */
    public RectangleYio viewPosition;
    public FactorYio appearFactor;
    /**
     * Copy of appearFactor's value taken in updateViewPosition: 0 hidden, 1 fully shown.
     */
    public float factor;
    /**
     * Whether appearFactor.move() reported movement on the last frame.
     */
    public boolean factorMoved;
    /**
     * Set by appear() and cleared by moveElement once a destroy has run the factor down to 0;
     * starts false.
     */
    public boolean visible;
    public PointYio currentTouch;
    /**
     * Touch point before the latest one, so currentTouch minus lastTouch is the last drag step;
     * equal to currentTouch right after a touch down.
     */
    public PointYio lastTouch;
    /**
     * Shared point returned by getTagPosition; it is overwritten on the next call.
     */
    public PointYio tempPoint;
    public InterfaceElement parent;
    /**
     * Kept in step by setParent; onPositionChanged moves every child by the same offset as this
     * element.
     */
    public ArrayList<InterfaceElement> children;
    public AnimationYio animationType;
    public Reaction reaction;
    public String key;
    public String name;
    public boolean touchable;
    /**
     * Margin in pixels around the hit area, set as a fraction of screen width.
     */
    public float touchOffset;
    public boolean returningBackButton;
    public TextureRegion textureRegion;
    public boolean border;
    /**
     * Move behavior index and speed used by appear() and destroy(); they default to 3 and 1.
     */
    int appearType;
    double appearSpeed;
    int destroyType;
    double destroySpeed;
    ClickDetector clickDetector;
    /**
     * Position seen by the last onPositionChanged; it starts at 0,0, so the first move shifts
     * existing children by the full new position.
     */
    RectangleYio lastPosition;
    /**
     * Reused by getParentPosition for elements without a parent.
     */
    RectangleYio screenRectangle;


    public InterfaceElement(MenuControllerYio menuControllerYio, int id) {
        this.menuControllerYio = menuControllerYio;
        this.id = id;
        position = new RectangleYio();
        viewPosition = new RectangleYio();
        lastPosition = new RectangleYio();
        screenRectangle = new RectangleYio();
        appearFactor = new FactorYio();
        currentTouch = new PointYio();
        lastTouch = new PointYio();
        tempPoint = new PointYio();
        children = new ArrayList<>();
        clickDetector = new ClickDetector();
        animationType = AnimationYio.def;
        parent = null;
        reaction = null;
        key = null;
        name = null;
        touchable = true;
        touchOffset = 0;
        returningBackButton = false;
        textureRegion = null;
        border = true;
        visible = false;
        factorMoved = false;
        appearType = 3;
        appearSpeed = 1;
        destroyType = 3;
        destroySpeed = 1;
    }


    /**
     * Subclasses return this, which lets the base setters return the subclass type.
     */
    protected abstract T getThis();


    /**
     * Called by moveElement every frame; the shown subclasses begin it with updateViewPosition.
     */
    public abstract void move();


    /**
     * Hook run by destroy() after the fade-out has started; the shown subclasses clear their press
     * state here.
     */
    public abstract void onDestroy();


    public abstract void onAppear();


    /**
     * Called every frame by the menu controller; returns true when the element performed its
     * action (the controller then notifies its listeners).
     */
    public abstract boolean checkToPerformAction();


    /**
     * Called after currentTouch and the click detector hold the new point; returns whether the
     * element takes the touch.
     */
    public abstract boolean touchDown();


    public abstract boolean touchDrag();


    public abstract boolean touchUp();


    public abstract RenderInterfaceElement getRenderSystem();


    // ---------- life cycle ----------

    public void appear() {
        // visible is set first so the element is drawn and moved from the first frame of its
        // appear animation.
        visible = true;
        appearFactor.appear(appearType, appearSpeed);
        onAppear();
    }


    public void destroy() {
        // The element stays visible during the fade-out; moveElement hides it when the factor
        // reaches 0.
        appearFactor.destroy(destroyType, destroySpeed);
        onDestroy();
    }


    /**
     * Moves the appear factor, then the element itself. An element becomes invisible once its
     * destroy animation has reached zero.
     */
    public void moveElement() {
        // The factor moves before move() so that updateViewPosition uses this frame's value.
        factorMoved = appearFactor.move();
        // The appear-state check keeps an element that was just asked to appear, with its factor
        // still at 0, from being hidden.
        if (visible && !appearFactor.isInAppearState() && appearFactor.get() == 0) {
            visible = false;
        }
        move();
    }


    public boolean isVisible() {
        return visible;
    }


    public FactorYio getFactor() {
        return appearFactor;
    }


    public GameController getGameController() {
        return menuControllerYio.yioGdxGame.gameController;
    }


    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getViewPosition() {
        return viewPosition;
    }


    /**
     * Follows the parent's animation offset, then applies this element's own animation.
     */
    protected void updateViewPosition() {
        factor = appearFactor.get();
        viewPosition.setBy(position);
        if (parent != null) {
            // Shifts by how far the parent's own animation has moved it: a parent at y 500 drawn
            // at y 700 lifts this element by 200 pixels.
            viewPosition.x += parent.viewPosition.x - parent.position.x;
            viewPosition.y += parent.viewPosition.y - parent.position.y;
        }
        applyAnimation();
    }


    private void applyAnimation() {
        // f is the part of the animation still to go; at 0 the element sits at position and
        // nothing is applied.
        float f = 1 - factor;
        if (f == 0) return;
        switch (animationType) {
            // Any value without its own case, like none, leaves viewPosition unchanged.
            default:
            case none:
                break;
            case def:
                // def slides elements whose center is in the upper half in from the top, and the
                // rest in from the bottom.
                if (position.y + position.height / 2 > GraphicsYio.height / 2) {
                    // At f 1 the bottom edge is at the screen top: with screen height 1000 and y
                    // 600, factor 0.25 gives f 0.75, an offset of 300 and a drawn y of 900.
                    viewPosition.y += f * (GraphicsYio.height - position.y);
                } else {
                    // At f 1 the top edge is at y 0, just below the screen.
                    viewPosition.y -= f * (position.y + position.height);
                }
                break;
            case up:
                viewPosition.y += f * (GraphicsYio.height - position.y);
                break;
            case down:
                viewPosition.y -= f * (position.y + position.height);
                break;
            case down_short:
                // A short slide of 10% of screen height instead of leaving the screen.
                viewPosition.y -= f * 0.1f * GraphicsYio.height;
                break;
            case right:
                // At f 1 the left edge is at the screen's right edge.
                viewPosition.x += f * (GraphicsYio.width - position.x);
                break;
            case center:
                // Grows from the center: width 200 at factor 0.5 is drawn 100 wide, with x moved
                // by 50 so the center stays put.
                viewPosition.x += f * position.width / 2;
                viewPosition.y += f * position.height / 2;
                viewPosition.width = factor * position.width;
                viewPosition.height = factor * position.height;
                break;
            case horizontal_center:
                viewPosition.x += f * position.width / 2;
                viewPosition.width = factor * position.width;
                break;
        }
    }


    // ---------- touches (called by the menu controller) ----------

    public boolean isTouchable() {
        return touchable;
    }


    public boolean onTouchDown(PointYio touchPoint) {
        // lastTouch starts equal to currentTouch so the first drag step is measured from the
        // touch-down point.
        currentTouch.setBy(touchPoint);
        lastTouch.setBy(touchPoint);
        // The click detector is fed before the subclass hook so that isClicked in touchUp covers
        // the whole touch.
        clickDetector.touchDown(touchPoint);
        return touchDown();
    }


    public boolean onTouchDrag(PointYio touchPoint) {
        lastTouch.setBy(currentTouch);
        currentTouch.setBy(touchPoint);
        clickDetector.touchDrag(touchPoint);
        return touchDrag();
    }


    public boolean onTouchUp(PointYio touchPoint) {
        lastTouch.setBy(currentTouch);
        currentTouch.setBy(touchPoint);
        clickDetector.touchUp(touchPoint);
        return touchUp();
    }


    /**
     * True when the current touch (down..up) did not move far and was short.
     */
    public boolean isClicked() {
        return clickDetector.isClicked();
    }


    public boolean isTouchInsideRectangle(PointYio touchPoint, RectangleYio rectangle) {
        return isTouchInsideRectangle(touchPoint.x, touchPoint.y, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }


    /**
     * Uses this element's touch offset as a margin around the rectangle.
     */
    public boolean isTouchInsideRectangle(PointYio touchPoint, RectangleYio rectangle, float offset) {
        // The rectangle grows by offset on each side: x 100 and width 50 with offset 10 accept
        // touch x from 90 to 160.
        return isTouchInsideRectangle(touchPoint.x, touchPoint.y, rectangle.x - offset, rectangle.y - offset,
                rectangle.width + 2 * offset, rectangle.height + 2 * offset);
    }


    public static boolean isTouchInsideRectangle(float touchX, float touchY, float x, float y, float width, float height) {
        // Points on the edges count as inside.
        return touchX >= x && touchX <= x + width && touchY >= y && touchY <= y + height;
    }


    /**
     * Returns false unless a subclass handles the wheel.
     */
    public boolean onMouseWheelScrolled(int amount) {
        return false;
    }


    /**
     * Returns false unless a subclass handles keys.
     */
    public boolean onKeyDown(int keycode) {
        return false;
    }


    /**
     * Tags let the tutorial point at a part of an element; by default the tag is the element.
     */
    public boolean isTagTouched(String tag, PointYio touchPoint) {
        // tag is ignored here; the whole element with its touch offset counts.
        return isTouchInsideRectangle(touchPoint, viewPosition, touchOffset);
    }


    public PointYio getTagPosition(String tag) {
        // Center of the drawn rectangle, held in the shared tempPoint; copy it to keep it past the
        // next call.
        tempPoint.set(viewPosition.x + viewPosition.width / 2, viewPosition.y + viewPosition.height / 2);
        return tempPoint;
    }


    // ---------- reaction ----------

    public T setReaction(Reaction reaction) {
        this.reaction = reaction;
        return getThis();
    }


    public Reaction getReaction() {
        return reaction;
    }


    /**
     * Performs the reaction as if the element had been clicked.
     */
    public void pressArtificially() {
        performReaction();
    }


    protected void performReaction() {
        // Without a reaction nothing happens here; the reaction receives the menu controller.
        if (reaction == null) return;
        reaction.performReactActions(menuControllerYio);
    }


    public T tagAsBackButton() {
        // ButtonYio and CircleButtonYio read this flag to pick the back-button sound.
        returningBackButton = true;
        return getThis();
    }


    public boolean isReturningBackButton() {
        return returningBackButton;
    }


    // ---------- simple parameters ----------

    public T setKey(String key) {
        this.key = key;
        return getThis();
    }


    public String getKey() {
        return key;
    }


    public T setName(String name) {
        this.name = name;
        return getThis();
    }


    public T setTouchable(boolean touchable) {
        this.touchable = touchable;
        return getThis();
    }


    public T setTouchOffset(double touchOffset) {
        // touchOffset is a fraction of screen width, used on both axes: 0.05 on a 720 pixel wide
        // screen gives 36 pixels.
        this.touchOffset = (float) (touchOffset * GraphicsYio.width);
        return getThis();
    }


    public T setAnimation(AnimationYio animationType) {
        this.animationType = animationType;
        return getThis();
    }


    public T setAppearParameters(int appearType, double appearSpeed) {
        this.appearType = appearType;
        this.appearSpeed = appearSpeed;
        return getThis();
    }


    public T setDestroyParameters(int destroyType, double destroySpeed) {
        this.destroyType = destroyType;
        this.destroySpeed = destroySpeed;
        return getThis();
    }


    public T setBorder(boolean border) {
        this.border = border;
        return getThis();
    }


    public T loadTexture(String path) {
        setTextureRegion(GraphicsYio.loadTextureRegion(path, true));
        return getThis();
    }


    public void setTextureRegion(TextureRegion textureRegion) {
        this.textureRegion = textureRegion;
    }


    /**
     * Text elements (ButtonYio) override the renderText methods to draw their text.
     */
    public T renderText(String key) {
        // The base versions do nothing and return the element.
        return getThis();
    }


    public T renderText(String key, BackgroundYio backgroundYio) {
        return getThis();
    }


    public T renderText(String key, int lines) {
        return getThis();
    }


    public void renderText(ArrayList<String> lines) {

    }


    /**
     * Dialogs with item lists override these three.
     */
    public T updateMetrics() {
        return getThis();
    }


    public T updateItemTextures() {
        return getThis();
    }


    public void resetScrollPosition() {

    }


    // ---------- geometry ----------

    public T setParent(InterfaceElement parent) {
        // Leaves the old parent's children list first, so setting the same parent again does not
        // add a duplicate.
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = parent;
        if (parent != null) {
            parent.children.add(this);
            // The element moves to the parent's bottom-left corner, so align or center calls
            // should follow, and its own children move along through onPositionChanged; with null
            // it is detached and keeps its place.
            position.x = parent.position.x;
            position.y = parent.position.y;
            onPositionChanged();
        }
        return getThis();
    }


    /**
     * The rectangle that align/center methods work in: the parent, or the whole screen.
     */
    protected RectangleYio getParentPosition() {
        if (parent != null) return parent.position;
        // Refilled on each call so it matches the current screen size.
        screenRectangle.set(0, 0, GraphicsYio.width, GraphicsYio.height);
        return screenRectangle;
    }


    public T setPosition(double x, double y) {
        position.x = (float) (x * GraphicsYio.width);
        position.y = (float) (y * GraphicsYio.height);
        onPositionChanged();
        return getThis();
    }


    /**
     * A square of side size (fraction of screen width).
     */
    public T setPosition(double x, double y, double size) {
        // Height uses screen width too, so the square is square in pixels: 0.1 on a 720 by 1280
        // screen gives 72 by 72.
        position.x = (float) (x * GraphicsYio.width);
        position.y = (float) (y * GraphicsYio.height);
        position.width = (float) (size * GraphicsYio.width);
        position.height = (float) (size * GraphicsYio.width);
        // onSizeChanged runs before onPositionChanged, so subclasses lay out with the new size
        // first.
        onSizeChanged();
        onPositionChanged();
        return getThis();
    }


    public T setPosition(double x, double y, double width, double height) {
        position.x = (float) (x * GraphicsYio.width);
        position.y = (float) (y * GraphicsYio.height);
        position.width = (float) (width * GraphicsYio.width);
        position.height = (float) (height * GraphicsYio.height);
        onSizeChanged();
        onPositionChanged();
        return getThis();
    }


    /**
     * A square of side size (fraction of screen width).
     */
    public T setSize(double size) {
        position.width = (float) (size * GraphicsYio.width);
        position.height = (float) (size * GraphicsYio.width);
        onSizeChanged();
        return getThis();
    }


    public T setSize(double width, double height) {
        position.width = (float) (width * GraphicsYio.width);
        position.height = (float) (height * GraphicsYio.height);
        onSizeChanged();
        return getThis();
    }


    public T setSize(InterfaceElement src) {
        // Copies pixels, so no conversion from fractions takes place.
        position.width = src.position.width;
        position.height = src.position.height;
        onSizeChanged();
        return getThis();
    }


    /**
     * Copies size, place, parent, touch offset and animation of src (not its reaction, key, text
     * or back-button tag).
     */
    public T clone(InterfaceElement src) {
        // setParent first moves this element to the parent's corner; the copied position then
        // overrides that, and onPositionChanged carries children by the net shift.
        setParent(src.parent);
        position.setBy(src.position);
        touchOffset = src.touchOffset;
        animationType = src.animationType;
        appearType = src.appearType;
        appearSpeed = src.appearSpeed;
        destroyType = src.destroyType;
        destroySpeed = src.destroySpeed;
        onSizeChanged();
        onPositionChanged();
        return getThis();
    }


    public T centerHorizontal() {
        RectangleYio p = getParentPosition();
        // Example: a parent at x 0 and width 720 with an own width of 200 gives x 260.
        position.x = p.x + (p.width - position.width) / 2;
        onPositionChanged();
        return getThis();
    }


    public T centerVertical() {
        RectangleYio p = getParentPosition();
        position.y = p.y + (p.height - position.height) / 2;
        onPositionChanged();
        return getThis();
    }


    public T alignLeft() {
        return alignLeft(0);
    }


    public T alignLeft(double offset) {
        // The left edge sits offset to the right of the parent's or screen's left edge.
        position.x = getParentPosition().x + (float) (offset * GraphicsYio.width);
        onPositionChanged();
        return getThis();
    }


    /**
     * Places this element to the left of element, with a gap of offset; if element is the parent,
     * aligns inside it instead.
     */
    public T alignLeft(InterfaceElement element, double offset) {
        if (element == parent) return alignLeft(offset);
        // The right edge ends offset left of element's left edge: element x 300, own width 100 and
        // offset 0.02 on a 720 screen (14.4) give x 185.6.
        position.x = element.position.x - position.width - (float) (offset * GraphicsYio.width);
        onPositionChanged();
        return getThis();
    }


    public T alignRight() {
        return alignRight(0);
    }


    public T alignRight(double offset) {
        RectangleYio p = getParentPosition();
        // The right edge sits offset in from the parent's right edge.
        position.x = p.x + p.width - position.width - (float) (offset * GraphicsYio.width);
        onPositionChanged();
        return getThis();
    }


    /**
     * Places this element to the right of element, with a gap of offset; if element is the parent,
     * aligns inside it instead.
     */
    public T alignRight(InterfaceElement element, double offset) {
        if (element == parent) return alignRight(offset);
        position.x = element.position.x + element.position.width + (float) (offset * GraphicsYio.width);
        onPositionChanged();
        return getThis();
    }


    public T alignTop() {
        return alignTop(0);
    }


    public T alignTop(double offset) {
        RectangleYio p = getParentPosition();
        // The top edge sits offset below the parent's top; vertical offsets are fractions of
        // screen height.
        position.y = p.y + p.height - position.height - (float) (offset * GraphicsYio.height);
        onPositionChanged();
        return getThis();
    }


    /**
     * Places this element above element (inside at the top if element is the parent).
     */
    public T alignTop(InterfaceElement element) {
        return alignTop(element, 0);
    }


    public T alignTop(InterfaceElement element, double offset) {
        if (element == parent) return alignTop(offset);
        // The bottom edge sits offset above element's top edge.
        position.y = element.position.y + element.position.height + (float) (offset * GraphicsYio.height);
        onPositionChanged();
        return getThis();
    }


    public T alignBottom() {
        return alignBottom(0);
    }


    public T alignBottom(double offset) {
        // The bottom edge sits offset above the parent's bottom.
        position.y = getParentPosition().y + (float) (offset * GraphicsYio.height);
        onPositionChanged();
        return getThis();
    }


    /**
     * Places this element below element (inside at the bottom if element is the parent).
     */
    public T alignBottom(InterfaceElement element) {
        return alignBottom(element, 0);
    }


    public T alignBottom(InterfaceElement element, double offset) {
        if (element == parent) return alignBottom(offset);
        // The top edge sits offset below element's bottom edge.
        position.y = element.position.y - position.height - (float) (offset * GraphicsYio.height);
        onPositionChanged();
        return getThis();
    }


    /**
     * Children keep their place relative to this element when it moves.
     */
    protected void onPositionChanged() {
        float dx = position.x - lastPosition.x;
        float dy = position.y - lastPosition.y;
        lastPosition.x = position.x;
        lastPosition.y = position.y;
        // Without a change the children are not walked; otherwise each child and, through
        // recursion, its own children move by the same step, so a parent going from x 100 to 160
        // moves every descendant by 60.
        if (dx == 0 && dy == 0) return;
        for (InterfaceElement child : children) {
            child.position.x += dx;
            child.position.y += dy;
            child.onPositionChanged();
        }
    }


    /**
     * Empty here; ButtonYio reparses its text in its override.
     */
    protected void onSizeChanged() {

    }


    @Override
    public String toString() {
        // For example, id 3 with no key gives [CheckButtonYio 3].
        return "[" + getClass().getSimpleName() + (key != null ? " " + key : "") + " " + id + "]";
    }
}
