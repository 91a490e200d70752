/*
 * Shows a scrollable grid of mineral icons, five per row, lists only the minerals the game's
 * permission manager allows, and passes the tapped one to a MineralHolder. updateItems rebuilds
 * the pooled FmsItem list, works out each item's offset inside the element, and recomputes the
 * scroll limits. Each frame, move updates the view, the title strip above it and the scroll
 * engine. It then copies the slider value into hook, so every item's screen position follows the
 * scroll. Touch down highlights the item under the finger and drags set the scroll speed. A click
 * applies the mineral and destroys the scene, after which onDestroy may deselect the game object.
 */
package yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

public class FastMineralSelectorView extends InterfaceElement<FastMineralSelectorView> {

    /**
     * Items per row; onSizeChanged also assumes five columns through its span of 4 * iDelta
     * between the first and last centres.
     */
    public static final int COLUMNS = 5;
    MineralHolder mineralHolder;
    ObjectPoolYio<FmsItem> poolItems;
    public BitmapFont font;
    public ArrayList<FmsItem> items;
    float iRadius;
    float iDelta;
    float leftOffset;
    float topOffset;
    /**
     * Only y is used: it holds the current slider value and is added to every item's y in
     * FmsItem.updatePosition.
     */
    public PointYio hook;
    ScrollEngineYio scrollEngineYio;
    private boolean touched;
    /**
     * Band just above the view, one item diameter tall; the title is centred in it and
     * FmsItem.getSelectionAlpha fades highlights that reach into it.
     */
    public RectangleYio stripPosition;
    public BitmapFont titleFont;
    public PointYio titlePosition;
    public String titleText;
    float titleWidth;
    float titleHeight;
    float textOffset;


    public FastMineralSelectorView(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        mineralHolder = null;
        font = Fonts.miniFont;
        items = new ArrayList<>();
        hook = new PointYio();
        touched = false;
        stripPosition = new RectangleYio();
        titleFont = Fonts.gameFont;
        titlePosition = new PointYio();
        titleWidth = 0;
        titleHeight = 0;
        titleText = null;
        initMetrics();
        initPools();
        initScrollEngine();
    }


    private void initScrollEngine() {
        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        updateScrollEngineLimits();
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
    }


    private void updateScrollEngineLimits() {
        scrollEngineYio.setLimits(0, getScrollLimit());
    }


    public ScrollEngineYio getScrollEngineYio() {
        return scrollEngineYio;
    }


    /**
     * Finds the lowest item offset and measures from the element top down to that item's bottom
     * edge plus topOffset. For example, with three rows the lowest y is height - topOffset -
     * iRadius - 2 * iDelta, giving a limit of 2 * iDelta + 2 * iRadius + 2 * topOffset. With no
     * items, min stays at height and the limit is iRadius + topOffset.
     */
    public double getScrollLimit() {
        float min = position.height;
        for (FmsItem items : items) {
            if (items.delta.y < min) {
                min = items.delta.y;
            }
        }
        float scrollLimit = position.height - min + iRadius + topOffset;
        return scrollLimit;
    }


    private void initPools() {
        poolItems = new ObjectPoolYio<FmsItem>() {
            @Override
            public FmsItem makeNewObject() {
                return new FmsItem(FastMineralSelectorView.this);
            }
        };
    }


    private void initMetrics() {
        iRadius = 0.04f * GraphicsYio.width;
        topOffset = 0.08f * GraphicsYio.width;
        textOffset = GraphicsYio.width * 0.008f;
        // Centres sit four radii apart, so neighbouring circles leave a two-radius gap, and the
        // hit circles of radius iDelta / 2 in FmsItem.isTouched just meet.
        iDelta = 4 * iRadius;
        leftOffset = 0;
    }


    @Override
    protected void onSizeChanged() {
        // Centres the five columns, whose outer edges span 4 * iDelta + 2 * iRadius = 18 *
        // iRadius. For example, an element as wide as the screen gets leftOffset = (1 - 0.72) / 2
        // = 0.14 of the screen width.
        leftOffset = (position.width - (4 * iDelta + 2 * iRadius)) / 2;
        scrollEngineYio.setSlider(0, position.height);
    }


