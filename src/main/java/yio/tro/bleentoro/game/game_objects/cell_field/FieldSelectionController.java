/*
 * Keeps the list of cells whose selection highlight is still fading, plus a separate factor for
 * the press highlight while the field is touched. Each move call advances the touch factor and
 * every listed cell's factor. A RepeatYio built with period 60 runs checkToRemove, which prunes
 * cells whose factor has reached zero. Cells join the list through Cell.select.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class FieldSelectionController {


    ArrayList<Cell> selectedCells;
    CellField cellField;
    FactorYio touchSelectionFactor;
    RepeatYio<FieldSelectionController> repeatCheckToRemove;


    public FieldSelectionController(CellField cellField) {
        this.cellField = cellField;
        selectedCells = new ArrayList<Cell>();
        touchSelectionFactor = new FactorYio();
        repeatCheckToRemove = new RepeatYio<FieldSelectionController>(this, 60) {
            @Override
            public void performAction() {
                parent.checkToRemove();
            }
        };
    }


    /**
     * A cell already in the list isn't added twice, so selecting a fading cell again only restarts
     * its factor.
     */
    public void onCellSelected(Cell cell) {
        if (selectedCells.contains(cell)) return;
        Yio.addToEndByIterator(selectedCells, cell);
    }


    public void onTouchDown() {
        // Starts the press highlight at half strength and makes it appear; onTouchUp starts its
        // fade.
        touchSelectionFactor.setValues(0.5, 0);
        touchSelectionFactor.appear(3, 2);
    }


    public void onTouchUp() {
        touchSelectionFactor.destroy(1, 3);
    }


    public void move() {
        repeatCheckToRemove.move();
        touchSelectionFactor.move();
        for (Cell selectedCell : selectedCells) {
            selectedCell.moveSelection();
        }
    }


    public ArrayList<Cell> getSelectedCells() {
        return selectedCells;
    }


    /**
     * Removes through the list iterator so entries can be dropped during the walk.
     */
    private void checkToRemove() {
        ListIterator<Cell> iterator = selectedCells.listIterator();
        while (iterator.hasNext()) {
            Cell cell = iterator.next();
            if (!cell.isSelected()) {
                iterator.remove();
            }
        }
    }


    public FactorYio getTouchSelectionFactor() {
        return touchSelectionFactor;
    }
}
