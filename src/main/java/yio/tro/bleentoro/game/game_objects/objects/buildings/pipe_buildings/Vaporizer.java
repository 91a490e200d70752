/*
 * Vaporizer is a liquid sink: it takes impulses only from the side at its facing direction rotated
 * by +1, and it accepts no minerals. Each impulse is killed on arrival. Type 0 is reported to the
 * event controller as evaporated; any other type sets a flag and is reported, along with this
 * vaporizer, to the pollution manager. The flag is cleared on entering action mode or build mode.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class Vaporizer extends Building implements LiquidParsingObject {

    /**
     * True once any non-zero liquid has arrived since the last entry into action or build mode.
     */
    public boolean receivedAtLeastOneBadLiquid;


    public Vaporizer(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 23;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderVaporizer;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        receivedAtLeastOneBadLiquid = false;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        receivedAtLeastOneBadLiquid = false;
    }


    @Override
    public String getNameKey() {
        return "vaporizer";
    }


    @Override
    public boolean canReceiveMineral() {
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint lastPoint) {
        return false;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return false;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        // Compares the direction from the connection cell to the input cell with the facing
        // direction rotated by +1, so only one side accepts liquid.
        return getConnection().directionTo(in) == Direction.rotate(direction, 1);
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        impulse.kill();
        // Type 0 only fires the evaporation event; every other type counts as bad.
        if (impulse.liquid.type != 0) {
            onReceivedBadLiquid(impulse);
        } else {
            Scenario.getInstance().eventController.onLiquidEvaporated(impulse.liquid.type);
        }
    }


    private void onReceivedBadLiquid(LiquidImpulse impulse) {
        // The flag is set before the pollution manager is notified, so a handler that reads it
        // already sees true.
        receivedAtLeastOneBadLiquid = true;
        objectsLayer.pollutionManager.onVaporizerReceivedBadLiquid(this, impulse.liquid.type);
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {
    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        return null;
    }


    @Override
    public boolean tellsWhereToGo() {
        return false;
    }


    @Override
    public int getLastAskedDirection() {
        return 0;
    }
}
