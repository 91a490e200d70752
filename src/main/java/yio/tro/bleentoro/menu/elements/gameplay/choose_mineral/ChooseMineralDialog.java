/*
 * Lets the player pick a mineral from a scrolling grid. updateItems builds cells from a list
 * filtered by the level's permission manager. updateMetrics gives each cell a fixed offset from
 * the dialog corner, and move shifts every cell by the scroll engine's current offset (hook) each
 * frame. Touches inside the right-hand pane go to the shortcuts, which jump the scroll; other
 * touches scroll the grid or pick a cell. A pick is stored and applied on the next
 * checkToPerformAction, which gives the type to the mineral holder and closes the scene, so
 * updateItems has to run before updateMetrics and updateItemTextures, which both walk the current
 * items.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_mineral;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.scroll_engine.ScrollEngineYio;

/**
 * Mineral chooser with a vertically scrolling grid of the permitted minerals. Groups (bottles,
 * ice and the like, atoms) start new rows, and a pane along the right edge holds one shortcut per
 * group. Picking a mineral hands it to the mineral holder and closes the scene.
 */
public class ChooseMineralDialog extends InterfaceElement<ChooseMineralDialog> {

    public static final int COLUMNS = 4;
    MineralHolder mineralHolder;
    ArrayList<CmdItem> items;
    public ArrayList<CmdShortcut> shortcuts;
    public RectangleYio shortcutPane;
    public RectangleYio shadowPosition;
    /**
     * Fixed at a tenth of the screen width; the grid gets the rest of the element's width.
     */
    float paneWidth;
    float cellSize;
    /**
     * Lower end of the scroll slider, copied every frame and added to each cell's y, so a larger
     * hook moves the cells up and shows lower rows.
     */
    float hook;
    /**
     * Number of rows times cellSize; used as the upper scroll limit and to clamp shortcut jumps.
     */
    float contentHeight;
    ScrollEngineYio scrollEngineYio;
    boolean touched;
    /**
     * Shortcut under the finger at touchDown; while it is set, drags do not scroll the grid.
     */
    CmdShortcut touchedShortcut;
    CmdItem actionItem;
    boolean readyToPerformAction;


    public ChooseMineralDialog(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        mineralHolder = null;
        items = new ArrayList<>();
        shortcuts = new ArrayList<>();
        shortcutPane = new RectangleYio();
        shadowPosition = new RectangleYio();
        paneWidth = 0.1f * GraphicsYio.width;
        cellSize = 0;
        hook = 0;
        contentHeight = 0;
        touched = false;
        touchedShortcut = null;
        actionItem = null;
        readyToPerformAction = false;

        scrollEngineYio = new ScrollEngineYio();
        scrollEngineYio.setFriction(0.05);
        scrollEngineYio.setSlider(0, GraphicsYio.width);
        scrollEngineYio.setSoftLimitOffset(0.05f * GraphicsYio.width);
        // contentHeight is still 0 here, so the scroll range stays 0 to 0 until updateMetrics
        // runs.
        updateScrollEngineLimits();
    }


    public void setMineralHolder(MineralHolder mineralHolder) {
        this.mineralHolder = mineralHolder;
    }


    /**
     * After this, updateItems must run again before the dialog lists anything.
     */
    public void onLevelCreationEnd() {
        mineralHolder = null;
        items.clear();
        shortcuts.clear();
    }


    /**
     * Only minerals the level permits are offered.
     */
    public ChooseMineralDialog updateItems(ArrayList<Integer> possibleMinerals) {
        items.clear();
        PermissionMineralsManager permissionMineralsManager = getGameController().objectsLayer.mineralsManager.permissionMineralsManager;
        for (int mineralType : possibleMinerals) {
            // Unpermitted types are skipped; permitted ones keep their input order, which sets the
            // grid order.
            if (!permissionMineralsManager.isPermitted(mineralType)) continue;
            items.add(new CmdItem(this, mineralType));
        }
        return this;
    }


    /**
     * Lays out the grid from the top and makes a shortcut for every group that starts a row.
     */
    @Override
    public ChooseMineralDialog updateMetrics() {
        // Example: a 600-wide element with a 60-wide pane gives cells of 135.
        cellSize = (position.width - paneWidth) / COLUMNS;
        shortcuts.clear();

        // Starting at row -1 with a full column forces the first item to open row 0.
        int row = -1;
        int column = COLUMNS;
        for (int i = 0; i < items.size(); i++) {
            CmdItem item = items.get(i);
            boolean groupStart = i == 0 || isGroupStart(item.mineralType);
            // A new row starts either when a group starts or when the current row is full.
            // Example: six items with a group start at index 5 put items 0 to 3 in row 0, item 4
            // in row 1, and item 5 alone at the start of row 2.
            if (groupStart || column == COLUMNS) {
                row++;
                column = 0;
            }
            if (groupStart) {
                // Shortcut indexes follow creation order, and each shortcut's target is its row's
                // scroll offset, for example 2 * 135 = 270 for row 2.
                shortcuts.add(new CmdShortcut(this, shortcuts.size(), row * cellSize));
            }
            // Rows count downward from the top edge: row 0's cell bottom sits at height -
            // cellSize.
            item.delta.set(column * cellSize, position.height - (row + 1) * cellSize);
            column++;
        }

        // With no items the row stays -1, so contentHeight is 0 and the grid cannot scroll.
        contentHeight = (row + 1) * cellSize;
        updateScrollEngineLimits();
        return this;
    }


