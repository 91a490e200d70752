/*
 * Generator fed by liquid rather than by minerals. Impulses of liquid type FUEL_TYPE arriving from
 * one neighbouring cell each add 0.2 to the FuelManager, and each action-mode tick burns a fixed
 * amount. When the manager's fuel crosses zero, its callbacks switch electricity on or off. Fuel
 * resets to the starting value on entering action mode and build mode. The engine refuses
 * minerals, emits no liquid and never routes impulses onward, so it acts purely as a sink at the
 * end of a pipe.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class SteamEngine extends AbstractPowerGenerator implements LiquidParsingObject {


    public FuelManager fuelManager;
    public static final int FUEL_TYPE = 5;


    public SteamEngine(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        fuelManager = new FuelManager(this);
        // Starting from empty, about five accepted impulses bring the level to 1.0; from a higher
        // level the cap is reached sooner.
        fuelManager.setIncreaseRate(0.2);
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

        // Rotation moves the pointer's base angle, so the gauge must be recomputed.
        fuelManager.triggerViewValueUpdate();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        // Burning is tied to action-mode ticks only; move() only animates the gauge.
        fuelManager.consumeFuel();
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
    protected void initReachRadius() {
        reachRadius = 12;
    }


    @Override
    public void onFuelValueReachedZero() {
        setElectricityOn(false);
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
    public boolean canBeRotated() {
        return true;
    }


    @Override
    protected void initType() {
        type = 17;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSteamEngine;
    }


    @Override
    public String getNameKey() {
        return "steam_engine";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint src) {
        // Minerals are always refused, because fuel arrives only as liquid.
        return false;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return false;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        // Liquid is accepted only from the neighbour at the facing direction rotated by 1, which
        // is the same input side the mineral-fed engine uses.
        return getConnection().getAdjacentCell(Direction.rotate(direction, 1)) == in;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        // An impulse of another liquid type, or one arriving while fuel is at 0.95 or above, has
        // no effect here.
        if (impulse.liquid.type == FUEL_TYPE && fuelManager.needsMoreFuel()) {
            fuelManager.increaseFuel();
        }
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {

    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        // The engine never picks a route: tellsWhereToGo returns false and this method gives null.
        return null;
    }


    @Override
    public boolean tellsWhereToGo() {
        return false;
    }


    @Override
    public int getLastAskedDirection() {
        // This always returns -1, since the engine never answers askWhereToGo with a direction.
        return -1;
    }
}