    @Override
    protected FastMineralSelectorView getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        updateStripPosition();
        updateTitlePosition();
        scrollEngineYio.move();
        updateHook();
        moveItems();
    }


    private void updateTitlePosition() {
        titlePosition.x = stripPosition.x + stripPosition.width / 2 - titleWidth / 2;
        titlePosition.y = stripPosition.y + stripPosition.height / 2 + titleHeight / 2;
    }


    private void updateStripPosition() {
        // Recomputed only when factorMoved is set, since the strip follows only the view position.
        if (!factorMoved) {
            return;
        }
        stripPosition.set(0, viewPosition.y + viewPosition.height, GraphicsYio.width, 2 * iRadius);
    }


    private void updateHook() {
        hook.y = (float) scrollEngineYio.getSlider().a;
    }


    private void moveItems() {
        for (FmsItem item : items) {
            item.movePosition();
            // While a finger is down, selection factors are frozen, so the highlight set in
            // touchDown stays fully lit until release.
            if (!touched) {
                item.moveSelection();
            }
        }
    }


    /**
     * Returns the old items to the pool before adding new ones. Lay-out and scroll limits must be
     * redone after adding, because getScrollLimit reads the fresh offsets. Each item starts with
     * value -1, so it shows no number.
     */
    public void updateItems(ArrayList<Integer> possibleMinerals) {
        clearItems();
        MineralsManager mineralsManager = getGameController().objectsLayer.mineralsManager;
        PermissionMineralsManager permissionMineralsManager = mineralsManager.permissionMineralsManager;
        for (int mineralType : possibleMinerals) {
            if (permissionMineralsManager.isPermitted(mineralType)) {
                addItem(mineralType);
            }
        }
        updateDeltas();
        updateScrollEngineLimits();
    }


    /**
     * Lays items out left to right, top to bottom, with offsets relative to the element's corner.
     * count is reset to COLUMNS at each jump mineral so that wrapping restarts from a new row.
     */
    private void updateDeltas() {
        final float firstX = leftOffset + iRadius;
        float x = firstX;
        float y = position.height - topOffset - iRadius;
        int count = 0;
        for (FmsItem item : items) {
            if (isJumpMineral(item.mineralType)) {
                y -= iDelta + 2 * iRadius;
                // Mid-row, x is sent back to the first column. If the row had just wrapped, y was
                // already lowered by iDelta, so that step is undone. Either way, the new row lands
                // iDelta + 2 * iRadius below the previous one.
                if (x > leftOffset + iRadius) {
                    x = leftOffset + iRadius;
                } else {
                    y += iDelta;
                }
                count = COLUMNS;
            }
            item.delta.set(x, y);
            x += iDelta;
            // Wraps after count 4, 9, 14 and so on, so each row holds five items. After a jump,
            // count runs 5 to 9, again five items.
            if ((count > 1) && ((count + 1) % COLUMNS == 0)) {
                y -= iDelta;
                x = firstX;
            }
            count++;
        }
    }


    // these mineral types start a new row with an extra gap
    private boolean isJumpMineral(int mineralType) {
        switch (mineralType) {
            case 9:
            case 13:
            case 36:
                return true;
            default:
                return false;
        }
    }


    private void addItem(int mineralType) {
        FmsItem fmsItem = poolItems.getNext();
        fmsItem.setMineralType(mineralType);
        fmsItem.setValue(-1);
        items.add(fmsItem);
    }


    private void clearItems() {
        for (FmsItem items : items) {
            poolItems.add(items);
        }
        items.clear();
    }


    public void setMineralHolder(MineralHolder mineralHolder) {
        this.mineralHolder = mineralHolder;
    }


    @Override
    public void onDestroy() {
        // Leaves the game selection alone when no holder is set or the holder forbids it;
        // otherwise closing the selector deselects the current object.
        if (mineralHolder == null || mineralHolder.forbidDeselectByDialog()) {
            return;
        }
        getGameController().objectsLayer.deselect();
    }


    @Override
    public void onAppear() {
        scrollEngineYio.resetToBottom();
    }


    public FastMineralSelectorView setTitleText(String titleText) {
        this.titleText = LanguagesManager.getInstance().getString(titleText);
        titleWidth = GraphicsYio.getTextWidth(titleFont, this.titleText);
        titleHeight = GraphicsYio.getTextHeight(titleFont, this.titleText);
        return this;
    }


    public void onLevelCreationEnd() {

    }


//////////////////////////////////////////////////
////////// TOUCHES


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        if (touched) return false;
        // Only touches below the element's top edge are claimed; a second touchDown during a touch
        // is ignored.
        touched = currentTouch.y < position.y + position.height;
        if (touched) {
            // Soft correction is off while the finger is down and is turned back on in touchUp.
            scrollEngineYio.updateCanSoftCorrect(false);
            checkToSelectItems();
        }
        return touched;
    }


    private void checkToSelectItems() {
        for (FmsItem item : items) {
            if (!item.isVisible()) continue;
            if (item.isTouched(currentTouch)) {
                item.select();
                return;
            }
        }
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            // Drag speed is the vertical finger movement since the last touch event.
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
        }
        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            scrollEngineYio.updateCanSoftCorrect(true);
            // isClicked decides whether the release counts as a tap; then only the item under the
            // finger is applied. The scene closes only when a tap hits an item.
            if (isClicked()) {
                onClick();
            }
        }
        touched = false;
        return false;
    }


    private void onClick() {
        for (FmsItem item : items) {
            if (item.isTouched(currentTouch)) {
                onItemClicked(item);
                Scenes.fastMineralSelector.destroy();
                return;
            }
        }
    }


    private void onItemClicked(FmsItem item) {
        mineralHolder.applyMineralChange(item.mineralType);
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Wheel amounts other than 1 and -1 give no impulse but are still reported as handled.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public boolean isTagTouched(String tag, PointYio touchPoint) {
        // Tags are mineral type numbers; a non-numeric tag makes Integer.valueOf throw a
        // NumberFormatException.
        int mAType = Integer.valueOf(tag);
        for (FmsItem item : items) {
            if (item.mineralType == mAType) {
                return item.isTouched(touchPoint);
            }
        }
        return super.isTagTouched(tag, touchPoint);
    }


    @Override
    public PointYio getTagPosition(String tag) {
        int mAType = Integer.valueOf(tag);
        for (FmsItem item : items) {
            if (item.mineralType == mAType) {
                // Returns the shared tempPoint, so the next call overwrites it and callers must
                // copy it if they keep it.
                tempPoint.setBy(item.position);
                return tempPoint;
            }
        }
        return super.getTagPosition(tag);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderFastMineralSelectorView;
    }
}
