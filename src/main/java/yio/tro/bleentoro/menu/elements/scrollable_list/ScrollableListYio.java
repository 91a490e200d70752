/*
 * Lays out SlyItem rows built from save slots on every move from the scroll engine's slider, row i
 * sitting i steps below the view's top, shifted by the slider. touchDown claims touches inside
 * activeArea and marks the row under the finger; the first drag picks between swiping that row and
 * scrolling; touchUp either tries a deletion or records a tap, which checkToPerformAction then
 * passes to the item behavior. Icons load lazily through ScreenshotIconManager, and their textures
 * are disposed when rows are cleared or deleted.
 */
package yio.tro.bleentoro.menu.elements.scrollable_list;

import java.util.ArrayList;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.ScreenshotIconManager;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

/**
 * Vertical list of save slots. Rows start at the top of position and scroll up and down by drag;
 * while scrolling they may show anywhere inside the active area, which is also where touches are
 * taken. A tap on a row calls the item behavior's reaction with the row's index. In an editable
 * list a row dragged sideways by more than a third of the width is deleted, if deleteReaction
 * allows it.
 */
public class ScrollableListYio extends InterfaceElement<ScrollableListYio> {

    ArrayList<SlyItem> items;
    ListItemReaction itemBehavior;
    public RectangleYio activeArea;
    boolean editable;
    ScrollEngineYio scrollEngineYio;
    public float itemHeight;
    public float itemGap;
    boolean touched;
    SlyItem touchedItem;
    boolean swipeMode;
    boolean scrollMode;
    boolean readyToPerformAction;
    /**
     * Carries the tapped row from touchUp to checkToPerformAction; -1 means none.
     */
    int actionIndex;


    public ScrollableListYio(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        items = new ArrayList<>();
        itemBehavior = null;
        activeArea = new RectangleYio(0, 0, GraphicsYio.width, GraphicsYio.height);
        editable = false;
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
        itemHeight = 0.1f * GraphicsYio.height;
        itemGap = 0.01f * GraphicsYio.height;
        touched = false;
        touchedItem = null;
        readyToPerformAction = false;
        actionIndex = -1;
    }


    @Override
    protected ScrollableListYio getThis() {
        return this;
    }


    /**
     * The active area in fractions of the screen.
     */
    public ScrollableListYio setActiveArea(double x, double y, double width, double height) {
        activeArea.set(x * GraphicsYio.width, y * GraphicsYio.height, width * GraphicsYio.width, height * GraphicsYio.height);
        return this;
    }


