/*
 * Runs a 2x2 production building that turns liquid impulses, plus any normal minerals its recipe
 * needs, into one liquid impulse per cycle. Liquid impulses enter through two pipe filter cells
 * and are counted by a LiquidInputManager built from the recipe; minerals are accepted only from
 * one filter cell. Phase one of action mode rebuilds both filters, clears counted liquid, resets
 * the silencer and the broken flag, and recomputes valid input types; phase two finds the output
 * waypoint. An impulse of a wrong type breaks the mixer until the next mode switch.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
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

public class Mixer extends AbstractProductionBuilding implements LiquidParsingObject {

    /**
     * Cell at offset (-1,1) from the starting cell; minerals are accepted only when they come from
     * it.
     */
    Cell inputMineralFilter;
    /**
     * Waypoint output impulses are created on; null when no liquid object at the output cell
     * accepts input, which blocks production.
     */
    ImpulseWayPoint outputWayPoint;
    ArrayList<Cell> inputPipeFilters;
    LiquidInputManager inputManager;
    boolean broken;
    private final ImpulseSilencer impulseSilencer;
    /**
     * True when the composition has any ingredient that is not a fake liquid; canProduce then also
     * needs a caught needed mineral.
     */
    boolean recipeHasMineral;
    /**
     * Types of the recipe's fake-liquid ingredients; an impulse of another type breaks the mixer,
     * and an empty list makes every impulse do so.
     */
    ArrayList<Integer> validLiquidInputTypes;


    public Mixer(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        inputMineralFilter = null;
        outputWayPoint = null;
        inputPipeFilters = new ArrayList<>();
        inputManager = new LiquidInputManager();
        impulseSilencer = new ImpulseSilencer();
        recipeHasMineral = false;
        validLiquidInputTypes = new ArrayList<>();
    }


    /**
     * The single output sits at offset (1,2) from the starting cell.
     */
    @Override
    protected void initOutputPosition() {
        outputX = 1;
        outputY = 2;
    }


    /**
     * Requests survive, but counted liquid starts again from zero.
     */
    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        updateInputMineralFilter();
        updateInputPipeFilters();
        inputManager.onApplyActionMode();
        impulseSilencer.reset();
        resetBrokenStatus();
        updateValidLiquidInputTypes();
    }


    private void resetBrokenStatus() {
        broken = false;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        updateOutputWayPoint();
    }


    private void updateValidLiquidInputTypes() {
        validLiquidInputTypes.clear();
        if (!hasRecipe()) return;
        for (Mineral mineral : recipe.getComposition()) {
            if (!mineral.isFakeLiquid()) continue;
            int liquidType = LiquidConverter.convertFakeMineralToLiquid(mineral.type);
            validLiquidInputTypes.add(liquidType);
        }
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        resetBrokenStatus();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        impulseSilencer.move();
    }


    /**
     * Spends one full set of requested liquid and emits one impulse; minerals are taken separately
     * in consumeMinerals.
     */
    @Override
    protected void produce(WayPoint next) {
        inputManager.consume();
        makeImpulse();
    }


    @Override
    protected boolean isProducingMinerals() {
        return false;
    }


    /**
     * Takes only the first caught mineral the recipe needs, consumes it and removes it from the
     * caught list; does nothing if none is needed.
     */
    @Override
    protected void consumeMinerals() {
        Mineral mineral = null;

        for (Mineral catchedMineral : catchedMinerals) {
            if (!isMineralNeeded(catchedMineral)) continue;
            mineral = catchedMineral;
            break;
        }

        if (mineral == null) return;

        consumeMineral(mineral);
        removeCatchedMineral(mineral);
    }


    /**
     * The impulse is created whenever a waypoint exists; the silencer can only hide it.
     */
    private void makeImpulse() {
        if (outputWayPoint == null) return;

        LiquidImpulse impulse = objectsLayer.pipeManager.createImpulse(outputWayPoint, getLiquidType());
        impulseSilencer.execute(impulse);
    }


    private int getLiquidType() {
        return LiquidConverter.convertFakeMineralToLiquid(recipe.getOutputType());
    }


    /**
     * Example: a recipe of two liquids and one mineral produces only when both liquid requests are
     * met, the output waypoint exists and a needed mineral is caught.
     */
    @Override
    protected boolean canProduce() {
        return inputManager.hasEnough()
                && outputWayPoint != null
                && (!recipeHasMineral || hasCatchedNeededMineral());
    }


    private boolean hasCatchedNeededMineral() {
        for (Mineral catchedMineral : catchedMinerals) {
            if (isMineralNeeded(catchedMineral)) return true;
        }
        return false;
    }


    /**
     * Pipes are accepted at offsets (0,-1) and (1,-1) from the starting cell.
     */
    private void updateInputPipeFilters() {
        inputPipeFilters.clear();
        Cell cell = getStartingCellForDirectionalMoves();
        inputPipeFilters.add(getDeltaCell(cell, 0, -1));
        inputPipeFilters.add(getDeltaCell(cell, 1, -1));
    }


    /**
     * The output cell must hold a liquid object that accepts input from that cell's neighbour in
     * the building's direction rotated by 1; that neighbour's pipe waypoint becomes the output.
     */
    private void updateOutputWayPoint() {
        outputWayPoint = null;
        Cell src = getStartingCellForDirectionalMoves();
        Cell deltaCell = getDeltaCell(src, outputX, outputY);
        if (deltaCell == null) return;
        if (!deltaCell.hasObject()) return;
        GameObject object = deltaCell.getObject();
        if (!(object instanceof LiquidParsingObject)) return;
        Cell from = deltaCell.getAdjacentCell(Direction.rotate(direction, 1));
        if (!((LiquidParsingObject) object).isLiquidInputAllowed(from)) return;
        outputWayPoint = objectsLayer.pipeManager.getImpulseWayPoint(from);
    }


    protected void updateInputMineralFilter() {
        inputMineralFilter = null;
        Cell cell = getStartingCellForDirectionalMoves();
        inputMineralFilter = getDeltaCell(cell, -1, 1);
    }


    /**
     * Only the source cell matters and must be the very cell stored as inputMineralFilter; dst is
     * ignored.
     */
    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return inputMineralFilter == src.getCell();
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 2;
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 3;
    }


    @Override
    public boolean hasDoubleOutput() {
        return false;
    }


    @Override
    public boolean isRecipeLocked() {
        return false;
    }


    /**
     * Takes single-output recipes with at least one fake liquid; normal minerals may be mixed in.
     */
    @Override
    public boolean recipeFilter(Recipe recipe) {
        return recipe.containsFakeLiquids()
                && recipe.hasSimpleOutput();
    }


    @Override
    protected void initType() {
        type = 15;
    }


    /**
     * Both updates read the recipe's composition, so they are skipped when no recipe is set.
     */
    @Override
    public void setRecipe(Recipe recipe) {
        super.setRecipe(recipe);
        if (this.recipe == null) return;
        updateLiquidInputManager();
        updateRecipeHasMineral();
    }


    private void updateRecipeHasMineral() {
        recipeHasMineral = false;
        for (Mineral mineral : recipe.getComposition()) {
            if (mineral.isFakeLiquid()) continue;
            recipeHasMineral = true;
            break;
        }
    }


    /**
     * Example: ingredients liquid A, liquid A and a normal mineral give requests {A:2}; the
     * mineral is left to recipeHasMineral.
     */
    private void updateLiquidInputManager() {
        inputManager.clear();
        for (Mineral mineral : recipe.getComposition()) {
            if (!mineral.isFakeLiquid()) continue;
            int liquidType = LiquidConverter.convertFakeMineralToLiquid(mineral.type);
            inputManager.increaseRequest(liquidType);
        }
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderMixer;
    }


    @Override
    public double getPowerUsage() {
        return 2d;
    }


    @Override
    public String getNameKey() {
        return "mixer";
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // impulse parsing object cannot output minerals
        return false;
    }


