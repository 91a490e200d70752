/*
 * Edits the per-direction mineral filters of one splitter: four items sit around a central icon,
 * one per direction, and each holds a mineral type or -1 for none. setSplitter copies the
 * splitter's filters into the items. A click on an item records it as the target and raises a
 * flag, and checkToPerformAction then opens the mineral chooser with this dialog as holder. The
 * chooser reports back through applyMineralChange, and onDestroy writes every item back to the
 * splitter. Each move recomputes positions outward from the view rectangle: name, main icon,
 * arrows, then items.
 */
package yio.tro.bleentoro.menu.elements.gameplay.filter_dialog;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.menu.ClickDetector;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.gameplay.AbstractChooseMineralScene;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class FilterDialog extends InterfaceElement<FilterDialog> implements MineralHolder{

    Splitter splitter;
    public ArrayList<FdArrow> fdArrows;
    public ArrayList<FdItem> fdItems;
    float itemOffset;
    float itemTouchDistance;
    public float itemSize;
    float arrowOffset;
    public float arrowSize;
    public float mainIconSize;
    /**
     * True only between a touchDown inside the view and the following touchUp. While it is set,
     * the item selection factors are not advanced.
     */
    boolean touched;
    /**
     * Item whose mineral the chooser will change. It is set by a click and read by
     * applyMineralChange.
     */
    FdItem targetItem;
    float nameHorOffset, nameVerOffset;
    public PointYio namePosition;
    public PointYio mainIconPosition;
    public String name;
    public BitmapFont font;
    public float touchCircleRadius;
    ClickDetector clickDetector;
    /**
     * Set on click and consumed by checkToPerformAction, so the chooser is opened from there
     * rather than from touchUp.
     */
    boolean readyToOpenMineralChooseDialog;
    /**
     * Options passed to the chooser. It is rebuilt by onLevelCreationEnded and stays empty until
     * that is called.
     */
    ArrayList<Integer> filterPossibleMinerals;


    public FilterDialog(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        splitter = null;
        targetItem = null;
        namePosition = new PointYio();
        mainIconPosition = new PointYio();
        clickDetector =  new ClickDetector();
        readyToOpenMineralChooseDialog = false;
        filterPossibleMinerals = new ArrayList<>();
        name = LanguagesManager.getInstance().getString("filters");
        font = Fonts.titleFont;

        initMetrics();
        createFdArrows();
        createFdItems();
    }


    private void initMetrics() {
        nameVerOffset = 0.06f * GraphicsYio.width;
        nameHorOffset = 0.04f * GraphicsYio.width;
        mainIconSize = 0.08f * GraphicsYio.width;
        arrowOffset = mainIconSize + 0.05f * GraphicsYio.width;
        arrowSize = 0.03f * GraphicsYio.width;
        itemSize = 0.03f * GraphicsYio.width;
        // With a screen width of 1000 px: the icon is 80, arrows sit 130 px from the icon centre,
        // items sit 130 + 80 = 210 px out, and the touch radius is 120. Neighbouring items are
        // 210·√2 ≈ 297 px apart, more than two radii (240), so hit circles do not overlap.
        itemOffset = arrowSize + 0.05f * GraphicsYio.width;
        itemTouchDistance = 0.12f * GraphicsYio.width;
        touchCircleRadius = itemTouchDistance;
    }


    private void createFdItems() {
        fdItems = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FdItem fdItem = new FdItem();
            fdItem.direction = i;
            // Item angles come from Direction, while arrows use i·π/2. Items are later looked up
            // by direction, not by list index.
            fdItem.angle = Direction.getAngle(fdItem.direction);
            fdItem.setTouchDistance(itemTouchDistance);
            fdItems.add(fdItem);
        }
    }


    private void createFdArrows() {
        fdArrows = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            FdArrow fdArrow = new FdArrow();
            // Quarter turns: 0, π/2, π and 3π/2.
            fdArrow.angle = i * 0.5f * Math.PI;
            fdArrows.add(fdArrow);
        }
    }


    @Override
    protected FilterDialog getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        updateNamePosition();
        updateMainIconPosition();
        updateFdArrows();
        moveItems();
    }


    private void moveItems() {
        updateFdItems();

        // While a finger is down the selection factors are frozen, so a touched item stays
        // highlighted until release.
        if (touched) return;

        for (FdItem fdItem : fdItems) {
            fdItem.move();
        }
    }


    private void updateFdItems() {
        for (FdItem fdItem : fdItems) {
            fdItem.position.setBy(mainIconPosition);
            // Each item sits arrowOffset + itemOffset from the icon centre along its own angle, so
            // it follows the icon every frame.
            fdItem.position.relocateRadial(arrowOffset + itemOffset, fdItem.angle);
        }
    }


    private void updateFdArrows() {
        for (FdArrow fdArrow : fdArrows) {
            fdArrow.position.setBy(mainIconPosition);
            fdArrow.position.relocateRadial(arrowOffset, fdArrow.angle);
        }
    }


    private void updateMainIconPosition() {
        // Runs only on frames where the inherited factorMoved flag is set; otherwise the previous
        // position is kept.
        if (!factorMoved) return;

        mainIconPosition.x = viewPosition.x + viewPosition.width / 2;
        // Horizontally centred and 40% of the height up from the bottom; for example, view y = 100
        // and height 500 give y = 300.
        mainIconPosition.y = viewPosition.y + 0.4f * viewPosition.height;
    }


    private void updateNamePosition() {
        if (!factorMoved) return;

        namePosition.x = viewPosition.x + nameHorOffset;
        namePosition.y = viewPosition.y + viewPosition.height - nameVerOffset;
    }


    @Override
    public void onAppear() {

    }


    @Override
    public void onDestroy() {
        // Without a splitter there is nothing to write back, and applyChanges reads splitter
        // directly.
        if (splitter == null) return;

        applyChanges();
    }


    @Override
    public boolean checkToPerformAction() {
        boolean actionExecuted = false;

        if (readyToOpenMineralChooseDialog) {
            readyToOpenMineralChooseDialog = false;
            actionExecuted = true;
            // The scene is created, then given this dialog as holder and the option list. The
            // chosen mineral later arrives through applyMineralChange.
            AbstractChooseMineralScene currentScene = AbstractChooseMineralScene.getCurrentScene();
            currentScene.create();
            currentScene.setMineralHolder(this);
            currentScene.updateDialog(filterPossibleMinerals);
        }

        return actionExecuted;
    }


    @Override
    public boolean touchDown() {
        // A touch outside the view leaves touched false, skips click tracking and returns false.
        touched = viewPosition.isPointInside(currentTouch);

        if (touched) {
            clickDetector.touchDown(currentTouch);
            // Highlight happens on touch down, before a click is confirmed, so a drag still
            // highlights an item but opens nothing.
            checkToSelectItems();
        }

        return touched;
    }


    private void checkToSelectItems() {
        for (FdItem fdItem : fdItems) {
            if (fdItem.isTouched(currentTouch)) {
                fdItem.select();
            }
        }
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            clickDetector.touchDrag(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            clickDetector.touchUp(currentTouch);
            if (clickDetector.isClicked()) {
                onClick();
            }
        }

        // Cleared on every release, whether or not the touch started inside, and touchUp always
        // returns false.
        touched = false;

        return false;
    }


    private void onClick() {
        for (FdItem fdItem : fdItems) {
            // Same strict radius test as FdItem.isTouched. With non-overlapping circles, at most
            // one item matches.
            if (fdItem.position.distanceTo(currentTouch) < itemTouchDistance) {
                onItemClicked(fdItem);
            }
        }
    }


    private void onItemClicked(FdItem fdItem) {
        targetItem = fdItem;
        readyToOpenMineralChooseDialog = true;
    }


    public void setSplitter(Splitter splitter) {
        this.splitter = splitter;

        loadFiltersFromSplitter();
    }


    private void loadFiltersFromSplitter() {
        // Only directions present in the map are updated; items for other directions keep their
        // current mineral type.
        HashMap<Integer, Integer> filters = splitter.getFilters();

        for (Integer direction : filters.keySet()) {
            FdItem fdItem = getItem(direction);
            fdItem.mineralType = filters.get(direction);
        }
    }


    public FdItem getItem(int direction) {
        FdItem ret = null;

        for (FdItem fdItem : fdItems) {
            if (fdItem.direction == direction) {
                ret = fdItem;
                break;
            }
        }

        return ret;
    }


    public void applyChanges() {
        for (FdItem fdItem : fdItems) {
            // Every item is written, including those at -1, so cleared slots reach the splitter as
            // -1.
            splitter.applyFilter(fdItem.direction, fdItem.mineralType);
        }

        splitter.onFilterChangesApplied();
    }


    public void onLevelCreationEnded() {
        updateFilterPossibleMinerals();
    }


    private void updateFilterPossibleMinerals() {
        filterPossibleMinerals.clear();
        // The list starts with 5, then the level's possible minerals in their order, then 42; for
        // example, possible minerals [1, 3] give [5, 1, 3, 42].
        filterPossibleMinerals.add(5);

        ArrayList<Integer> possibleMinerals = getGameController().objectsLayer.mineralsManager.possibleMinerals;
        for (int possibleMineral : possibleMinerals) {
            filterPossibleMinerals.add(possibleMineral);
        }

        filterPossibleMinerals.add(42);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderFilterDialog;
    }


    @Override
    public void applyMineralChange(int mineralType) {
        // type 5 clears the filter
        if (mineralType == 5) {
            // targetItem must already have been set by a click; otherwise this throws
            // NullPointerException.
            targetItem.resetMineralType();
        }
        else {
            targetItem.mineralType = mineralType;
        }
    }


    @Override
    public PointYio getTagPosition(String tag) {
        // The tag is read as a direction number. A non-numeric tag makes Integer.valueOf throw
        // NumberFormatException, and a direction with no item falls back to the parent.
        int dir = Integer.valueOf(tag);
        FdItem item = getItem(dir);
        if (item == null) return super.getTagPosition(tag);
        return item.position;
    }


    @Override
    public boolean isTagTouched(String tag, PointYio touchPoint) {
        int dir = Integer.valueOf(tag);
        FdItem item = getItem(dir);
        if (item == null) return super.isTagTouched(tag, touchPoint);
        return item.isTouched(touchPoint);
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return true;
    }


    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        return null;
    }
}
