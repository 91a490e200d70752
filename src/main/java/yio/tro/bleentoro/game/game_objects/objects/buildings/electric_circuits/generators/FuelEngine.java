/*
 * Generator fed by minerals of type FUEL_TYPE that come from one neighbouring cell. Each accepted
 * mineral is eaten and adds FUEL_FROM_SINGLE_MINERAL to the FuelManager, while each action-mode
 * tick burns a fixed amount. When the manager's fuel crosses zero, it calls back into
 * onFuelValueIncreasedFromZero or onFuelValueReachedZero, and these switch electricity on or off.
 * Fuel resets to the starting value on entering action mode and build mode. While fuel is at or
 * below 0.85, a RepeatYio periodically calls triggerStuckMinerals.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;

public class FuelEngine extends AbstractPowerGenerator {


    public static final int FUEL_TYPE = 6;
    /**
     * Starting from empty, the tenth accepted mineral brings the level to about 1.0, because
     * needsMoreFuel still accepts at about 0.9.
     */
    public static final double FUEL_FROM_SINGLE_MINERAL = 0.1d;
    public FuelManager fuelManager;
    RepeatYio<FuelEngine> repeatCheckToTriggerMinerals;


    public FuelEngine(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        fuelManager = new FuelManager(this);
        fuelManager.setIncreaseRate(FUEL_FROM_SINGLE_MINERAL);

        initRepeats();
    }


    private void initRepeats() {
        repeatCheckToTriggerMinerals = new RepeatYio<FuelEngine>(this, 60) {
            @Override
            public void performAction() {
                parent.triggerStuckMinerals();
            }
        };
    }


    @Override
    public void move() {
        super.move();

        fuelManager.move();
    }


    @Override
    public void setAngle(double angle) {
        super.setAngle(angle);

        if (fuelManager == null) return; // may be called before the manager exists

        fuelManager.triggerViewValueUpdate();
    }


    @Override
    public void onRotated() {
        super.onRotated();

        // Rotation changes the base angle the gauge pointer is drawn at, so the view must be
        // recomputed.
        fuelManager.triggerViewValueUpdate();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        // Fuel burns only in action-mode ticks; move() only animates the gauge.
        fuelManager.consumeFuel();
        checkToTriggerMinerals();
    }


    private void checkToTriggerMinerals() {
        // Above 0.85 the repeat is not advanced at all, so triggerStuckMinerals is not called
        // while the tank is nearly full.
        if (fuelManager.fuelValue > 0.85) return;

        repeatCheckToTriggerMinerals.move();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        // Entering action mode restores the starting fuel. In action mode this can fire the
        // zero-crossing callbacks through setFuelValue.
        fuelManager.resetFuel();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        fuelManager.resetFuel();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // Only the neighbour at the facing direction rotated by 1 may feed minerals; input from
        // every other side is refused.
        return getConnection().getAdjacentCell(Direction.rotate(direction, 1)) == src.getCell();
    }


    @Override
    public void onFuelValueIncreasedFromZero() {
        setElectricityOn(true);
    }


    @Override
    public FuelManager getFuelManager() {
        return fuelManager;
    }


    @Override
    public void onFuelValueReachedZero() {
        setElectricityOn(false);
    }


    @Override
    public boolean canBeRotated() {
        return true;
    }


    @Override
    protected void initReachRadius() {
        reachRadius = 12;
    }


    @Override
    protected void initType() {
        type = 10;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderFuelEngine;
    }


    @Override
    public String getNameKey() {
        return "fuel_engine";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint src) {
        boolean result = false;

        // A mineral of another type, or one arriving while fuel is at 0.95 or more, is not eaten,
        // and the method returns false.
        if (mineral.type == FUEL_TYPE && fuelManager.needsMoreFuel()) {
            eatMineral(mineral);
            fuelManager.increaseFuel();

            result = true;
        }

        return result;
    }
}
