/*
 * Keeps one pooled mineral slot in the selector grid. It stores the slot's offset, works out its
 * screen and label positions from the owning view, and holds a selection factor that drives a
 * fading highlight. The view calls movePosition every frame and calls moveSelection only while no
 * touch is held.
 */
package yio.tro.bleentoro.menu.elements.gameplay.fast_mineral_selector;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class FmsItem implements ReusableYio {

    public PointYio position;
    PointYio delta;
    public PointYio textPosition;
    public int mineralType;
    FastMineralSelectorView fastMineralSelectorView;
    public int value;
    public String string;
    public float textWidth;
    public float radius;
    public FactorYio selectionFactor;
    public float selectionRadius;


    public FmsItem(FastMineralSelectorView fastMineralSelectorView) {
        this.fastMineralSelectorView = fastMineralSelectorView;
        position = new PointYio();
        delta = new PointYio();
        textPosition = new PointYio();
        selectionFactor = new FactorYio();
    }


    /**
     * Radius is taken from the view's current iRadius each time an item is reused from the pool,
     * and the highlight circle is three times that radius.
     */
    @Override
    public void reset() {
        position.reset();
        delta.reset();
        textPosition.reset();
        radius = fastMineralSelectorView.iRadius;
        selectionRadius = 3 * radius;
        mineralType = -1;
        value = 0;
        string = null;
        textWidth = 0;
    }


    void movePosition() {
        updatePosition();
        updateTextPosition();
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    private void updateTextPosition() {
        textPosition.setBy(position);
        // Puts the label below the circle, horizontally centred by its measured width.
        textPosition.y -= fastMineralSelectorView.iRadius + fastMineralSelectorView.textOffset;
        textPosition.x -= textWidth / 2;
    }


    private void updatePosition() {
        position.x = fastMineralSelectorView.getViewPosition().x + delta.x;
        // Screen position is the view corner plus the layout offset plus the scroll value held in
        // hook.y.
        position.y = fastMineralSelectorView.getViewPosition().y + delta.y + fastMineralSelectorView.hook.y;
    }


    public void setValue(int value) {
        this.value = value;
        onValueChanged();
    }


    private void onValueChanged() {
        updateString();
        // Negative values leave no string and keep the previous textWidth, which is 0 after reset.
        if (string == null) return;
        textWidth = GraphicsYio.getTextWidth(fastMineralSelectorView.font, string);
    }


    private void updateString() {
        if (value < 0) {
            string = null;
            return;
        }
        string = "" + value;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    /**
     * Visible when any part of the circle overlaps the view's vertical range; x is not checked.
     */
    public boolean isVisible() {
        RectangleYio viewPosition = fastMineralSelectorView.getViewPosition();
        if (position.y + radius < viewPosition.y) return false;
        if (position.y - radius > viewPosition.y + viewPosition.height) return false;
        return true;
    }


    /**
     * Gives 0.4 times the selection factor, cut to 0 once the highlight's top is above the strip.
     * Inside the strip it is capped by how far the highlight has entered. For example, if the top
     * has entered a quarter of the strip's height, v2 is 0.75 and the alpha is min(factor, 0.75) *
     * 0.4.
     */
    public double getSelectionAlpha() {
        RectangleYio pos = fastMineralSelectorView.stripPosition;
        if (position.y + selectionRadius > pos.y + pos.height) return 0;
        if (position.y + selectionRadius > pos.y) {
            float v = (position.y + selectionRadius - pos.y);
            double v2 = 1 - v / pos.height;
            return Math.min(selectionFactor.get(), v2) * 0.4;
        }
        return selectionFactor.get() * 0.4;
    }


    public void select() {
        // Sets the factor to 1, then starts it running down through destroy. isSelected stays true
        // until it reaches 0.
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 3);
    }


    @Override
    public String toString() {
        return "[FmsItem: " + Mineral.getName(mineralType) + "]";
    }


    public boolean isTouched(PointYio touchPoint) {
        // The hit circle has radius iDelta / 2, which is twice the drawn radius.
        if (touchPoint.distanceTo(position) < fastMineralSelectorView.iDelta / 2) return true;
        return false;
    }
}