    // these mineral types begin a new group of the grid
    private boolean isGroupStart(int mineralType) {
        switch (mineralType) {
            case 9:
            case 13:
            case 36:
                return true;
            default:
                return false;
        }
    }


    @Override
    public ChooseMineralDialog updateItemTextures() {
        for (CmdItem item : items) {
            item.setTextureRegion(GameRendersList.renderMinerals.getMineralTexture(item.mineralType, 2));
        }
        return this;
    }


    @Override
    public void resetScrollPosition() {
        scrollEngineYio.resetToBottom();
    }


    private void updateScrollEngineLimits() {
        scrollEngineYio.setLimits(0, contentHeight);
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        // The slider spans the element's new height, and the metrics are rebuilt because cellSize
        // depends on the width.
        scrollEngineYio.setSlider(0, position.height);
        updateMetrics();
    }


    public ArrayList<CmdItem> getCmdItems() {
        return items;
    }


    @Override
    protected ChooseMineralDialog getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        shadowPosition.setBy(viewPosition);
        // The pane covers the full height of the dialog's right edge, over the last strip of the
        // grid width.
        shortcutPane.set(viewPosition.x + viewPosition.width - paneWidth, viewPosition.y, paneWidth, viewPosition.height);
        scrollEngineYio.move();
        hook = (float) scrollEngineYio.getSlider().a;

        for (CmdItem item : items) {
            item.updatePosition();
            // While a finger is down, selection animations are frozen, so the pressed cell or
            // shortcut stays highlighted.
            if (!touched) {
                item.moveSelection();
            }
        }
        for (CmdShortcut shortcut : shortcuts) {
            shortcut.updatePosition();
            if (!touched) {
                shortcut.moveSelection();
            }
        }
    }


    @Override
    public void onDestroy() {
        // Closing deselects the game object unless there is no holder or the holder asks to keep
        // the selection.
        if (mineralHolder == null || mineralHolder.forbidDeselectByDialog()) return;
        getGameController().objectsLayer.deselect();
    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        if (!readyToPerformAction) return false;
        readyToPerformAction = false;

        if (mineralHolder != null) {
            // actionItem is set together with readyToPerformAction in onClick, so it belongs to
            // this tap.
            mineralHolder.applyMineralChange(actionItem.mineralType);
        }
        Scenes.chooseMineral.destroy();
        return true;
    }


    @Override
    public boolean touchDown() {
        // A second touchDown while one is active is refused.
        if (touched) return false;
        touched = viewPosition.isPointInside(currentTouch);
        if (!touched) return false;

        touchedShortcut = null;
        // Touches inside the pane are consumed even when no shortcut is hit, so they never select
        // or scroll grid cells.
        if (shortcutPane.isPointInside(currentTouch)) {
            for (CmdShortcut shortcut : shortcuts) {
                if (!shortcut.isTouched(currentTouch)) continue;
                shortcut.select();
                touchedShortcut = shortcut;
                break;
            }
            return true;
        }

        // Soft limit correction is off while the finger holds the grid and is turned back on in
        // touchUp.
        scrollEngineYio.updateCanSoftCorrect(false);
        for (CmdItem item : items) {
            if (!item.isVisible()) continue;
            if (!item.isTouched(currentTouch)) continue;
            item.select();
            break;
        }
        return true;
    }


    @Override
    public boolean touchDrag() {
        if (touched && touchedShortcut == null) {
            // Scroll speed is the vertical finger movement since the last event, so dragging up
            // moves the cells up.
            scrollEngineYio.setSpeed(currentTouch.y - lastTouch.y);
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
        touched = false;
        return false;
    }


    private void onClick() {
        if (touchedShortcut != null) {
            // The jump happens only if the finger is released on the same shortcut it pressed.
            if (touchedShortcut.isTouched(currentTouch)) {
                jumpTo(touchedShortcut);
            }
            touchedShortcut = null;
            return;
        }
        // A click in the pane that began outside any shortcut does nothing.
        if (shortcutPane.isPointInside(currentTouch)) return;

        for (CmdItem item : items) {
            if (!item.isVisible()) continue;
            if (!item.isTouched(currentTouch)) continue;
            // Stops any leftover scroll motion once a cell is picked.
            scrollEngineYio.setSpeed(0);
            actionItem = item;
            readyToPerformAction = true;
            return;
        }
    }


    /**
     * Scrolls so the group's first row is at the top, as far as the grid allows.
     */
    private void jumpTo(CmdShortcut shortcut) {
        // Example: contentHeight 540 and height 400 allow an offset of at most 140, so a shortcut
        // targeting 405 scrolls to 140, leaving the slider at 140 to 540.
        float maxOffset = Math.max(0, contentHeight - position.height);
        float offset = Math.min(shortcut.targetOffset, maxOffset);
        scrollEngineYio.setSpeed(0);
        scrollEngineYio.setSlider(offset, offset + position.height);
    }


    @Override
    public boolean onMouseWheelScrolled(int amount) {
        // Only wheel steps of exactly 1 or -1 move the grid, but every amount is reported as
        // handled.
        if (amount == 1) {
            scrollEngineYio.giveImpulse(0.02 * GraphicsYio.width);
        } else if (amount == -1) {
            scrollEngineYio.giveImpulse(-0.02 * GraphicsYio.width);
        }
        return true;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderChooseMineralDialog;
    }
}