    public ScrollableListYio setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }


    public void setItemBehavior(ListItemReaction itemBehavior) {
        this.itemBehavior = itemBehavior;
    }


    public ListItemReaction getItemBehavior() {
        return itemBehavior;
    }


    /**
     * Refills the list with the slots that prefs lists, in their stored order.
     */
    public void initItemsBySaveSystem(SaveSystem saveSystem, String prefs) {
        // Old icons are disposed first; appending at items.size() keeps the stored order.
        clearItems();
        for (String key : saveSystem.getSlotKeys(prefs)) {
            addListItem(saveSystem.getSlotInfo(key, prefs), items.size());
        }
        scrollEngineYio.resetToBottom();
    }


    private void clearItems() {
        for (SlyItem item : items) {
            item.disposeIcon();
        }
        items.clear();
        touchedItem = null;
    }


    /**
     * Adds a row for the slot at index (0 is the top).
     */
    public SlyItem addListItem(SaveSystem.SaveSlotInfo saveSlotInfo, int index) {
        SlyItem item = new SlyItem();
        item.set(saveSlotInfo);
        // With 3 rows, index 10 appends at 3 and -1 inserts at 0.
        index = Math.max(0, Math.min(items.size(), index));
        items.add(index, item);
        updateScrollLimits();
        return item;
    }


    public ArrayList<SlyItem> getItems() {
        return items;
    }


    public SlyItem getListItem(int index) {
        return items.get(index);
    }


    private void updateScrollLimits() {
        // Each row takes itemHeight plus itemGap, so 12 rows need 1.32 screen heights; the slider
        // keeps its start and spans the element's height, and the upper limit never falls below
        // that height.
        float contentHeight = items.size() * (itemHeight + itemGap);
        scrollEngineYio.setSlider(scrollEngineYio.getSlider().a, scrollEngineYio.getSlider().a + position.height);
        scrollEngineYio.setLimits(0, Math.max(position.height, contentHeight));
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        // Limits depend on position.height, so a resize recomputes them.
        updateScrollLimits();
    }


    @Override
    public void move() {
        updateViewPosition();
        scrollEngineYio.move();
        updateItems();
        checkToLoadIcon();
    }


    private void updateItems() {
        // A slider start of s moves every row up by s; row 2's bottom is top - 3 * itemHeight - 2
        // * itemGap.
        float top = viewPosition.y + viewPosition.height + (float) scrollEngineYio.getSlider().a;
        for (int i = 0; i < items.size(); i++) {
            SlyItem item = items.get(i);
            item.viewPosition.x = viewPosition.x + item.swipeOffset;
            item.viewPosition.width = viewPosition.width;
            item.viewPosition.height = itemHeight;
            item.viewPosition.y = top - (i + 1) * itemHeight - i * itemGap;
            // The touched row's selection and swipe offset hold still under the finger; other rows
            // ease back unless a swipe is going on.
            if (item != touchedItem) {
                item.moveSelection();
                if (!swipeMode) relaxSwipe(item);
            }
        }
    }


    private void relaxSwipe(SlyItem item) {
        // The offset keeps 70% per frame, so 100 becomes 70, then 49; under one pixel it is set to
        // 0.
        item.swipeOffset *= 0.7f;
        if (Math.abs(item.swipeOffset) < 1) item.swipeOffset = 0;
    }


    public boolean isItemInActiveArea(SlyItem item) {
        return item.viewPosition.y + item.viewPosition.height > activeArea.y
                && item.viewPosition.y < activeArea.y + activeArea.height;
    }


    /**
     * Icons are loaded lazily, at most one per frame, for rows that can be seen.
     */
    private void checkToLoadIcon() {
        // Returning after one load limits loading to one icon per move; a null key still marks the
        // row loaded, so it is not asked again.
        if (itemBehavior == null || !itemBehavior.hasIcons()) return;
        for (SlyItem item : items) {
            if (!item.isIconLoadingAllowed()) continue;
            if (!isItemInActiveArea(item)) continue;
            String iconKey = itemBehavior.getItemIconKey(item);
            item.setIcon(iconKey == null ? null : ScreenshotIconManager.getInstance().loadImage(iconKey));
            return;
        }
    }


    @Override
    public void onDestroy() {
        touched = false;
        touchedItem = null;
    }


    @Override
    public void onAppear() {
        touched = false;
        touchedItem = null;
        readyToPerformAction = false;
        scrollEngineYio.resetToBottom();
    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        readyToPerformAction = false;
        // The index is checked against the current size before the reaction runs.
        if (itemBehavior == null || actionIndex < 0 || actionIndex >= items.size()) return false;
        SoundManager.playSound(SoundManager.button);
        itemBehavior.reaction(this, actionIndex);
        return true;
    }


    @Override
    public boolean touchDown() {
        // Inside activeArea, the first row holding the touch is selected and remembered.
        touched = activeArea.isPointInside(currentTouch);
        if (!touched) return false;
        swipeMode = false;
        scrollMode = false;
        // Soft correction stays off while the finger is down and comes back in touchUp.
        scrollEngineYio.updateCanSoftCorrect(false);
        touchedItem = null;
        for (SlyItem item : items) {
            if (!item.isTouched(currentTouch.x, currentTouch.y)) continue;
            touchedItem = item;
            item.select();
            break;
        }
        return true;
    }


    @Override
    public boolean touchDrag() {
        if (!touched) return false;
        float dx = currentTouch.x - lastTouch.x;
        float dy = currentTouch.y - lastTouch.y;
        // The first nonzero movement fixes the mode: a mostly sideways drag on a row of an
        // editable list swipes it, anything else scrolls with dy as speed.
        if (!swipeMode && !scrollMode && (dx != 0 || dy != 0)) {
            swipeMode = editable && touchedItem != null && Math.abs(dx) > Math.abs(dy);
            scrollMode = !swipeMode;
        }
        if (swipeMode) {
            touchedItem.swipeOffset += dx;
        } else {
            scrollEngineYio.setSpeed(dy);
        }
        return true;
    }


    @Override
    public boolean touchUp() {
        if (!touched) return false;
        touched = false;
        scrollEngineYio.updateCanSoftCorrect(true);
        if (swipeMode) {
            checkToDeleteItem(touchedItem);
        } else if (isClicked() && touchedItem != null && touchedItem.isTouched(currentTouch.x, currentTouch.y)) {
            readyToPerformAction = true;
            actionIndex = items.indexOf(touchedItem);
        }
        swipeMode = false;
        touchedItem = null;
        return true;
    }


    private void checkToDeleteItem(SlyItem item) {
        // Under a third of the width (200 pixels on a 600-pixel list), or if deleteReaction
        // refuses, the row stays and relaxes back.
        if (Math.abs(item.swipeOffset) < position.width / 3) return;
        int index = items.indexOf(item);
        if (itemBehavior == null || index < 0) return;
        if (!itemBehavior.deleteReaction(this, index)) return;
        item.disposeIcon();
        items.remove(item);
        updateScrollLimits();
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only steps of exactly 1 or -1 give an impulse of 2% of the screen width; other amounts
        // are still reported as handled.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderScrollableListYio;
    }
}
