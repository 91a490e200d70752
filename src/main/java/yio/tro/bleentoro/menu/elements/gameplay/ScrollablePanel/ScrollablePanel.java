/*
 * A horizontally scrolling panel that stacks items into columns, turns touches into scrolling and
 * clicks, and reports clicks to an attached SpBehavior. addItem computes each item's fixed offset
 * from the previous item and widens the scroll limits. Each frame, move updates the panel, title
 * and option buttons, advances the scroll engine, turns its slider into the horizontal hook and
 * then moves every item. Touches run touchDown (claim the touch, highlight an item), touchDrag
 * (feed scroll speed), touchUp (detect a click); a clicked item is stored and handed to the
 * behavior on the next checkToPerformAction. A behavior must be set before onAppear or onDestroy,
 * since both call it without a null check.
 */
package yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

public class ScrollablePanel extends InterfaceElement<ScrollablePanel> {


    public String title;
    public PointYio titlePosition;
    public BitmapFont titleFont, textFont;
    public ArrayList<AbstractSpItem> spItems;
    /**
     * Stored in pixels derived from screen width; the setters below take fractions of screen
     * width.
     */
    float titleOffset, itemOffset, topOffset, textOffset;
    boolean touched;
    ScrollEngineYio scrollEngineYio;
    /**
     * Only x is used: it holds the negated slider value and is added to every item's x.
     */
    PointYio hook;
    SpBehavior behavior;
    /**
     * Set by onItemClicked during touchUp and consumed once by checkToPerformAction, which passes
     * actionItem to the behavior.
     */
    boolean readyToPerformAction;
    AbstractSpItem actionItem;
    public SpOptionButton optionButton, secondaryOption;


    public ScrollablePanel(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        title = null;
        titlePosition = new PointYio();
        titleFont = Fonts.titleFont;
        spItems = new ArrayList<>();
        hook = new PointYio();
        behavior = null;
        textFont = Fonts.miniFont;
        readyToPerformAction = false;
        actionItem = null;

        // Metrics must come before the scroll engine, because its initial right limit is computed
        // from itemOffset.
        initMetrics();
        initScrollEngine();
        createOptionsButtons();
    }


