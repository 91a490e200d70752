/*
 * Merges liquid from two opposite sides, the facing direction and the direction rotated two steps,
 * into a single output on the side rotated one step back. It does not steer impulses:
 * tellsWhereToGo is false and askWhereToGo returns null. Like the other pipe buildings it pulses
 * in size through its PipeEffect whenever a visible impulse arrives, and it takes no minerals.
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
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeEffect;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class PipeUnion extends Building implements LiquidParsingObject {

    PipeEffect pipeEffect;


    public PipeUnion(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        pipeEffect = new PipeEffect(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 19;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPipeUnion;
    }


    @Override
    public String getNameKey() {
        return "pipe_union";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    @Override
    protected void updateSize() {
        if (!metricsUpdateRequired) return;
        // With appearFactor 1 and pipeEffect 0.5 the union is 1.175 times defaultSize, drawn
        // square.
        viewWidth = defaultSize * (appearFactor.get() + 0.35f * pipeEffect.get());
        viewHeight = viewWidth;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return getConnection().getAdjacentCell(Direction.rotate(direction, -1)) == out;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return getConnection().getAdjacentCell(direction) == in
                || getConnection().getAdjacentCell(Direction.rotate(direction, 2)) == in;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        if (impulse.visible) pipeEffect.start();
    }


    @Override
    public void move() {
        // Metrics update when the appear animation or the pipe effect moved; the connection is
        // refreshed only while still appearing.
        metricsUpdateRequired = appearFactor.move();
        if (pipeEffect.move()) metricsUpdateRequired = true;
        updateViewPosition();
        updateViewAngle();
        updateSize();
        if (appearFactor.get() < 1) updateConnection();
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
        int result = -1;
        Cell connection = getConnection();
        Cell leftCell = connection.getAdjacentCell(Direction.rotate(direction, 2));
        // Returns -1 early for a missing or empty cell on either input side, or a missing or
        // occupied output cell; e.g. both inputs built on and the output cell free gives
        // Direction.rotate(direction, -1).
        if (leftCell == null || !leftCell.hasObject()) return result;
        Cell rightCell = connection.getAdjacentCell(direction);
        if (rightCell == null || !rightCell.hasObject()) return result;
        Cell topCell = connection.getAdjacentCell(Direction.rotate(direction, -1));
        if (topCell == null || topCell.hasObject()) return result;
        return Direction.rotate(direction, -1);
    }
}
