package yio.tro.bleentoro.menu.elements.editor;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One slot of the recipe editor: an input, an output, a "+" slot that adds one, or the arrow
 * between inputs and outputs (not touchable). delta is the centre relative to the dialog corner.
 */
public class ErdItem {

    public static final int KIND_INPUT = 0;
    public static final int KIND_OUTPUT = 1;
    public static final int KIND_ARROW = 2;

    EditRecipeDialog editRecipeDialog;
    public int mineralType;
    public PointYio position;
    PointYio delta;
    public FactorYio selectionFactor;
    public float viewRadius;
    public float touchRadius;
    int kind;
    int index; // slot index in the recipe's inputs or outputs, -1 for a "+" slot


    public ErdItem(EditRecipeDialog editRecipeDialog, int kind, int index, int mineralType) {
        this.editRecipeDialog = editRecipeDialog;
        this.kind = kind;
        this.index = index;
        this.mineralType = mineralType;
        position = new PointYio();
        delta = new PointYio();
        selectionFactor = new FactorYio();
        viewRadius = editRecipeDialog.itemViewRadius;
        touchRadius = editRecipeDialog.itemTouchRadius;
    }


    void updatePosition() {
        position.x = editRecipeDialog.getViewPosition().x + delta.x;
        position.y = editRecipeDialog.getViewPosition().y + delta.y;
    }


    boolean isTouchable() {
        return kind != KIND_ARROW;
    }


    boolean isPlusSlot() {
        return index == -1;
    }


    boolean isTouched(PointYio touchPoint) {
        return isTouchable() && position.distanceTo(touchPoint) < touchRadius;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }
}
