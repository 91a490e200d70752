/*
 * Base behaviour for buildings that drive electric circuits. Each generator keeps an on/off flag
 * and reports it as its output state; it may affect circuit segments but is never affected by
 * them. Changes to the flag go through setElectricityOn, which tells the wires manager only when
 * the value actually flips. Subclasses may supply a FuelManager. When one exists, its starting
 * fuel value decides whether the generator starts powered in action mode, and that value is
 * carried through both the tree-based and the string-based save formats.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitObject;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class AbstractPowerGenerator extends Building implements ElectricCircuitObject{

    /**
     * Writing this field directly skips the wires manager notification that setElectricityOn
     * sends.
     */
    public boolean electricityOn;
    int reachRadius;


    public AbstractPowerGenerator(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        // This runs inside the base constructor, before any subclass field initializer or
        // constructor body, so implementations can only assign values that need no subclass state.
        initReachRadius();
    }


    @Override
    protected void onSelected() {
        super.onSelected();
    }


    @Override
    public void onDeselect() {
        super.onDeselect();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        // Resetting to off first means a generator whose starting fuel is zero cannot keep an on
        // state left over from before.
        setElectricityOn(false);

        if (canBeTurnedOnAtStart()) setElectricityOn(true);
    }


    @Override
    public boolean onClickedInActionMode() {
        return true;
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();

        setElectricityOn(false);
    }


    @Override
    public void disconnectFromField() {
        // The generator is turned off before the base detach runs, so the off state is reported
        // while the building is still attached.
        setElectricityOn(false);

        super.disconnectFromField();
    }


    @Override
    protected void onEnabled() {

    }


    @Override
    protected void onDisabled() {

    }


    /**
     * Generators only push state into segments; canBeAffectedBySegment returns false, so this
     * callback has nothing to react to.
     */
    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {

    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return true;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean getOutputState() {
        return electricityOn;
    }


    public abstract void onFuelValueIncreasedFromZero();


    public abstract void onFuelValueReachedZero();


    @Override
    public boolean canReceiveMineral() {
        return true;
    }


    public abstract FuelManager getFuelManager();


    protected abstract void initReachRadius();


    public boolean hasFuelManager() {
        return getFuelManager() != null;
    }


    /**
     * With no fuel manager the result is always true. With one, it is false only when the starting
     * fuel is exactly 0.0, so a starting value of 0.2 gives true.
     */
    public boolean canBeTurnedOnAtStart() {
        boolean result = true;

        if (hasFuelManager()) {
            FuelManager fuelManager = getFuelManager();

            if (fuelManager.getStartingFuelValue() == 0.0) {
                result = false;
            }
        }

        return result;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);

        // The fuel state is written into the same parent node the building saves into, which is
        // why loadFrom reads it back from that node.
        if (hasFuelManager()) {
            getFuelManager().saveTo(parent);
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        if (hasFuelManager()) {
            FuelManager fuelManager = getFuelManager();
            fuelManager.loadFrom(node);
        }
    }


    @Override
    public String saveToString() {
        if (hasFuelManager()) {
            // The starting fuel, passed through Yio.roundUp with 3, is appended right after the
            // base string, and loadFromString reads it back as the token at index 5.
            return super.saveToString() + Yio.roundUp(getFuelManager().getStartingFuelValue(), 3);
        }

        return super.saveToString();
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);

        if (hasFuelManager()) {
            String[] split = string.split(" ");
            Double value = Double.valueOf(split[5]);

            getFuelManager().setStartingFuelValue(value);
            // onLoaded resets the live fuel level to the new starting value and recomputes the
            // gauge pointer.
            getFuelManager().onLoaded();
        }
    }


    public void setElectricityOn(boolean electricityOn) {
        // Only real changes reach the wires manager, so repeated calls with the same value trigger
        // no circuit update.
        if (this.electricityOn != electricityOn) {
            this.electricityOn = electricityOn;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    private String getElectricityStateString() {
        return electricityOn ? "on" : "off";
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": " + this.getClass().getSimpleName() + "(" + getElectricityStateString() + ")" + "]";
    }


    public int getReachRadius() {
        return reachRadius;
    }
}
