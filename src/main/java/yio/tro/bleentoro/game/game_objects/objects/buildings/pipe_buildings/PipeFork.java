/*
 * Liquid junction with one input side and two output sides that sends successive impulses
 * alternately to the impulse waypoint's first and second next points. The input side is the
 * direction rotated by one step, and the output sides are the direction itself and the direction
 * rotated by two steps. nextWpIndex flips between 0 and 1 on every askWhereToGo and is reset to 0
 * in action mode phase one. askWhereToGo also stores lastSize and lastDirection for
 * getLastAskedDirection, so that method reflects the most recent request. A visible impulse makes
 * the building pulse in size through its PipeEffect.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.ArrayList;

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
import yio.tro.bleentoro.stuff.PointYio;

public class PipeFork extends Building implements LiquidParsingObject {

    PipeEffect pipeEffect;
    private ArrayList<ImpulseWayPoint> nextPoints;
    private ImpulseWayPoint result;
    private int lastSize;
    /**
     * Index of the next point to pick, always 0 or 1.
     */
    int nextWpIndex;
    int lastDirection;


    public PipeFork(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        pipeEffect = new PipeEffect(objectsLayer);
        lastDirection = -1;
    }


    @Override
    protected void initType() {
        type = 18;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        nextWpIndex = 0;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPipeFork;
    }


    @Override
    public String getNameKey() {
        return "pipe_fork";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return getConnection().getAdjacentCell(direction) == out
                || getConnection().getAdjacentCell(Direction.rotate(direction, 2)) == out;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return getConnection().getAdjacentCell(Direction.rotate(direction, 1)) == in;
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
    protected void updateSize() {
        if (!metricsUpdateRequired) return;
        // Fully appeared with the effect at its peak, appearFactor 1 and pipeEffect 1, the fork is
        // drawn 1.35 times defaultSize wide.
        viewWidth = defaultSize * (appearFactor.get() + 0.35f * pipeEffect.get());
        viewHeight = viewWidth;
    }


    @Override
    public void connectToCell(Cell cell) {
        super.connectToCell(cell);
        PointYio point = getConnection().getPosition();
        // Half a cell; the position is shifted by it on both axes from the connection cell's
        // position.
        defaultSize = 0.5f * objectsLayer.gameController.cellField.cellSize;
        position.x = point.x + defaultSize;
        position.y = point.y + defaultSize;
        viewPosition.setBy(position);
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        if (impulse.visible) pipeEffect.start();
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {

    }


    private void switchIndex() {
        if (nextWpIndex == 0) {
            nextWpIndex = 1;
        } else {
            nextWpIndex = 0;
        }
    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        nextPoints = impulse.wayPoint.nextPoints;
        lastSize = nextPoints.size();
        // With two next points this alternates 0, 1, 0…; with one, every second call returns null
        // and records lastDirection as the direction toward that point rotated two steps. The
        // index flips even on null, so the following call picks point 0 again.
        if (nextWpIndex < lastSize) {
            result = nextPoints.get(nextWpIndex);
        } else {
            result = null;
            if (lastSize > 0) lastDirection = Direction.rotate(getConnection().directionTo(nextPoints.get(0).cell), 2);
        }
        switchIndex();
        return result;
    }


    @Override
    public int getLastAskedDirection() {
        int result;
        if (lastSize == 0) {
            // This branch flips nextWpIndex too, changing which point the next askWhereToGo picks;
            // results alternate between direction - 2 rotated by 0 and by 2.
            switchIndex();
            result = Direction.rotate(direction - 2, nextWpIndex * 2);
        } else {
            result = lastDirection;
        }
        return result;
    }


    @Override
    public boolean tellsWhereToGo() {
        return true;
    }
}
