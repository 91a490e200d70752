/*
 * Unpacker is a two-by-one production building that turns a bottle mineral into a liquid impulse.
 * It accepts minerals only from one input cell, consumes the first caught bottle that maps to a
 * known liquid, and remembers that liquid type. Producing places the output mineral through the
 * base class, then sends an impulse of the remembered type from the way point handed over by the
 * pipe network. Both filter cells are computed in action-mode phase one, which must happen before
 * canProduce runs. Production also requires a liquid-handling object on the output pipe cell.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidConverter;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.PointYio;

public class Unpacker extends AbstractProductionBuilding implements LiquidParsingObject{

    private ImpulseWayPoint outputWayPoint;
    /**
     * Cells derived from the starting cell and direction: minerals are accepted only from
     * inputFilter, and liquid leaves only into outputPipeFilter.
     */
    Cell inputFilter, outputPipeFilter;
    /**
     * Liquid of the last consumed bottle; -1 until one is consumed, then kept across productions
     * until the next consumption replaces it.
     */
    int currentLiquidType;
    public PointYio inputMineralPosition, outputMineralPosition;
    final ImpulseSilencer impulseSilencer;


    public Unpacker(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        inputFilter = null;
        outputPipeFilter = null;
        currentLiquidType = -1;
        inputMineralPosition = new PointYio();
        outputMineralPosition = new PointYio();
        impulseSilencer = new ImpulseSilencer();
    }


    /**
     * Both points start at the view centre and are pushed viewHeight toward opposite ends along
     * viewAngle, then viewHeight / 2 toward viewAngle - PI / 2, so they sit at the two ends on the
     * same side.
     */
    @Override
    protected void updateViewPosition() {
        super.updateViewPosition();
        inputMineralPosition.setBy(viewPosition);
        inputMineralPosition.relocateRadial(viewHeight, viewAngle);
        inputMineralPosition.relocateRadial(viewHeight / 2, viewAngle - Math.PI / 2);
        outputMineralPosition.setBy(viewPosition);
        outputMineralPosition.relocateRadial(viewHeight, viewAngle + Math.PI);
        outputMineralPosition.relocateRadial(viewHeight / 2, viewAngle - Math.PI / 2);
    }


    @Override
    public boolean hasDoubleOutput() {
        return false;
    }


    @Override
    protected void initOutputPosition() {
        outputX = 0;
        outputY = -1;
    }


    /**
     * Prefers the cell at delta (1, 1); if getDeltaCell returns null there, the starting cell
     * itself becomes the filter.
     */
    private void updateOutputPipeFilter() {
        Cell startingCell = getStartingCellForDirectionalMoves();
        outputPipeFilter = startingCell;
        Cell cell = getDeltaCell(startingCell, 1, 1);
        if (cell != null){
            outputPipeFilter = cell;
        }
    }


    /**
     * Filters are refreshed here because they depend on position and direction, and the way point
     * stays cleared until the pipe network connects again.
     */
    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        updateInputFilter();
        updateOutputPipeFilter();
        impulseSilencer.reset();
        outputWayPoint = null;
    }


    @Override
    protected void onConnectedToCellField() {

    }


    private void makeImpulse() {
        if (outputWayPoint == null) return;
        LiquidImpulse impulse = objectsLayer.pipeManager.createImpulse(outputWayPoint, getLiquidType());
        impulseSilencer.execute(impulse);
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        impulseSilencer.move();
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 1;
    }


    /**
     * With outputX 0 and outputY -1, the input cell is at delta (1, -1); it is null when
     * getDeltaCell finds nothing there.
     */
    protected void updateInputFilter(){
        inputFilter = null;
        Cell startingCell = getStartingCellForDirectionalMoves();
        inputFilter = getDeltaCell(startingCell, outputX + 1, outputY);
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // Compares cell identity, so only a mineral arriving from exactly that cell is accepted.
        return inputFilter == src.getCell();
    }


    @Override
    protected Mineral makeMineral() {
        return objectsLayer.objectFactory.makeMineral(9);
    }


    /**
     * Takes the first needed mineral in catchedMinerals order and records its liquid type before
     * consuming and removing it. Unneeded minerals stay caught.
     */
    @Override
    protected void consumeMinerals() {
        Mineral target = null;
        for (Mineral mineral : catchedMinerals) {
            if (!isMineralNeeded(mineral)) continue;
            target = mineral;
            break;
        }
        if (target == null) return;
        updateCurrentLiquidType(target);
        consumeMineral(target);
        removeCatchedMineral(target);
    }


    private void updateCurrentLiquidType(Mineral mineral) {
        currentLiquidType = LiquidConverter.convertBottleToLiquid(mineral.type);
    }


    @Override
    protected void increaseQuantity(Mineral mineral) {

    }


    @Override
    protected void decreaseQuantity(Mineral mineral) {

    }


    @Override
    public boolean isRecipeLocked() {
        return true;
    }


    @Override
    public boolean recipeFilter(Recipe recipe) {
        // Rejects every recipe; the output comes from makeMineral and the bottle check instead.
        return false;
    }


    /**
     * The base production runs first, then the impulse; with no output way point connected,
     * makeImpulse returns without creating an impulse.
     */
    @Override
    protected void produce(WayPoint wayPoint) {
        super.produce(wayPoint);
        makeImpulse();
    }


    @Override
    protected boolean canProduce() {
        // outputPipeFilter is dereferenced without a null check, so it must already be set by
        // phase one. Production needs both a liquid-handling object on that cell and at least one
        // needed caught mineral.
        GameObject goodObject = outputPipeFilter.getObject();
        if (goodObject == null || !(goodObject instanceof LiquidParsingObject)) return false;
        for (Mineral mineral : catchedMinerals) {
            if (isMineralNeeded(mineral)) return true;
        }
        return false;
    }


    @Override
    protected boolean isMineralNeeded(Mineral mineral) {
        // A mineral is needed when its type equals the bottle of some fake liquid. Each entry of
        // MineralType.fakeLiquids is mapped fake mineral to liquid to bottle; an empty array means
        // nothing is needed.
        for (int i = 0; i < MineralType.fakeLiquids.length; i++) {
            int liquid = LiquidConverter.convertFakeMineralToLiquid(MineralType.fakeLiquids[i]);
            int bottle = LiquidConverter.convertLiquidToBottle(liquid);
            if (mineral.type == bottle) return true;
        }
        return false;
    }


    @Override
    protected void initType() {
        type = 12;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 1;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderUnpacker;
    }


    @Override
    public String getNameKey() {
        return "unpacker";
    }


    public int getLiquidType() {
        return currentLiquidType;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        // The output cell is compared by identity with the filter from updateOutputPipeFilter.
        return out == outputPipeFilter;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        // Liquid never enters; bottles are the only input.
        return false;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {

    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {
        // The source side is kept as the start point for every impulse that makeImpulse creates.
        outputWayPoint = src;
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
