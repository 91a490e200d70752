/*
 * Crossing where liquid passes straight through, so an impulse arriving from one side leaves by
 * the opposite side. In action mode phase two it maps each neighbouring input cell to the cell
 * across from it. A pair is kept only if the input neighbour may output into this cell and the
 * output neighbour may take input from it. askWhereToGo looks up the cell the impulse last came
 * from and returns the pipe manager's impulse waypoint for the mapped cell; impulses from unmapped
 * sides are killed. It cannot be rotated, takes no minerals and pulses in size through its
 * PipeEffect.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.HashMap;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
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

public class PipeIntersection extends Building implements LiquidParsingObject{

    public PipeEffect pipeEffect;
    HashMap<Cell, Cell> inputOutputMap;

    public PipeIntersection(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        pipeEffect = new PipeEffect(objectsLayer);
        inputOutputMap = new HashMap<>();
        // Set here to half a cell so updateSize has a base before any connection is made.
        defaultSize = 0.5f * objectsLayer.gameController.cellField.cellSize;
    }


    @Override
    protected void initType() {
        type = 14;
    }


    @Override
    public void move() {
        metricsUpdateRequired = appearFactor.move();
        if (pipeEffect.move()) metricsUpdateRequired = true;
        updateViewPosition();
        updateViewAngle();
        updateSize();
        if (appearFactor.get() < 1) updateConnection();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return false;
    }


    @Override
    protected void updateSize() {
        if (!metricsUpdateRequired) return;
        viewWidth = defaultSize * (appearFactor.get() + 0.35f * pipeEffect.get());
        viewHeight = viewWidth;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Built in phase two so that neighbours which set their liquid sides in phase one, as
        // Packer sets its input cell, already answer correctly.
        updateInputOutputMap();
    }


    private void updateInputOutputMap() {
        // Cleared first so sides that lost a valid neighbour drop out of the map.
        inputOutputMap.clear();
        // Each of the four sides is tried as an input; e.g. i = 0 maps the cell on side 0 to the
        // cell on side Direction.rotate(0, 2) only if both neighbours qualify. A side and its
        // opposite can both be keys when both neighbours allow input and output, giving at most
        // four entries.
        for (int i = 0; i < 4; i++) {
            GameObject inputObject = getAdjacent(i);
            if (!isValidInputObject(inputObject)) continue;
            Cell inputCell = getConnection().getAdjacentCell(i);

            GameObject outputObject = getAdjacent(Direction.rotate(i, 2));
            if (!isValidOutputObject(outputObject)) continue;
            Cell outputCell = getConnection().getAdjacentCell(Direction.rotate(i, 2));

            inputOutputMap.put(inputCell, outputCell);
        }
    }


    private void showInputOutputMapInConsole() {
        System.out.println("this = " + this);
        System.out.println("InputOutputMap:");
        for (Cell cell : inputOutputMap.keySet()) {
            System.out.println(cell + " -> " + inputOutputMap.get(cell));
        }
        System.out.println();
    }


    private boolean isValidOutputObject(GameObject outputObject) {
        return outputObject instanceof LiquidParsingObject && ((LiquidParsingObject) outputObject).isLiquidInputAllowed(getConnection());
    }


    private boolean isValidInputObject(GameObject inputObject) {
        return inputObject instanceof LiquidParsingObject && ((LiquidParsingObject) inputObject).isLiquidOutputAllowed(getConnection());
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPipeIntersection;
    }


    @Override
    public String getNameKey() {
        return "pipe_intersection";
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    private boolean canProcessImpulse(LiquidImpulse impulse) {
        return impulse.lastWayPoint != null && inputOutputMap.keySet().contains(impulse.lastWayPoint.cell);
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        // Both always true; which side may feed which is decided by inputOutputMap, not here.
        return true;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return true;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        // An effect already running is not restarted, so a stream of impulses does not keep
        // resetting the pulse.
        if (impulse.isVisible() && pipeEffect.get() == 0) pipeEffect.start();
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {

    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        // From an unmapped side the impulse is killed and gets no next waypoint.
        if (!inputOutputMap.containsKey(impulse.lastWayPoint.cell)) {
            impulse.kill();
            return null;
        }
        Cell cell = inputOutputMap.get(impulse.lastWayPoint.cell);
        return objectsLayer.pipeManager.getImpulseWayPoint(cell);
    }


    @Override
    public boolean tellsWhereToGo() {
        return true;
    }


    @Override
    public int getLastAskedDirection() {
        return -1;
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": PipeIntersection on " + getConnection() + "]";
    }
}
