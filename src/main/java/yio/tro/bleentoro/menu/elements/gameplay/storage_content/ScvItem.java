/*
 * Holds one mineral entry of a storage contents view: its mineral type, its count and the label
 * drawn under its circle. Items are pooled: reset() restores the defaults, and setValue measures
 * the label with the parent view's font. Each move() places the item at the parent's view position
 * plus its own delta, then centres the text below it.
 */
package yio.tro.bleentoro.menu.elements.gameplay.storage_content;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class ScvItem implements ReusableYio, Comparable<ScvItem> {

    StorageContentView storageContentView;
    public PointYio position;
    PointYio delta;
    public float radius;
    public int mineralType;
    public int value;
    public PointYio textPosition;
    public String string;
    public float textWidth;


    public ScvItem(StorageContentView storageContentView) {
        this.storageContentView = storageContentView;
        position = new PointYio();
        delta = new PointYio();
        textPosition = new PointYio();
    }


    @Override
    public void reset() {
        position.reset();
        delta.reset();
        textPosition.reset();
        // The radius restarts from the parent's iRadius on every reuse, and mineralType -1 marks
        // an item not yet assigned.
        radius = storageContentView.iRadius;
        mineralType = -1;
        value = 0;
        string = null;
        textWidth = 0;
    }


    void move() {
        updatePosition();
        updateTextPosition();
    }


    /**
     * The text sits iRadius plus textOffset below the centre and is shifted left by half its
     * measured width, which is why textWidth must be refreshed whenever the string changes.
     */
    private void updateTextPosition() {
        textPosition.setBy(position);
        textPosition.y -= storageContentView.iRadius + storageContentView.textOffset;
        textPosition.x -= textWidth / 2;
    }


    private void updatePosition() {
        position.x = storageContentView.getViewPosition().x + delta.x;
        position.y = storageContentView.getViewPosition().y + delta.y;
    }


    void increaseValue() {
        setValue(value+1);
    }

    public void setValue(int value) {
        this.value = value;

        onValueChanged();
    }


    private void onValueChanged() {
        updateString();
        textWidth = GraphicsYio.getTextWidth(storageContentView.font, string);
    }


    private void updateString() {
        // Counts of 0 and 1 show a single space, so no number is drawn; 5 gives "x5".
        if (value < 2) {
            string = " ";
        } else {
            string = "x" + value;
        }
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    @Override
    public int compareTo(ScvItem o) {
        return mineralType - o.mineralType;
    }
}
