/*
 * Shows, above a storage on the game field, a panel of what it holds. setStorage sets the storage
 * and then rebuilds the items, the screen anchor and the position in that order, because placing
 * the panel needs its size. Each move recomputes the anchor from the current camera, so the panel
 * follows panning and zoom, and repeatUpdateItems rebuilds the content at its own pace. Items come
 * from a pool and go back to it on every rebuild; each keeps its delta, an offset inside the
 * panel.
 */
package yio.tro.bleentoro.menu.elements.gameplay.storage_content;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.Collections;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.objects.TmcWrapper;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

/**
 * A bubble above a storage (in action mode) listing what it holds: one icon per mineral type
 * with its count, sorted by type. It follows the storage on screen and refreshes while shown.
 */
public class StorageContentView extends InterfaceElement<StorageContentView> {

    /**
     * Icons per row; more mineral types wrap into further rows.
     */
    public static final int COLUMNS = 6;
    Storage storage;
    public ArrayList<ScvItem> items;
    ObjectPoolYio<ScvItem> poolItems;
    public BitmapFont font;
    public String emptyString;
    public PointYio hookStoragePoint;
    public float iRadius;
    public float textOffset;
    /**
     * Each icon gets three radii of width, so an icon two radii across has half a radius of gap on
     * each side.
     */
    float iDelta;
    float margin;
    float triangleOffset;
    float textHeight;
    RepeatYio<StorageContentView> repeatUpdateItems;


    public StorageContentView(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        storage = null;
        items = new ArrayList<>();
        font = Fonts.gameFont;
        emptyString = LanguagesManager.getInstance().getString("empty");
        hookStoragePoint = new PointYio();
        iRadius = 0.03f * GraphicsYio.width;
        textOffset = 0.008f * GraphicsYio.width;
        iDelta = 3 * iRadius;
        margin = 0.02f * GraphicsYio.width;
        triangleOffset = 0.03f * GraphicsYio.width;
        textHeight = GraphicsYio.getTextHeight(font, "x0");

        poolItems = new ObjectPoolYio<ScvItem>() {
            @Override
            public ScvItem makeNewObject() {
                return new ScvItem(StorageContentView.this);
            }
        };
        repeatUpdateItems = new RepeatYio<StorageContentView>(this, 10) {
            @Override
            public void performAction() {
                parent.updateItems();
            }
        };
    }


    public void setStorage(Storage storage) {
        this.storage = storage;
        updateItems();
        updateHookPoint();
        updatePosition();
    }


    /**
     * Every current item goes back to the pool, then each mineral either starts an item with count
     * 1 or raises the count of its type's item: three minerals of one type and one of another give
     * two items, counted 3 and 1. Nothing happens while no storage is set.
     */
    private void updateItems() {
        if (storage == null) return;
        for (ScvItem item : items) {
            poolItems.add(item);
        }
        items.clear();

        for (TmcWrapper tmcWrapper : storage.getMineralContainer().getTmcWrappers()) {
            int type = tmcWrapper.getMineral().type;
            ScvItem item = findItem(type);
            if (item == null) {
                item = poolItems.getNext();
                item.setMineralType(type);
                item.setValue(1);
                items.add(item);
            } else {
                item.increaseValue();
            }
        }
        // Size and offsets are computed after sorting, so places follow ScvItem's ordering.
        Collections.sort(items);
        updateSize();
        updateItemDeltas();
    }


    private ScvItem findItem(int type) {
        for (ScvItem item : items) {
            if (item.mineralType == type) return item;
        }
        return null;
    }


    /**
     * Rows of at most COLUMNS icons, each with its count below; wide enough for the empty sign.
     */
    private void updateSize() {
        // With 8 items, columns is 6 and rows is (8 + 5) / 6 = 2; with none, columns is 2 and rows
        // is 1, and the width still fits the empty text.
        int columns = Math.max(2, Math.min(items.size(), COLUMNS));
        int rows = Math.max(1, (items.size() + COLUMNS - 1) / COLUMNS);
        position.width = Math.max(2 * margin + columns * iDelta, 2 * margin + GraphicsYio.getTextWidth(font, emptyString));
        position.height = 2 * margin + rows * getRowHeight();
    }


    private float getRowHeight() {
        return 2 * iRadius + textOffset + textHeight + margin;
    }


    private void updateItemDeltas() {
        float rowWidth = Math.min(items.size(), COLUMNS) * iDelta;
        for (int i = 0; i < items.size(); i++) {
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            ScvItem item = items.get(i);
            // The widest row is centred and later rows start at its left edge: with 8 items, item
            // 7 is at row 1, column 1, right below item 1. y goes down from the top one row per
            // row.
            item.delta.x = (position.width - rowWidth) / 2 + column * iDelta + iDelta / 2;
            item.delta.y = position.height - margin - row * getRowHeight() - iRadius;
        }
    }


    /**
     * The top centre of the storage, converted from the game field to the screen (the inverse of
     * the touch conversion in GameController).
     */
    private void updateHookPoint() {
        // With the camera at x 100, zoom 2 and gameX 300, the anchor lands at (300 - 100) / 2 +
        // width / 2 = 100 + width / 2.
        if (storage == null) return;
        OrthographicCamera camera = getGameController().cameraController.orthoCam;
        float gameX = storage.viewPosition.x;
        float gameY = storage.viewPosition.y + storage.viewHeight; // viewHeight is the half height
        hookStoragePoint.x = (gameX - camera.position.x) / camera.zoom + GraphicsYio.width / 2;
        hookStoragePoint.y = (gameY - camera.position.y) / camera.zoom + GraphicsYio.height / 2;
    }


    private void updatePosition() {
        float x = hookStoragePoint.x - position.width / 2;
        // The panel is kept inside the screen sideways and under the top edge, but is not held
        // above the bottom.
        x = Math.max(0, Math.min(x, GraphicsYio.width - position.width));
        float y = hookStoragePoint.y + triangleOffset;
        y = Math.min(y, GraphicsYio.height - position.height);
        position.x = x;
        position.y = y;
    }


    @Override
    protected StorageContentView getThis() {
        return this;
    }


    @Override
    public void move() {
        // Anchor and position are redone every frame before updateViewPosition so the panel tracks
        // the camera.
        repeatUpdateItems.move();
        updateHookPoint();
        updatePosition();
        updateViewPosition();
        for (ScvItem item : items) {
            item.move();
        }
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


    /**
     * All touch handlers return false, so the panel takes no touches.
     */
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
        return MenuRenders.renderStorageContentView;
    }
}