    private void createOptionsButtons() {
        optionButton = new SpOptionButton(this);
        optionButton.setAction(SpOptionButton.ACTION_PRIMARY);

        secondaryOption = new SpOptionButton(this);
        secondaryOption.setAction(SpOptionButton.ACTION_SECONDARY);
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        // With no items yet the right limit is just itemOffset; addItem recomputes it after each
        // insertion.
        updateScrollEngineLimits();
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    private void updateScrollEngineLimits() {
        scrollEngineYio.setLimits(0, getRightLimit());
    }


    private float getRightLimit() {
        float max = 0;
        for (AbstractSpItem spItem : spItems) {
            if (spItem.delta.x > max) {
                max = spItem.delta.x;
            }
        }
        // The limit is the furthest column's x plus one item width plus a trailing gap. Example:
        // itemOffset 30, items 130 wide, columns at x=30 and x=190 give 130+190+30=350.
        return getItemSize() + max + itemOffset;
    }


    private float getItemSize() {
        // Assumes every item shares the first item's size; an empty panel yields 0.
        return spItems.size() > 0 ? spItems.get(0).size : 0;
    }


    private void initMetrics() {
        titleOffset = GraphicsYio.width * 0.03f;
        itemOffset = GraphicsYio.width * 0.03f;
        topOffset = 0.12f * GraphicsYio.width;
        textOffset = -0.02f * GraphicsYio.width;
    }


    protected boolean hasFactorMoved() {
        return factorMoved;
    }


    @Override
    protected ScrollablePanel getThis() {
        return this;
    }


    public ScrollablePanel setTitleOffset(float titleOffset) {
        // Takes a fraction of screen width, e.g. 0.05 on a 1000-wide screen gives 50. Option
        // button offsets read titleOffset only on onAppear.
        this.titleOffset = GraphicsYio.width * titleOffset;
        return this;
    }


    public ScrollablePanel setItemOffset(float itemOffset) {
        this.itemOffset = GraphicsYio.width * itemOffset;
        return this;
    }


    public ScrollablePanel setTopOffset(float topOffset) {
        this.topOffset = GraphicsYio.width * topOffset;
        return this;
    }


    public ScrollablePanel setTextOffset(float textOffset) {
        this.textOffset = GraphicsYio.width * textOffset;
        return this;
    }


    /**
     * Reads position.height, so the panel's position must be set before items are added. Example:
     * height 500, topOffset 120, size 130, itemOffset 30: the first item goes to (30, 250), the
     * second to (30, 90), and the third would fall to -70, below 30, so it wraps to a new column
     * at (190, 250).
     */
    public ScrollablePanel addItem(AbstractSpItem newItem) {
        float currentX, currentY;
        if (spItems.size() == 0) {
            currentX = itemOffset;
            currentY = position.height - topOffset - newItem.size;
        } else {
            AbstractSpItem lastItem = spItems.get(spItems.size() - 1);
            currentX = lastItem.delta.x;
            currentY = lastItem.delta.y;

            // check for vertical overflow
            currentY -= itemOffset + newItem.size;
            if (currentY < itemOffset) {
                currentX += lastItem.size + itemOffset;
                currentY = position.height - topOffset - newItem.size;
            }
        }

        // jumpFlag overrides the wrap logic and always starts a new column with extra space: x =
        // last x + 1.5 size + 2 gaps, e.g. 30 + 195 + 60 = 285.
        if (newItem.jumpFlag && spItems.size() > 0) {
            AbstractSpItem lastItem = spItems.get(spItems.size() - 1);
            currentX = lastItem.delta.x + 1.5f * lastItem.size + itemOffset * 2;
            currentY = position.height - topOffset - newItem.size;
        }

        newItem.setDelta(currentX, currentY);
        // Hit radius is half the size plus half the gap, e.g. 65 + 15 = 80 for a 130-wide item.
        newItem.setTouchOffset(newItem.size / 2 + itemOffset / 2);
        Yio.addToEndByIterator(spItems, newItem);

        // clearItems does not recompute the limits, so they stay as they were until the next
        // addItem.
        updateScrollEngineLimits();

        return this;
    }


    public void clearItems() {
        spItems.clear();
    }


    @Override
    public void move() {
        updateViewPosition();
        updateTitlePosition();
        moveOptionButtons();
        // The scroll engine moves before the hook is updated, so items are placed with this
        // frame's slider value.
        scrollEngineYio.move();
        updateHook();
        moveItems();
    }


    private void moveOptionButtons() {
        // Button positions are recomputed only while the panel's factor moves; their selection
        // factors advance every frame.
        if (factorMoved) {
            optionButton.updatePosition();
            secondaryOption.updatePosition();
        }

        optionButton.move();
        secondaryOption.move();
    }


    private void updateHook() {
        hook.x = -(float) scrollEngineYio.getSlider().a;
    }


    private void moveItems() {
        for (AbstractSpItem spItem : spItems) {
            spItem.move();
            // Selection factors are not advanced while a touch is held, so the highlight set on
            // touchDown does not fade until release.
            if (!touched) {
                spItem.moveSelection();
            }
        }
    }


    private void updateTitlePosition() {
        if (!factorMoved) return;
        if (title == null) return;

        titlePosition.x = viewPosition.x + titleOffset;
        titlePosition.y = viewPosition.y + viewPosition.height - titleOffset;
    }


    public ScrollablePanel setTitle(String key) {
        title = LanguagesManager.getInstance().getString(key);
        return this;
    }


    @Override
    public void onDestroy() {
        behavior.onDestroy();
    }


    @Override
    public void onAppear() {
        scrollEngineYio.resetToBottom();
        behavior.onAppear();
        // Deltas depend on the panel size, so they are set on each appearance: the primary button
        // sits one titleOffset in from the top-right corner, the secondary four titleOffsets from
        // the right edge.
        updateOptionsButtonDeltas();
    }


    private void updateOptionsButtonDeltas() {
        optionButton.setDelta(
                position.width - titleOffset - optionButton.radius / 2,
                position.height - titleOffset - optionButton.radius / 2
        );

        secondaryOption.setDelta(
                position.width - 4 * titleOffset - secondaryOption.radius / 2,
                position.height - titleOffset - secondaryOption.radius / 2
        );
    }


    @Override
    public boolean checkToPerformAction() {
        boolean result = false;

        if (readyToPerformAction) {
            readyToPerformAction = false;
            behavior.onItemClicked(actionItem);
            result = true;
        }

        return result;
    }


    @Override
    public boolean touchDown() {
        boolean result = false;

        if (!touched) {
            // Any touch below the panel's top edge is claimed, including touches below its bottom
            // edge.
            touched = currentTouch.y < position.y + position.height;
            if (touched) {
                // Soft correction stays off for the whole touch and is switched back on in
                // touchUp.
                scrollEngineYio.updateCanSoftCorrect(false);
                checkToSelectItems();
            }
            result = touched;
        }

        return result;
    }


    private void checkToSelectItems() {
        for (AbstractSpItem spItem : spItems) {
            if (!spItem.isVisible()) continue;
            // Only the first visible touched item in list order is selected.
            if (spItem.isTouched(currentTouch)) {
                spItem.select();
                return;
            }
        }
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // The speed is the horizontal finger movement with its sign reversed, so dragging left
            // gives a positive speed, which raises the slider and moves the items left.
            scrollEngineYio.setSpeed(lastTouch.x - currentTouch.x);
        }

        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            scrollEngineYio.updateCanSoftCorrect(true);
            if (isClicked()) {
                onClick();
            }
        }

        // Reset on every touchUp; returning false leaves the event for other elements.
        touched = false;

        return false;
    }


    private void onClick() {
        // Items are checked before the option buttons. An item counts only if it is still selected
        // from touchDown and the finger is still on it, so pressing one item and releasing on
        // another triggers neither.
        for (AbstractSpItem spItem : spItems) {
            if (!spItem.isSelected()) continue;
            if (spItem.isTouched(currentTouch)) {
                onItemClicked(spItem);
                return;
            }
        }

        if (optionButton.isTouched(currentTouch)) {
            optionButton.select();
            behavior.onOptionButtonClicked(optionButton.action);
            return;
        }

        if (secondaryOption.isTouched(currentTouch)) {
            secondaryOption.select();
            behavior.onOptionButtonClicked(secondaryOption.action);
        }
    }


    private void onItemClicked(AbstractSpItem spItem) {
        // Scrolling is stopped at once; the behavior is notified later, through
        // checkToPerformAction.
        scrollEngineYio.setSpeed(0);
        readyToPerformAction = true;
        actionItem = spItem;
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only amounts of 1 and -1 give an impulse, in opposite directions; any amount is still
        // reported as handled.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(-0.02d * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(0.02d * GraphicsYio.width);
        }

        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderScrollablePanel;
    }


    public void setBehavior(SpBehavior behavior) {
        this.behavior = behavior;
        // Links the behavior back to this panel; a null behavior throws here.
        behavior.scrollablePanel = this;
    }
}
