/*
 * Tracks a generator's fuel level, which consumeFuel and increaseFuel keep between 0 and 1, and
 * animates a gauge for it. After construction, every change to fuelValue inside this class goes
 * through setFuelValue. In action mode, setFuelValue calls the owner's zero-crossing callbacks.
 * move() eases viewFuelValue toward fuelValue and turns it into viewPointerAngle, offset by the
 * generator's view angle. The needToUpdateViewValue flag stops this work once both have settled.
 * Only the starting fuel value is saved, and loading resets the live level to it.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators;

import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class FuelManager implements SavableYio {

    /**
     * At 0.0005 per action-mode tick, a full tank of 1.0 lasts about 2000 ticks and the default
     * 0.2 lasts about 400.
     */
    public static final double CONSUMPTION_RATE = 0.0005d;
    public static final double DEFAULT_FUEL_VALUE = 0.2d;

    AbstractPowerGenerator powerGenerator;


    double lowAngle;
    double highAngle;
    public double fuelValue;
    public double viewFuelValue;
    public double viewPointerAngle;
    double cut;
    private double increaseRate;
    private double startingFuelValue;
    boolean needToUpdateViewValue;


    public FuelManager(AbstractPowerGenerator powerGenerator) {
        this.powerGenerator = powerGenerator;

        // The gauge sweep is given in radians: lowAngle is where an empty gauge points and
        // highAngle is where a full one points.
        lowAngle = 3.455751918948773d;
        highAngle = -0.3141592653589793d;
        fuelValue = 0.0;
        viewFuelValue = 0;
        // Once the eased view value is within cut of the real value, it snaps to it, which ends
        // the animation.
        cut = 0.01d;
        increaseRate = 0.1;
        startingFuelValue = DEFAULT_FUEL_VALUE;
        needToUpdateViewValue = true;

        // This is assigned directly rather than through setFuelValue, so no zero-crossing callback
        // reaches the generator during construction.
        fuelValue = startingFuelValue;
    }


    public void setIncreaseRate(double increaseRate) {
        this.increaseRate = increaseRate;
    }


    void move() {
        updateViewFuelValue();

        // On the tick where the value snaps, the pointer is still updated. By the time the flag
        // clears, the angle already matches the final value.
        if (!needToUpdateViewValue) return;

        updateViewPointerAngle();
    }


    void consumeFuel() {
        if (fuelValue == 0) return;

        setFuelValue(fuelValue - CONSUMPTION_RATE);
        // The clamp comes after the subtraction. For example, 0.0003 - 0.0005 first sets -0.0002,
        // which is nonzero and fires no callback; the next call sets 0, which fires
        // onFuelValueReachedZero.
        if (fuelValue < 0) setFuelValue(0);
    }


    public void resetFuel() {
        setFuelValue(startingFuelValue);
    }


    public double getStartingFuelValue() {
        return startingFuelValue;
    }


    public void setStartingFuelValue(double startingFuelValue) {
        this.startingFuelValue = startingFuelValue;
    }


    private void updateViewPointerAngle() {
        // A view value of 1 points at highAngle, 0 points at lowAngle, and 0.5 points at their
        // midpoint. The building's viewAngle is added so the pointer turns with the building.
        viewPointerAngle = highAngle + (1 - viewFuelValue) * (lowAngle - highAngle);
        viewPointerAngle += powerGenerator.viewAngle;
    }


    public void setFuelValue(double fuelValue) {
        // Callbacks fire only in action mode and only on crossings: from nonzero to exactly 0.0,
        // or from 0.0 to any nonzero value.
        if (this.fuelValue!= 0.0 && fuelValue == 0.0 && powerGenerator.objectsLayer.gameController.objectsLayer.actionMode) {
            powerGenerator.onFuelValueReachedZero();
        }

        if (this.fuelValue == 0.0 && fuelValue != 0.0 && powerGenerator.objectsLayer.gameController.objectsLayer.actionMode) {
            powerGenerator.onFuelValueIncreasedFromZero();
        }

        this.fuelValue = fuelValue;

        needToUpdateViewValue = true;
    }


    void increaseFuel() {
        setFuelValue(fuelValue + increaseRate);
        // The capped value is set first and then clamped. For example, 0.94 + 0.1 sets 1.04, and
        // the next call sets it to 1.
        if (fuelValue > 1) setFuelValue(1);
    }


    private void updateViewFuelValue() {
        if (!needToUpdateViewValue) return;

        // The flag clears only when the gauge has caught up and the building's angle equals its
        // view angle, so the pointer keeps following a turning building.
        if (viewFuelValue == fuelValue && powerGenerator.angle == powerGenerator.viewAngle) {
            needToUpdateViewValue = false;
            return;
        }

        double k = 0.1d;
        // Each tick closes 10% of the remaining gap, so going from 0 toward 0.2 the view reads
        // 0.02, then 0.038, and so on.
        viewFuelValue += k * (fuelValue - viewFuelValue);

        if (Math.abs(fuelValue - viewFuelValue) < cut) {
            viewFuelValue = fuelValue;
        }
    }


    public boolean needsMoreFuel() {
        return fuelValue < 0.95;
    }


    public boolean hasFuel() {
        return fuelValue > 0.0;
    }


    void triggerViewValueUpdate() {
        needToUpdateViewValue = true;
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        // Only the starting value is saved; onLoaded rebuilds the live fuel level from it.
        parent.addChild("start_fuel", Double.valueOf(startingFuelValue));
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        startingFuelValue = node.getChild("start_fuel").getDoubleValue();

        onLoaded();
    }


    public void onLoaded() {
        resetFuel();
        updateViewPointerAngle();
    }
}
