/*
 * PurificationPlant is a one-by-two production building that takes liquid impulses in on one side
 * and emits liquid on another. Each incoming impulse is killed and replaced by a pooled
 * PpLiquidWrapper appended to a queue. Every tick all wrappers count down, and when the head is
 * ready its liquid type is stored and production is triggered. Production needs an output way
 * point found in phase two. If a free output mineral way point is available, a mineral is
 * produced, an impulse of type 0 is sent, and the event controller records the recycled type;
 * otherwise the received liquid is passed on unchanged.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class PurificationPlant extends AbstractProductionBuilding implements LiquidParsingObject {

    /**
     * Supplies a wrapper for each accepted impulse and takes it back when it leaves the queue.
     */
    ObjectPoolYio<PpLiquidWrapper> poolWrappers;
    /**
     * Type of the wrapper most recently taken off the queue; -1 until the first one is processed,
     * then read by makeImpulse.
     */
    int receivedLiquidType = -1;
    private final ImpulseSilencer impulseSilencer;
    ImpulseWayPoint outputWayPoint;
    /**
     * Pending liquids in arrival order; new wrappers go to the end and only the head is ever
     * checked.
     */
    ArrayList<PpLiquidWrapper> liquidWrappers;


    public PurificationPlant(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        impulseSilencer = new ImpulseSilencer();
        outputWayPoint = null;
        liquidWrappers = new ArrayList<>();
        initPool();
    }


    private void initPool() {
        poolWrappers = new ObjectPoolYio<PpLiquidWrapper>() {
            @Override
            public PpLiquidWrapper makeNewObject() {
                return new PpLiquidWrapper();
            }
        };
    }


    @Override
    protected void initOutputPosition() {
        outputX = 1;
        outputY = 1;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 1;
        verticalSizeNumber = 2;
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = -1;
    }


    @Override
    public boolean hasDoubleOutput() {
        return false;
    }


    @Override
    public boolean isRecipeLocked() {
        return true;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        impulseSilencer.reset();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        updateOutputWayPoint();
        // Runs after the base phase and after the liquid output is found, and drops output mineral
        // way points selected by the neighbour in the direction rotated by -1.
        outputWayPointManager.removeWayPointsFilteredByAdjacent(Direction.rotate(direction, -1));
    }


    /**
     * Order per tick is silencer, then countdowns, then the head check, so a wrapper can be
     * consumed in the same tick it reaches zero.
     */
    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        impulseSilencer.move();
        moveLiquidWrappers();
        checkToProcessWrapper();
    }


    /**
     * Processes at most one wrapper per tick. Wrappers that start from reset's countdown of 15 and
     * move together become ready in arrival order, so the head is always first. If two impulses
     * arrive in one tick, both reach zero together, but the second waits one extra tick behind the
     * first.
     */
    private void checkToProcessWrapper() {
        if (liquidWrappers.size() == 0) return;
        ListIterator<PpLiquidWrapper> iterator = liquidWrappers.listIterator();
        PpLiquidWrapper next = iterator.next();
        if (next.isReady()) {
            iterator.remove();
            poolWrappers.add(next);
            // Stored before applyReadyToTryProducing so any impulse or recycle event that follows
            // uses this wrapper's liquid.
            receivedLiquidType = next.liquidType;
            applyReadyToTryProducing();
        }
    }


    private void moveLiquidWrappers() {
        for (PpLiquidWrapper liquidWrapper : liquidWrappers) {
            liquidWrapper.move();
        }
    }


    @Override
    protected void initType() {
        type = 21;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPurificationPlant;
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {

    }


    @Override
    protected void checkToProduce() {
        if (!canProduce()) return;
        WayPoint wayPoint = null;
        // The mineral way point is fetched only while minerals are produced; otherwise produce
        // receives null.
        if (isProducingMinerals()) {
            wayPoint = outputWayPointManager.getNextEmpty();
        }
        produce(wayPoint);
    }


    @Override
    protected boolean canProduce() {
        return outputWayPoint != null;
    }


    /**
     * A non-null way point means a mineral is placed and an impulse of type 0 follows. Null, when
     * minerals are not produced or getNextEmpty finds none, forwards the received liquid as is.
     */
    @Override
    protected void produce(WayPoint wayPoint) {
        if (wayPoint != null) {
            super.produce(wayPoint);
            makeImpulse(true);
        } else {
            makeImpulse(false);
        }
    }


    @Override
    protected Mineral makeMineral() {
        return objectsLayer.objectFactory.makeMineral(2);
    }


    /**
     * Example: with receivedLiquidType 3 and useWater true, type 0 is sent and 3 is reported as
     * recycled; with useWater false, type 3 is sent.
     */
    private void makeImpulse(boolean useWater) {
        if (outputWayPoint == null) return;
        int liquidType = receivedLiquidType;
        if (useWater) {
            liquidType = 0;
            Scenario.getInstance().eventController.onLiquidRecycled(receivedLiquidType);
        }
        LiquidImpulse impulse = objectsLayer.pipeManager.createImpulse(outputWayPoint, liquidType);
        impulseSilencer.execute(impulse);
    }


    /**
     * Looks at delta (0, 2) from the starting cell for a LiquidParsingObject. The way point used
     * lies on that cell's neighbour in the direction rotated by +1, and only if the object accepts
     * input from there. Any miss leaves outputWayPoint null, which makes canProduce false.
     */
    private void updateOutputWayPoint() {
        outputWayPoint = null;
        Cell startingCell = getStartingCellForDirectionalMoves();
        Cell cell = getDeltaCell(startingCell, 0, 2);
        if (cell == null) return;
        if (!cell.hasObject()) return;
        GameObject object = cell.getObject();
        if (!(object instanceof LiquidParsingObject)) return;
        Cell oCell = cell.getAdjacentCell(Direction.rotate(direction, 1));
        if (((LiquidParsingObject) object).isLiquidInputAllowed(oCell)) {
            outputWayPoint = objectsLayer.pipeManager.getImpulseWayPoint(oCell);
        }
    }


    @Override
    public String getNameKey() {
        return "purification_plant";
    }


    /**
     * Liquid may leave only through a cell whose neighbour in the direction rotated by +1 is one
     * of the building's cells.
     */
    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return connectedCells.contains(out.getAdjacentCell(Direction.rotate(direction, 1)));
    }


    /**
     * Input uses the opposite rotation, -1, so liquid enters and leaves through different sides.
     */
    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return connectedCells.contains(in.getAdjacentCell(Direction.rotate(direction, -1)));
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        // Impulses with no last way point are left alive and ignored.
        if (impulse.lastWayPoint == null) return;

        impulse.kill();
        PpLiquidWrapper liquidWrapper = poolWrappers.getNext();
        liquidWrapper.setLiquidType(impulse.liquid.type);
        // Appended at the end to keep arrival order, which checkToProcessWrapper relies on.
        Yio.addToEndByIterator(liquidWrappers, liquidWrapper);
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
        return -1;
    }
}
