/*
 * A two-cell circuit building that reads two wire inputs and drives one output wire with a boolean
 * that subclasses compute in getActualValue. When action mode starts it clears its state and finds
 * its input and output cells from the hook cell and the facing direction. On every circuit state
 * change it re-reads both inputs, recomputes the output, and calls the wires manager only when the
 * output flips. canAffectSegment and canBeAffectedBySegment report which segments lie on the
 * output cell and on the two input cells.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;

public abstract class AbstractBinaryLogicElement extends AbstractCircuitBuilding{

    /**
     * A missing input cell, a non-wire object or a wire whose segment is not connected to this
     * element all read as false.
     */
    boolean inputValue1, inputValue2;
    boolean outputState;
    /**
     * These stay null until onApplyActionModePhaseOne runs, and every check below treats a null
     * cell as having no wire.
     */
    Cell inputCell1, inputCell2, outputCell;

    public AbstractBinaryLogicElement(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputState = false;
        inputCell1 = inputCell2 = outputCell = null;
    }


    @Override
    protected void initSize() {
        // The building is two cells by one, and getHookCell relies on connectedCells holding both
        // of those cells.
        horizontalSizeNumber = 2;
        verticalSizeNumber = 1;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        outputState = false;
        inputValue1 = false;
        inputValue2 = false;
        // The input and output positions depend on the hook cell and the direction, so they are
        // recalculated each time action mode starts.
        updateInputCells();
        updateOutputCells();
    }


    private void updateOutputCells() {
        // The output cell is one step from the hook cell along direction, then one step toward
        // direction rotated by -1. This puts it beside the second body cell, on the side opposite
        // the inputs.
        outputCell = getHookCell().getAdjacentCell(direction).getAdjacentCell(Direction.rotate(direction, -1));
    }


    private void updateInputCells() {
        // The first input is the hook cell's neighbour toward direction rotated by +1. The second
        // input is the next cell along direction from the first, so both inputs run along the same
        // long side of the building.
        inputCell1 = getHookCell().getAdjacentCell(Direction.rotate(direction, 1));
        inputCell2 = null;
        if (inputCell1 != null) {
            inputCell2 = inputCell1.getAdjacentCell(direction);
        }
    }


    /**
     * Returns whichever of the first two connected cells has the other one as its neighbour along
     * direction, so the other body cell always lies ahead of the hook.
     */
    protected Cell getHookCell() {
        Cell one = connectedCells.get(0);
        Cell two = connectedCells.get(1);
        if (one.getAdjacentCell(direction) == two) return one;
        return two;
    }


    private boolean getInputValueForCell(Cell inputCell) {
        boolean result = false;
        if (inputCell != null && inputCell.hasObject()) {
            GameObject inputObject = inputCell.getObject();
            if (inputObject instanceof Wire) {
                Wire wire = (Wire) inputObject;
                // A powered wire still reads false unless its segment also lists this element as a
                // connected circuit object.
                if (wire.segment.isConnectedToCircuitObject(this)) {
                    result = wire.segment.activated;
                }
            }
        }
        return result;
    }


    private void updateInputValues() {
        inputValue1 = getInputValueForCell(inputCell1);
        inputValue2 = getInputValueForCell(inputCell2);
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        updateInputValues();
        boolean newOutputValue = getActualValue();
        // The wires manager is called only on a real flip, so steady inputs cause no repeated
        // propagation.
        if (outputState != newOutputValue) {
            outputState = newOutputValue;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        if (outputCell == null || !outputCell.hasObject() || !(outputCell.getObject() instanceof Wire)) return false;
        Wire wire = (Wire) outputCell.getObject();
        return wire.segment == segment;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return checkForInput(inputCell1, segment) || checkForInput(inputCell2, segment);
    }


    private boolean checkForInput(Cell inputCell, ElectricCircuitSegment segment) {
        if (inputCell == null || !inputCell.hasObject() || !(inputCell.getObject() instanceof Wire)) return false;
        Wire wire = (Wire) inputCell.getObject();
        return wire.segment == segment;
    }


    @Override
    public boolean getOutputState() {
        return outputState;
    }



    protected abstract boolean getActualValue();


}
