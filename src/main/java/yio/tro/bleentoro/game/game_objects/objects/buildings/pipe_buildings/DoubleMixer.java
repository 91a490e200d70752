/*
 * Runs a 2x2 liquid production building that takes liquid impulses from two input pipe cells and
 * emits one liquid impulse per cycle, or two when the recipe has more than one output. Action mode
 * starts in two phases: phase one rebuilds the input filters and the second output filter, clears
 * counted liquid, resets both silencers and the broken flag, and recomputes the valid input types;
 * phase two finds the pipe waypoints for both outputs. A LiquidInputManager counts accepted
 * impulses against the recipe's liquid ingredients, and canProduce allows a cycle once those are
 * met and the needed waypoints exist.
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

public class DoubleMixer extends AbstractProductionBuilding implements LiquidParsingObject{

    /**
     * Offsets of the second output from the starting cell, set to (2,1) by initOutputPosition
     * while the first output sits at (-1,1).
     */
    int secondOutputX, secondOutputY;
    /**
     * Pipe waypoints the output impulses are created on; null when no liquid object at the output
     * cell accepts input.
     */
    ImpulseWayPoint outputWayPoint, secondOutputWayPoint;
    /**
     * The two cells where incoming pipes are accepted, rebuilt each time action mode starts.
     */
    ArrayList<Cell> inputPipeFilters;
    LiquidInputManager inputManager;
    /**
     * While true, every incoming impulse is ignored; onBroken sets it, and entering build or
     * action mode clears it.
     */
    boolean broken;
    /**
     * One silencer per output, so hiding impulses on one side never hides the other side's.
     */
    private final ImpulseSilencer leftSilencer, rightSilencer; // to silence impulses that activate too often
    /**
     * Liquid types of the recipe's fake-liquid ingredients; an incoming impulse of any other type
     * breaks the mixer.
     */
    ArrayList<Integer> validLiquidInputTypes;
    boolean recipeHasMultiOutput; // means that this mixer should output two different outputs
    /**
     * Compared by identity, together with the inherited outputFilter, in isLiquidOutputAllowed.
     */
    Cell secondOutputFilter;


    public DoubleMixer(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputWayPoint = null;
        secondOutputWayPoint = null;
        inputPipeFilters = new ArrayList<>();
        inputManager = new LiquidInputManager();
        leftSilencer = new ImpulseSilencer();
        rightSilencer = new ImpulseSilencer();
        validLiquidInputTypes = new ArrayList<>();
        recipeHasMultiOutput = false;
        secondOutputFilter = null;
    }


    @Override
    protected void onRecipeSet() {
        // With two outputs this becomes true, so produce also emits the right impulse and
        // canProduce also requires the second waypoint.
        recipeHasMultiOutput = recipe.getOutput().size() > 1;
    }


    @Override
    protected void initOutputPosition() {
        outputX = -1;
        outputY = 1;

        secondOutputX = 2;
        secondOutputY = 1;
    }


    protected void updateSecondOutputFilter() {
        secondOutputFilter = null;
        Cell cell = getStartingCellForDirectionalMoves();
        secondOutputFilter = getDeltaCell(cell, secondOutputX, secondOutputY);
    }


    /**
     * Counted liquid is cleared while recipe requests stay, so each action-mode run collects
     * inputs from zero.
     */
    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        updateInputPipeFilters();
        inputManager.onApplyActionMode();
        leftSilencer.reset();
        rightSilencer.reset();
        resetBrokenStatus();
        updateValidLiquidInputTypes();
        updateSecondOutputFilter();
    }


    private void resetBrokenStatus() {
        broken = false;
    }


    /**
     * Both waypoints end up null when no accepting liquid object is found at their output cells.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        updateOutputWayPoint();
        updateSecondOutputWayPoint();
    }


    /**
     * With no recipe the list stays empty, so every impulse received breaks the mixer. A liquid
     * used twice is added twice, which the membership check ignores.
     */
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


    /**
     * Each action-mode tick counts both silencers down by one.
     */
    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        leftSilencer.move();
        rightSilencer.move();
    }


    /**
     * Spends one full set of requested liquid, then emits the left impulse and, for multi-output
     * recipes, the right one; the waypoint argument is unused.
     */
    @Override
    protected void produce(WayPoint next) {
        inputManager.consume();
        makeLeftImpulse();
        if (recipeHasMultiOutput) makeRightImpulse();
    }


    /**
     * The impulse is created whenever a waypoint exists; the silencer can only make it invisible.
     */
    private void makeLeftImpulse() {
        if (outputWayPoint == null) return;

        LiquidImpulse impulse = objectsLayer.pipeManager.createImpulse(outputWayPoint, getLiquidType(0));
        leftSilencer.execute(impulse);
    }


    private void makeRightImpulse() {
        if (secondOutputWayPoint == null) return;

        LiquidImpulse impulse = objectsLayer.pipeManager.createImpulse(secondOutputWayPoint, getLiquidType(1));
        rightSilencer.execute(impulse);
    }


    /**
     * Index 0 feeds the left output, index 1 the right one.
     */
    private int getLiquidType(int index) {
        return LiquidConverter.convertFakeMineralToLiquid(recipe.getOutputType(index));
    }


    /**
     * Example: a single-output recipe with enough liquid needs only the left waypoint; a
     * two-output recipe also needs the right one.
     */
    @Override
    protected boolean canProduce() {
        return inputManager.hasEnough()
                && outputWayPoint != null
                && (!recipeHasMultiOutput || (secondOutputWayPoint != null));
    }


    @Override
    protected boolean isProducingMinerals() {
        return false;
    }


    /**
     * recipeFilter rejects recipes with normal minerals, so there is nothing to take here.
     */
    @Override
    protected void consumeMinerals() {
        // do nothing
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
     * the building's direction; that neighbour's pipe waypoint becomes the output.
     */
    private void updateOutputWayPoint() {
        outputWayPoint = null;
        Cell src = getStartingCellForDirectionalMoves();
        Cell deltaCell = getDeltaCell(src, outputX, outputY);
        if (deltaCell == null) return;
        if (!deltaCell.hasObject()) return;
        GameObject object = deltaCell.getObject();
        if (!(object instanceof LiquidParsingObject)) return;
        Cell from = deltaCell.getAdjacentCell(direction);
        if (!((LiquidParsingObject) object).isLiquidInputAllowed(from)) return;
        outputWayPoint = objectsLayer.pipeManager.getImpulseWayPoint(from);
    }


    /**
     * Same lookup for the second output cell, but the neighbour is taken in the building's
     * direction rotated by 2.
     */
    private void updateSecondOutputWayPoint() {
        secondOutputWayPoint = null;
        Cell src = getStartingCellForDirectionalMoves();
        Cell deltaCell = getDeltaCell(src, secondOutputX, secondOutputY);
        if (deltaCell == null) return;
        if (!deltaCell.hasObject()) return;
        GameObject object = deltaCell.getObject();
        if (!(object instanceof LiquidParsingObject)) return;
        Cell from = deltaCell.getAdjacentCell(Direction.rotate(direction, 2));
        if (!((LiquidParsingObject) object).isLiquidInputAllowed(from)) return;
        secondOutputWayPoint = objectsLayer.pipeManager.getImpulseWayPoint(from);
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // impulse parsing object cannot accept minerals
        return false;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // impulse parsing object cannot output minerals
        return false;
    }


    /**
     * Accepts recipes that use fake liquids, contain no normal minerals and lack a simple output.
     */
    @Override
    public boolean recipeFilter(Recipe recipe) {
        return recipe.containsFakeLiquids()
                && (!recipe.containsNormalsMinerals())
                && (!recipe.hasSimpleOutput());
    }


    @Override
    public void setRecipe(Recipe recipe) {
        super.setRecipe(recipe);
        updateLiquidInputManager();
    }


    /**
     * Example: fake-liquid ingredients A, A and B give requests {A:2, B:1}; with no recipe the
     * requests stay empty.
     */
    private void updateLiquidInputManager() {
        inputManager.clear();
        if (!hasRecipe()) return;
        for (Mineral mineral : recipe.getComposition()) {
            if (!mineral.isFakeLiquid()) continue;
            int liquidType = LiquidConverter.convertFakeMineralToLiquid(mineral.type);
            inputManager.increaseRequest(liquidType);
        }
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 3;
    }


    @Override
    public boolean hasDoubleOutput() {
        return true;
    }


    @Override
    public boolean isRecipeLocked() {
        return false;
    }


    @Override
    protected void initType() {
        type = 28;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderDoubleMixer;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 2;
    }


    @Override
    public double getPowerUsage() {
        return 3d;
    }


    @Override
    public String getNameKey() {
        return "double_mixer";
    }


///////////////////// LIQUID PARSING OBJECT METHODS ///////////////////////////


    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        // Liquid may leave only through the first or second output filter cell, compared by
        // identity.
        return out == outputFilter || out == secondOutputFilter;
    }


    /**
     * Accepts a pipe cell only if it is one of the input filters and its neighbour in the
     * direction rotated by -1 belongs to connectedCells.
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
        return 0;
    }


    /**
     * An impulse with no last waypoint is left untouched; a valid one is counted, killed, and then
     * applyReadyToTryProducing is called.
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
     * The offending impulse is not killed; it is handed to the indicators manager.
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

}
