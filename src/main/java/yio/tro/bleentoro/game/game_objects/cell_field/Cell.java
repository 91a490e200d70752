/*
 * A single square of the grid. It holds its column i and row j, its drawn position, the game
 * object standing on it, a resource type and an animated selection factor. Its four neighbour
 * links are cached once by updateNearbyCells from the owning field's matrix, so getAdjacentCell
 * and isAdjacentTo only read fields, and onDestroy clears the links. Activity and resource are
 * tied together: deactivating a cell clears its resource, and an inactive cell refuses any
 * resource value other than -1. algoPointer is scratch state that the way finder writes during a
 * search.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class Cell implements SavableYio {


    public static final int SELECTION_NORMAL = 0;
    public static final int SELECTION_REMOVE = 1;
    public static final int SELECTION_BUILD = 2;
    public boolean active;
    /**
     * i is the column, growing to the right, and j is the row, growing upward; resourceType is -1
     * when the cell has no resource.
     */
    public int selectionType, i, j, resourceType;
    public boolean algoFlag;
    PointYio position;
    FactorYio selectionFactor;
    CellField cellField;
    GameObject object;
    /**
     * algoPointer is the predecessor set by FieldWayFinder; the four links stay null at the field
     * border, and stay null everywhere until updateNearbyCells runs.
     */
    Cell algoPointer, up, down, right, left;


    public Cell(CellField cellField, int i, int j) {
        this.cellField = cellField;
        this.i = i;
        this.j = j;
        position = new PointYio();
        selectionFactor = new FactorYio();
        object = null;
        algoPointer = null;
        up = null;
        down = null;
        right = null;
        left = null;
        // Called with true, setActive leaves resourceType alone, which is then set directly on the
        // next lines.
        setActive(true);
        resourceType = -1;
        algoFlag = false;
    }


    public void setPosition(double x, double y) {
        position.set(x, y);
    }


    public PointYio getPosition() {
        return position;
    }


    /**
     * Sets the factor to 1 and starts its destroy animation, so the highlight lasts only while the
     * factor stays above zero; the selection controller then advances it each frame and drops the
     * cell once isSelected is false.
     */
    public void select(int type) {
        selectionType = type;
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 1);
        cellField.selectionController.onCellSelected(this);
    }


    public boolean canBeSelected() {
        return active;
    }


    public int directionTo(Cell aim) {
        return Direction.getDirection(this, aim);
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }


    /**
     * Checks the cached neighbours for directions 0 to 3; a null argument matches any missing
     * neighbour, so a border cell returns true for null.
     */
    public boolean isAdjacentTo(Cell anotherCell) {
        for (int i = 0; i < 4; i++) {
            if (anotherCell == getAdjacentCell(i)) return true;
        }
        return false;
    }


    /**
     * Reads the cached link, giving null at a border, before updateNearbyCells, and for any value
     * outside UP..LEFT.
     */
    public Cell getAdjacentCell(int direction) {
        Cell result = null;
        switch (direction) {
            case Direction.DOWN:
                result = down;
                break;
            case Direction.UP:
                result = up;
                break;
            case Direction.RIGHT:
                result = right;
                break;
            case Direction.LEFT:
                result = left;
                break;
        }
        return result;
    }


    /**
     * Reads neighbouring matrix entries, so it must run only after the whole matrix is filled;
     * CellField.createMatrix calls it in a second pass.
     */
    void updateNearbyCells() {
        up = getAdjacentCellUnoptimized(Direction.UP);
        down = getAdjacentCellUnoptimized(Direction.DOWN);
        right = getAdjacentCellUnoptimized(Direction.RIGHT);
        left = getAdjacentCellUnoptimized(Direction.LEFT);
    }


    void onDestroy() {
        up = null;
        down = null;
        right = null;
        left = null;
    }


    // looks the neighbour up in the matrix, null at the field border
    private Cell getAdjacentCellUnoptimized(int direction) {
        Cell result = null;
        switch (direction) {
            case Direction.DOWN:
                // Rows grow upward: cell (3, 0) is on the bottom row and has no DOWN neighbour,
                // while (3, 1) gets matrix[3][0].
                if (j != 0) result = cellField.matrix[i][j - 1];
                break;
            case Direction.UP:
                if (j != cellField.height - 1) result = cellField.matrix[i][j + 1];
                break;
            case Direction.RIGHT:
                if (i != cellField.width - 1) result = cellField.matrix[i + 1][j];
                break;
            case Direction.LEFT:
                if (i != 0) result = cellField.matrix[i - 1][j];
                break;
        }
        return result;
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public GameObject getObject() {
        return object;
    }


    public boolean hasObject() {
        return object != null;
    }


    /**
     * Links only this side; a non-null object is told about the cell, while null just empties the
     * slot without notifying the previous object.
     */
    public void setObject(GameObject object) {
        this.object = object;
        if (object != null) {
            object.onCellObjectSet(this);
        }
    }


    public void resetObject() {
        setObject(null);
    }


    public float getSize() {
        return cellField.cellSize;
    }


    public int getSelectionType() {
        return selectionType;
    }


    public void enable() {
        setActive(true);
    }


    public void disable() {
        setActive(false);
    }


    @Override
    public String toString() {
        return "[Cell (" + i + ", " + j + ")]";
    }


    /**
     * Deactivation wipes the resource through setResourceType(-1), which an inactive cell still
     * accepts and which notifies any object on the cell.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            setResourceType(-1);
        }
    }


    public void setResourceType(int resourceType) {
        // Inactive cells accept only -1, so a resource can't be placed on removed floor; the
        // object on the cell hears of every accepted value, even an unchanged one.
        if (!active && resourceType != -1) return;
        this.resourceType = resourceType;

        if (hasObject()) {
            getObject().onConnectionChangedResourceType();
        }
    }


    public boolean hasResource() {
        return resourceType != -1;
    }


    /**
     * Matches when the point maps to this cell through the field's floor-based index lookup;
     * points outside the field map to null and never match.
     */
    public boolean isTouched(PointYio touchPoint) {
        return cellField.getCellByPoint(touchPoint) == this;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        // Only the grid indices are written, under the keys x and y; position, object, resource
        // and activity are not part of this node.
        node.addChild("x", i);
        node.addChild("y", j);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        // Overwrites i and j only; the position and neighbour links keep their earlier values.
        i = node.getChild("x").getIntValue();
        j = node.getChild("y").getIntValue();
    }
}
