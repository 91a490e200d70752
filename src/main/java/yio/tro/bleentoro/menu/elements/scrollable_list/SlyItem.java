package yio.tro.bleentoro.menu.elements.scrollable_list;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One row of a scrollable list: a save slot's title, description and key, plus its icon.
 * position is relative to the top of the list content (y grows downwards, in pixels).
 */
public class SlyItem {

    public String name;
    public String description;
    String key;
    public TextureRegion icon;
    boolean iconLoaded;
    boolean iconPrevented;
    public RectangleYio viewPosition;
    float topOffset;
    public FactorYio selectionFactor;
    public float swipeOffset;


    public SlyItem() {
        name = "";
        description = "";
        key = null;
        icon = null;
        iconLoaded = false;
        iconPrevented = false;
        viewPosition = new RectangleYio();
        topOffset = 0;
        selectionFactor = new FactorYio();
        swipeOffset = 0;
    }


    public void set(SaveSystem.SaveSlotInfo saveSlotInfo) {
        name = saveSlotInfo.name != null ? saveSlotInfo.name : "";
        description = saveSlotInfo.getDescription();
        // an info made for saving over this row has no key: the row keeps its slot's key
        if (saveSlotInfo.key != null) key = saveSlotInfo.key;
        // The slot may have a new screenshot now.
        disposeIcon();
        iconLoaded = false;
    }


    public String getKey() {
        return key;
    }


    public void setKey(String key) {
        this.key = key;
    }


    /**
     * For rows that have no screenshot, like the "new slot" row.
     */
    public void preventIconFromLoading() {
        iconPrevented = true;
    }


    public boolean isIconLoadingAllowed() {
        return !iconPrevented && !iconLoaded;
    }


    void setIcon(TextureRegion icon) {
        this.icon = icon;
        iconLoaded = true;
    }


    void disposeIcon() {
        if (icon != null) {
            icon.getTexture().dispose();
            icon = null;
        }
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
    }


    boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    void moveSelection() {
        selectionFactor.move();
    }


    boolean isTouched(float x, float y) {
        return x >= viewPosition.x && x <= viewPosition.x + viewPosition.width
                && y >= viewPosition.y && y <= viewPosition.y + viewPosition.height;
    }
}