///////////////////// LIQUID PARSING OBJECT METHODS ///////////////////////////


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return out == outputFilter;
    }


    /**
     * Accepts a pipe cell only if it is one of the input filters and its neighbour in the
     * direction rotated by -1 is in connectedCells.
     */
    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return this.pipeFiltersContains(in)
                && connectedCells.contains(in.getAdjacentCell(Direction.rotate(direction, -1)));
    }


    private boolean pipeFiltersContains(Cell in) {
        for (Cell checkCell : inputPipeFilters) {
            if (checkCell == in) return true;
        }
        return false;
    }


    /**
     * A broken mixer or an impulse with no last waypoint leaves the impulse alone; a valid impulse
     * is counted, killed, and then applyReadyToTryProducing is called.
     */
    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        if (broken) return;
        if (impulse.lastWayPoint == null) return;

        // check if impulse is valid
        if (!isInputImpulseValid(impulse)) {
            onBroken(impulse);
            return;
        }

        inputManager.onImpulseReceived(impulse);
        impulse.kill();
        applyReadyToTryProducing();
    }


    /**
     * Sets the flag and hands the offending impulse, still alive, to the indicators manager.
     */
    private void onBroken(LiquidImpulse impulse) {
        broken = true;
        objectsLayer.indicatorsManager.showBrokenMixer(impulse);
    }


    private boolean isInputImpulseValid(LiquidImpulse impulse) {
        for (int validLiquidInputType : validLiquidInputTypes) {
            if (impulse.liquid.type == validLiquidInputType) return true;
        }
        return false;
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {
        // do nothing, we don't care when mixer is connected to pipes
    }


    @Override
    public boolean tellsWhereToGo() {
        return false;
    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        return null;
    }


    @Override
    public int getLastAskedDirection() {
        return -1;
    }


    /**
     * Combines the unique code with the input manager's requests and quantities.
     */
    @Override
    public String toString() {
        return "[" + getUniqueCode() + " Mixer: " + inputManager + "]";
    }
}
