/*
 * Turns a caught mineral of one specific type, plus liquid received from one pipe cell, into a new
 * mineral whose type LiquidConverter derives from the most recently received liquid.
 * onApplyActionModePhaseOne sets two cells from offsets of the starting cell for directional
 * moves: the cell minerals may come from and the cell liquid may come from. It then resets the
 * LiquidInputManager. Each incoming impulse records its liquid type, goes to the manager, is
 * killed and triggers a production attempt. canProduce needs both enough liquid and a needed
 * mineral, and produce then takes liquid from the manager. Recipe handling is shut off: the recipe
 * is locked, no recipe passes the filter and the quantity hooks do nothing.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidConverter;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.PointYio;

public class Packer extends AbstractProductionBuilding implements LiquidParsingObject{

    Cell inputFilter; // we can grab output of this cell
    Cell inputCellFilter; // we can receive input from this pipe
    /**
     * Overwritten by every impulse, so the product follows the last liquid received; it stays 0
     * until the first impulse arrives.
     */
    int currentLiquidType;
    /**
     * Configured with setRequest(-1, 1) here, asked hasEnough in canProduce and told to consume
     * after each produce.
     */
    LiquidInputManager inputManager;
    public PointYio inputMineralPosition, outputMineralPosition;


    public Packer(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        inputFilter = null;
        inputCellFilter = null;
        currentLiquidType = 0;
        inputManager = new LiquidInputManager();
        inputManager.setRequest(-1, 1);
        inputMineralPosition = new PointYio();
        outputMineralPosition = new PointYio();
    }


    @Override
    protected void updateViewPosition() {
        super.updateViewPosition();
        inputMineralPosition.setBy(viewPosition);
        // The input point sits one viewHeight behind the centre and half a viewHeight to the -π/2
        // side; the output point is one viewHeight ahead and half to the +π/2 side, so the two
        // mirror each other through viewPosition.
        inputMineralPosition.relocateRadial(viewHeight, viewAngle + Math.PI);
        inputMineralPosition.relocateRadial(viewHeight / 2, viewAngle - Math.PI / 2);
        outputMineralPosition.setBy(viewPosition);
        outputMineralPosition.relocateRadial(viewHeight, viewAngle);
        outputMineralPosition.relocateRadial(viewHeight / 2, viewAngle + Math.PI / 2);
    }


    @Override
    public boolean hasDoubleOutput() {
        return false;
    }


    private void updateInputPipeFilter() {
        inputCellFilter = null;
        Cell src = getStartingCellForDirectionalMoves();
        // The only cell liquid is taken from, at delta (1, -1) of the starting cell;
        // isLiquidInputAllowed compares against it.
        inputCellFilter = getDeltaCell(src, 1, -1);
    }


    protected void updateInputFilter() {
        inputFilter = null;
        Cell cell = getStartingCellForDirectionalMoves();
        // Minerals are accepted only from waypoints on this cell, at delta (0, -1) of the starting
        // cell.
        inputFilter = getDeltaCell(cell, 0, -1);
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return src.getCell() == inputFilter;
    }


    @Override
    protected Mineral makeMineral() {
        return objectsLayer.objectFactory.makeMineral(getResultMineralType());
    }


    @Override
    protected void consumeMinerals() {
        // Consumes at most one mineral per call, the first caught one that isMineralNeeded
        // accepts; with none caught or none needed nothing changes.
        Mineral mineral = null;
        for (Mineral catchedMineral : catchedMinerals) {
            if (isMineralNeeded(catchedMineral)) {
                mineral = catchedMineral;
                break;
            }
        }
        if (mineral == null) return;

        consumeMineral(mineral);
        removeCatchedMineral(mineral);
    }


    @Override
    public boolean isRecipeLocked() {
        return true;
    }


    @Override
    protected void increaseQuantity(Mineral mineral) {

    }


    @Override
    protected void decreaseQuantity(Mineral mineral) {

    }


    @Override
    public boolean recipeFilter(Recipe recipe) {
        return false;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        updateInputFilter();
        updateInputPipeFilter();
        inputManager.onApplyActionMode();
    }


    @Override
    protected void onConnectedToCellField() {

    }


    @Override
    protected void produce(WayPoint next) {
        super.produce(next);
        // One unit of stored liquid is spent per produced mineral, after the base class has made
        // it.
        inputManager.consume();
    }


    @Override
    protected boolean canProduce() {
        // Even with enough liquid, production waits until a needed mineral is among the caught
        // ones.
        if (!inputManager.hasEnough()) return false;
        for (Mineral catchedMineral : catchedMinerals) {
            if (isMineralNeeded(catchedMineral)) return true;
        }
        return false;
    }


    @Override
    protected boolean isMineralNeeded(Mineral mineral) {
        return mineral.type == 9;
    }


    @Override
    protected void initOutputPosition() {
        outputX = 1;
        outputY = 1;
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 1;
    }


    @Override
    protected void initType() {
        type = 13;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 1;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPacker;
    }


    @Override
    public String getNameKey() {
        return "packer";
    }


    public int getResultMineralType() {
        return LiquidConverter.convertLiquidToBottle(currentLiquidType);
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return false;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return in == inputCellFilter;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        // The type is stored before the production attempt below, so that attempt already makes
        // the bottle for the new liquid.
        currentLiquidType = impulse.liquid.type;
        inputManager.onImpulseReceived(impulse);
        // The impulse ends here rather than travelling on, since this building allows no liquid
        // output.
        impulse.kill();
        applyReadyToTryProducing();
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


    @Override
    public String toString() {
        return "[" + getUniqueCode() + " Packer: " + inputManager + "]";
    }
}
