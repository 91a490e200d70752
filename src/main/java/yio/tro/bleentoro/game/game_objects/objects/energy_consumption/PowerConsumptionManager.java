/*
 * Tracks the electricity that buildings draw and checks it against a power limit and an energy
 * limit, where 0 means off. While electricity is enabled, each move call counts down a grace
 * period and drives two repeats. One repeat sums the power usage of enabled buildings into
 * currentPower, and the other adds currentPower to usedEnergy. After the grace period, the peak
 * power and the used energy are compared with the limits, and the scenario's event controller is
 * notified once per limit. Only the limits are saved; resetValues clears the measurements at the
 * end of creation and on entering action mode.
 */
package yio.tro.bleentoro.game.game_objects.objects.energy_consumption;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class PowerConsumptionManager implements SavableYio, Squeezable {

    public double powerLimit;
    public double energyLimit;
    ObjectsLayer objectsLayer;
    public double currentPower;
    public double maxPower;
    public double usedEnergy;
    RepeatYio<PowerConsumptionManager> repeatUpdateCurrentEnergy;
    RepeatYio<PowerConsumptionManager> repeatUpdateUsedPower;
    public boolean isPowerLimitExceeded;
    public boolean isEnergyLimitExceeded;
    /**
     * Set to 60 by resetValues and counted down once per move call. While it is above zero, no
     * peak is recorded and no limit is checked. It starts at 0, so there is no grace period before
     * the first reset.
     */
    int canFailCountDown;


    public PowerConsumptionManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        setPowerLimit(0);
        setEnergyLimit(0);

        initRepeats();
    }


    /**
     * A zero limit shows as the localized "off" text instead of an amount.
     */
    public static String getEnergyLimitString(double energyLimit) {
        if (energyLimit == 0){
            return LanguagesManager.getInstance().getString("off");
        }
        return getJouleString(energyLimit);
    }


    public static String getPowerLimitString(double powerLimit) {
        if (powerLimit == 0){
            return LanguagesManager.getInstance().getString("off");
        }
        return getWattString(powerLimit);
    }


    /**
     * Values under 1000 stay in kW; larger values are divided by 1000 and shown in MW, so 2500
     * becomes 2.5 MW. The joule version below follows the same rule.
     */
    public static String getWattString(double powerLimit) {
        if (powerLimit < 1000){
            return Yio.roundUp(powerLimit, 1) + " " + LanguagesManager.getInstance().getString("kw");
        }
        return Yio.roundUp(powerLimit / 1000, 1) + " " + LanguagesManager.getInstance().getString("mw");
    }


    public static String getJouleString(double energyLimit) {
        if (energyLimit < 1000){
            return Yio.roundUp(energyLimit, 1) + " " + LanguagesManager.getInstance().getString("kj");
        }
        return Yio.roundUp(energyLimit / 1000, 1) + " " + LanguagesManager.getInstance().getString("mj");
    }


    /**
     * The repeat built with 12 refreshes currentPower, and the repeat built with 60 accumulates
     * energy from it.
     */
    private void initRepeats() {
        repeatUpdateUsedPower = new RepeatYio<PowerConsumptionManager>(this, 60) {
            @Override
            public void performAction() {
                parent.updateUsedPower();
            }
        };

        repeatUpdateCurrentEnergy = new RepeatYio<PowerConsumptionManager>(this, 12) {
            @Override
            public void performAction() {
                parent.updateCurrentEnergy();
            }
        };
    }


    /**
     * Recomputes the total from scratch each time, skipping disabled buildings.
     */
    private void updateCurrentEnergy() {
        currentPower = 0;
        for (Building building : objectsLayer.buildings){
            if (!building.isEnabled()) continue;

            currentPower += building.getPowerUsage();
        }
    }


    /**
     * Adds the latest power sum once per firing, so usedEnergy counts firings and is not scaled by
     * real time.
     */
    private void updateUsedPower() {
        usedEnergy += currentPower;
    }


    public void move() {
        if (!GameRules.electricityEnabled) return;

        moveCanFailCountDown();
        repeatUpdateCurrentEnergy.move();
        repeatUpdateUsedPower.move();
        updateMaxEnergy();
        updateLimitStatus();
    }


    private void moveCanFailCountDown() {
        if (isTooEarlyToFail()){
            canFailCountDown--;
        }
    }


    /**
     * Each flag latches once set, so its event fires at most once until resetValues clears it. A
     * limit of 0 disables its check.
     */
    private void updateLimitStatus() {
        if (isTooEarlyToFail()) return;

        if (!isPowerLimitExceeded && powerLimit > 0){
            if (isValueMuchBiggerThanLimit(maxPower, powerLimit)){
                isPowerLimitExceeded = true;
                onExceededPowerLimit();
            }
        }

        if (!isEnergyLimitExceeded && energyLimit > 0){
            if (isValueMuchBiggerThanLimit(usedEnergy, energyLimit)){
                isEnergyLimitExceeded = true;
                onEnergyLimitExceeded();
            }
        }
    }


    /**
     * Both values are compared at one decimal place in the unit that the limit would be displayed
     * in. With a limit of 2000, both are divided by 1000 first, so a value that shows the same as
     * the limit does not count as exceeding it.
     */
    private boolean isValueMuchBiggerThanLimit(double val, double limit) {
        boolean result = true;

        if (limit < 1000){
            if (Yio.roundUp(val,1) > Yio.roundUp(limit,1)){
                // bigger
            }else{
                result = false;
            }
        }else{
            if (Yio.roundUp(val/1000,1) > Yio.roundUp(limit/1000,1)){
                // bigger
            }else{
                result = false;
            }
        }

        return result;
    }


    private void onEnergyLimitExceeded() {
        Scenario scenario = Scenario.getInstance();
        scenario.eventController.onExceededEnergyLimit();
    }


    private void onExceededPowerLimit() {
        Scenario scenario = Scenario.getInstance();
        scenario.eventController.onExceededPowerLimit();
    }


    private void updateMaxEnergy() {
        if (isTooEarlyToFail()) return;
        if (currentPower > maxPower){
            maxPower = currentPower;
        }
    }


    private boolean isTooEarlyToFail() {
        return canFailCountDown > 0;
    }


    public void setPowerLimit(double powerLimit) {
        this.powerLimit = powerLimit;
    }


    public void onEndCreation() {
        resetValues();
    }


    public void onActionMode() {
        resetValues();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        node.addChild("power_limit", powerLimit);
        node.addChild("energy_limit", energyLimit);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        powerLimit = node.getChild("power_limit").getDoubleValue();
        energyLimit = node.getChild("energy_limit").getDoubleValue();
    }


    /**
     * Writes the two limits separated by a space; loadFromString reads them back in the same
     * order.
     */
    @Override
    public String saveToString() {
        return powerLimit + " " + energyLimit;
    }


    @Override
    public void loadFromString(String source) {
        String[] split = source.split(" ");
        int k = 0;

        powerLimit = Double.valueOf(split[k++]);
        energyLimit = Double.valueOf(split[k++]);
    }


    /**
     * Resets the measurements, the energy repeat's countdown and the grace period, but keeps both
     * limits.
     */
    private void resetValues() {
        currentPower = 0;
        maxPower = 0;
        isPowerLimitExceeded = false;
        usedEnergy = 0;
        repeatUpdateUsedPower.setCountDown(60);
        isEnergyLimitExceeded = false;
        canFailCountDown = 60;
    }


    public void setEnergyLimit(double energyLimit) {
        this.energyLimit = energyLimit;
    }


    /**
     * Only the current power sum is cleared; the peak, used energy and exceeded flags are kept.
     */
    public void onBuildMode() {
        currentPower = 0;
    }
}
