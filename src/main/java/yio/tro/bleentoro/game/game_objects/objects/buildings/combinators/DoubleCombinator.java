/*
 * Production building with two output lanes for recipes that do not have a simple output. A second
 * output manager and filter cell mirror the base pair: the first output sits two cells sideways
 * from the starting corner, the second two cells forward and two sideways. Each action-mode start
 * recomputes both filters, binds both managers and narrows each to a neighbouring cell. Production
 * reserves every needed slot before consuming anything, then emits output 0 and, for multi-output
 * recipes, output 1.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.combinators;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.OutputWayPointManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class DoubleCombinator extends AbstractProductionBuilding {

    protected OutputWayPointManager secondOutputManager;
    protected Cell secondOutputFilter;
    /**
     * Cached by onRecipeSet so checkToProduce knows whether the second lane must also have room.
     */
    boolean recipeHasMultiOutput;


    public DoubleCombinator(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        secondOutputManager = new OutputWayPointManager(this);
        secondOutputFilter = null;
        recipeHasMultiOutput = false;
    }


    @Override
    protected void initOutputPosition() {
        outputX = 0;
        outputY = 2;
    }


    @Override
    protected void onRecipeSet() {
        recipeHasMultiOutput = recipe.getOutput().size() > 1;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint mineralWayPoint, WayPoint wayPoint) {
        // Way points on either filter cell count as outputs, and minerals sitting on either are
        // refused as input.
        return outputFilter == wayPoint.getCell() || secondOutputFilter == wayPoint.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint mineralWayPoint, WayPoint wayPoint) {
        return outputFilter != mineralWayPoint.getCell() && secondOutputFilter != mineralWayPoint.getCell();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        updateSecondOutputFilter();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        // Runs after the base phase two, so both filter cells are already computed in phase one;
        // each manager is then narrowed to the cell next to its filter, in direction rotated by 1.
        secondOutputManager.updateByConnectedWayPoint(wayPoints);

        outputWayPointManager.applyFilter(outputFilter.getAdjacentCell(Direction.rotate(direction, 1)));
        secondOutputManager.applyFilter(secondOutputFilter.getAdjacentCell(Direction.rotate(direction, 1)));
    }


    protected void updateSecondOutputFilter() {
        secondOutputFilter = null;
        Cell cell = getStartingCellForDirectionalMoves();

        // The offset (2,2) puts the second output two cells along direction from the first output,
        // whose offset is (0,2).
        secondOutputFilter = getDeltaCell(cell, 2, 2);
    }


    @Override
    protected void checkToProduce() {
        // Both slots are reserved before consumeMinerals, so inputs are never eaten when either
        // lane is full; a single-output recipe only needs the first slot.
        if (!canProduce()) return;

        WayPoint nextLeft = outputWayPointManager.getNextEmpty();
        if (nextLeft == null) return;

        WayPoint nextRight = null;
        if (recipeHasMultiOutput) {
            nextRight = secondOutputManager.getNextEmpty();
            if (nextRight == null) return;
        }

        consumeMinerals();
        produce(nextLeft, 0);
        if (recipeHasMultiOutput) {
            produce(nextRight, 1);
        }
    }


    /**
     * Index 0 is the recipe's first output type and index 1 its second; both go through
     * makeMineral, so the curse counter advances once per product.
     */
    protected void produce(WayPoint nextOutputWayPoint, int index) {
        Mineral mineral = makeMineral(recipe.getOutputType(index));
        objectsLayer.mineralsManager.placeMineral(mineral, nextOutputWayPoint);
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 4;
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
    public boolean recipeFilter(Recipe recipe) {
        // Accepts recipes of any input count here; the four-input limit is applied by setRecipe.
        return !recipe.containsFakeLiquids() && !recipe.hasSimpleOutput();
    }


    @Override
    protected void initType() {
        type = 4;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 3;
        verticalSizeNumber = 2;
    }


    @Override
    public double getPowerUsage() {
        return 4;
    }


    @Override
    public String getNameKey() {
        return "double_combinator";
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderDoubleCombinator;
    }


}
