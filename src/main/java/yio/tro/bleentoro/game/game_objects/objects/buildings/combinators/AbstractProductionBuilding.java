/*
 * Base for buildings that collect incoming minerals against a recipe and emit new minerals. A
 * mineral is accepted only if the current recipe needs it. It is then kept in catchedMinerals and
 * counted into quantities, which runs parallel to requests and requestTypes built from the
 * recipe's composition. Receiving a mineral or a freed way point sets a flag; moveInActionMode
 * clears it and calls checkToProduce once. That call compares counts to requests, reserves an
 * empty output way point, consumes the inputs and places the product. Subclasses supply the
 * footprint, input limit and output offset; the offset becomes the outputFilter cell at the start
 * of action mode, which separates output way points from input ones.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.combinators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.OutputWayPointManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.recipe.RecipeView;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.RecipeHolder;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public abstract class AbstractProductionBuilding extends Building implements RecipeHolder{

    protected Recipe recipe;
    protected int maxInputSize;
    protected OutputWayPointManager outputWayPointManager;
    /**
     * How many minerals of each distinct input type the recipe needs, indexed in step with
     * requestTypes and quantities.
     */
    protected int[] requests;
    protected int[] requestTypes;
    /**
     * Caught minerals counted per request index; production is allowed once every entry reaches
     * its request.
     */
    protected int[] quantities;
    /**
     * Scratch directions overwritten by getDeltaCell and getStartingCellForDirectionalMoves; they
     * carry no state between calls.
     */
    private int dir1, dir2;
    /**
     * Cell reached by walking outputX/outputY from the starting cell; way points on it are treated
     * as outputs.
     */
    protected Cell outputFilter;
    protected int outputX, outputY;
    /**
     * Set when a mineral arrives or a way point frees up; moveInActionMode consumes it so
     * production is tried at most once per tick.
     */
    private boolean readyToTryProducing;
    public RecipeView recipeView;
    public RectangleYio recipePosition;
    protected ArrayList<Mineral> catchedMinerals;
    public FactorYio recipeFactor;
    private boolean cursed;
    /**
     * Counts minerals made through makeMineral(int) since the last action-mode phase one; the
     * curse rule reads it.
     */
    int producedMineralsCount;


    public AbstractProductionBuilding(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        recipe = null;
        outputWayPointManager = new OutputWayPointManager(this);
        maxInputSize = 0;
        outputX = outputY = 0;
        recipeView = null;
        outputFilter = null;
        recipePosition = new RectangleYio();
        catchedMinerals = new ArrayList<>();
        recipeFactor = new FactorYio();
        cursed = false;
        producedMineralsCount = 0;
        // These abstract hooks run inside the base constructor, before any subclass field
        // initializers or constructor body, so overrides must only assign the base fields.
        initMaxInputSize();
        initOutputPosition();
    }


    /**
     * Starts the recipe icon animation only while the factor is still at zero, so reapplying a
     * recipe on an already visible building does not restart it.
     */
    private void checkToLaunchRecipeFactor() {
        if (recipeFactor.get() > 0) return;
        recipeFactor.setValues(0.01, 0);
        recipeFactor.appear(3, 1);
    }


    @Override
    protected void updateViewPosition() {
        // Skips the superclass recalculation when the view already sits at the logical position.
        if (viewPosition.equals(position)) return;
        super.updateViewPosition();
    }


    public boolean hasRecipe() {
        return recipe != null;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint wayPoint) {
        // Returning false rejects the mineral. Acceptance never produces directly; the flag defers
        // the attempt to the next moveInActionMode.
        if (!isMineralNeeded(mineral)) return false;

        addCatchedMineral(mineral);
        applyReadyToTryProducing();

        return true;
    }


    protected void applyReadyToTryProducing() {
        readyToTryProducing = true;
    }


    public ArrayList<Mineral> getCatchedMinerals() {
        return catchedMinerals;
    }


    public abstract boolean hasDoubleOutput();


    protected boolean isMineralNeeded(Mineral mineral) {
        return recipe != null
                && recipe.isNeeded(mineral);
    }


    /**
     * The output way point is reserved before consumeMinerals, so inputs are not eaten when every
     * output slot is busy. An early return here waits until onWayPointBecameFree or a new mineral
     * sets the flag again.
     */
    protected void checkToProduce() {
        if (!canProduce()) return;

        WayPoint nextOutputWayPoint = null;

        // Subclasses returning false from isProducingMinerals skip the slot check and pass null to
        // produce.
        if (isProducingMinerals()) {
            nextOutputWayPoint = outputWayPointManager.getNextEmpty();
            if (nextOutputWayPoint == null) return;
        }

        consumeMinerals();
        produce(nextOutputWayPoint);
    }


    protected void produce(WayPoint nextOutputWayPoint) {
        Mineral mineral = makeMineral();
        objectsLayer.mineralsManager.placeMineral(mineral, nextOutputWayPoint);
    }


    @Override
    public boolean recipeFilter(Recipe recipe) {
        // The default accepts any recipe whose composition has at most maxInputSize entries; with
        // a limit of 2, a three-mineral composition is rejected.
        return recipe.getComposition().size() <= maxInputSize;
    }


    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        // True when the recipe either outputs or consumes the type; always false without a recipe.
        boolean result = false;

        if (hasRecipe()) {
            if (recipe.outputContains(mineralType)) {
                result = true;
            } else if (recipe.compositionContains(mineralType)) {
                result = true;
            }
        }

        return result;
    }


    protected boolean isProducingMinerals() {
        return true;
    }


    protected Mineral makeMineral() {
        return makeMineral(recipe.getOutputType());
    }


    protected Mineral makeMineral(int mineralType) {
        // The counter is incremented before the test, so under a curse the 4th, 8th, 12th and
        // later multiples of four since the last phase one are affected.
        producedMineralsCount++;

        // a cursed building spoils every fourth produced mineral
        if (isCursed() && producedMineralsCount % 4 == 0) {
            return objectsLayer.objectFactory.makeMineral(2);
        } else {
            return objectsLayer.objectFactory.makeMineral(mineralType);
        }
    }


    /**
     * For each request index, this removes requests[i] caught minerals of requestTypes[i], taking
     * the first match in list order. For example, requests {2,1} with types {5,7} consumes two
     * type-5 minerals and one type-7 mineral. Each removal also decrements quantities. A missing
     * mineral is logged and skipped.
     */
    protected void consumeMinerals() {
        Mineral mineral;
        for (int i = 0; i < requests.length; i++) {
            for (int j = 0; j < requests[i]; j++) {
                mineral = getCatchedMineral(requestTypes[i]);
                if (mineral == null) {
                    System.out.println("Detected bug in AbstractMineralProductionBuilding.consumeMinerals(): " + this);
                    continue;
                }
                consumeMineral(mineral);
                removeCatchedMineral(mineral);
            }
        }
    }


    /**
     * Linear scan that returns the first caught mineral of the type, or null.
     */
    private Mineral getCatchedMineral(int type) {
        for (Mineral mineral : catchedMinerals) {
            if (mineral.type == type) return mineral;
        }
        return null;
    }


    protected boolean canProduce() {
        // Requests exist only after a recipe has been applied, so a building that never had one
        // cannot produce.
        if (requests == null) return false;

        return compareQuantitiesToRequests();
    }


    /**
     * The mineral is eaten first, then reported to the scenario's event controller, then reported
     * as killed to the minerals manager.
     */
    protected void consumeMineral(Mineral mineral) {
        eatMineral(mineral);
        Scenario.getInstance().eventController.onMineralConsumed(mineral);
        objectsLayer.mineralsManager.onMineralKilled(mineral);
    }


    /**
     * A way point counts as an output only when it lies on the outputFilter cell.
     */
    @Override
    public boolean isMineralOutputAllowed(WayPoint mineralWayPoint, WayPoint wayPoint) {
        return outputFilter == wayPoint.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint mineralWayPoint, WayPoint wayPoint) {
        // Minerals whose current way point sits on the output cell are refused as input.
        return outputFilter != mineralWayPoint.getCell();
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();
        onConnectedToCellField();
    }


    /**
     * A newly connected building without a recipe receives one picked by the recipe manager for
     * this holder.
     */
    protected void onConnectedToCellField() {
        if (!hasRecipe()) {
            setRecipe(objectsLayer.recipeManager.getRandomRecipe(this));
        }
    }


    protected abstract void initOutputPosition();


    protected abstract void initMaxInputSize();


    public int getMaxInputSize() {
        return maxInputSize;
    }


    /**
     * Removes from the front until the list is empty; going through removeCatchedMineral keeps
     * quantities in step.
     */
    private void clearCatchedMinerals() {
        while (catchedMinerals.size() > 0) {
            removeCatchedMineral(catchedMinerals.get(0));
        }
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        clearCatchedMinerals();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        // Resetting the curse and counter here means a curse only applies if it is set after this
        // phase.
        readyToTryProducing = false;
        cursed = false;
        producedMineralsCount = 0;

        // The output filter is recomputed from the current position and direction before phase two
        // uses the way points.
        updateOutputFilter();
        clearQuantities();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Relies on phase one having already run, since subclasses use outputFilter in this phase.
        outputWayPointManager.updateByConnectedWayPoint(wayPoints);
    }


    @Override
    public void setRecipe(Recipe recipe) {
        // The old recipe is dropped first, so a null or oversized recipe leaves the building with
        // none. The size check uses maxInputSize directly rather than recipeFilter.
        this.recipe = null;

        if (recipe == null) return;

        if (recipe.getComposition().size() > maxInputSize) {
            System.out.println("Tried to set wrong recipe in AbstractMineralProductionBuilding.setRecipe()");
            return;
        }

        this.recipe = recipe;
        onRecipeSet();
        applyRecipe();
    }


    protected void onRecipeSet() {
        // override
    }


    @Override
    public boolean needsPlusItem() {
        return false;
    }


    @Override
    public void move() {
        super.move();

        updateRecipePosition();
        recipeFactor.move();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        // The flag is cleared before the attempt, so a failed attempt waits for the next trigger
        // instead of retrying every tick.
        if (readyToTryProducing) {
            readyToTryProducing = false;
            checkToProduce();
        }
    }


    /**
     * Scales the recipe view's size by appearFactor and centres it on viewPosition. For example, a
     * 40x20 view at factor 0.5 gives a 20x10 rectangle at x = viewX - 10, y = viewY - 5.
     */
    private void updateRecipePosition() {
        if (recipeView == null) return;

        recipePosition.width = appearFactor.get() * recipeView.position.width;
        recipePosition.height = appearFactor.get() * recipeView.position.height;
        recipePosition.x = viewPosition.x - recipePosition.width / 2;
        recipePosition.y = viewPosition.y - recipePosition.height / 2;
    }


    @Override
    public void onWayPointBecameFree(WayPoint freeWayPoint) {
        super.onWayPointBecameFree(freeWayPoint);

        applyReadyToTryProducing();
    }


    public void onRecipeChanged(Recipe recipe) {
        // Only reacts when the changed recipe is the very object this building holds, not an equal
        // one.
        if (this.recipe != recipe) return;

        // A recipe that was edited so it no longer passes this building's filter is removed.
        if (!recipeFilter(recipe)) {
            setRecipe(null);
            return;
        }

        onRecipeSet();
        applyRecipe();
    }


    private void applyRecipe() {
        if (!hasRecipe()) return;

        updateRecipeView();
        // Rebuilding the request arrays also zeroes quantities, so any progress toward the next
        // product is lost while caught minerals stay in the list.
        initRequestsByRecipe(recipe.getComposition());
        checkToLaunchRecipeFactor();
    }


    @Override
    public void onRotated() {
        // Rotation reapplies the recipe, which refreshes the view and rebuilds the request arrays.
        applyRecipe();
    }


    protected void initRequestsByRecipe(ArrayList<Mineral> composition) {
        // Counts each type in the composition. For example, types [3,3,5] become {3:2, 5:1},
        // giving requests {2,1} against requestTypes {3,5}. The index order follows HashMap
        // iteration; both arrays are filled in the same loop, so they stay paired.
        HashMap<Integer, Integer> typeToQuantity = new HashMap<>();
        int type;
        for (Mineral mineral : composition) {
            type = mineral.type;
            if (typeToQuantity.containsKey(type)) {
                Integer value = typeToQuantity.get(type);
                typeToQuantity.put(type, value + 1);
            } else {
                typeToQuantity.put(type, 1);
            }
        }

        int c = 0;
        createRequestArrays(typeToQuantity.keySet().size());
        for (Integer requestType : typeToQuantity.keySet()) {
            requestTypes[c] = requestType;
            setRequest(c, typeToQuantity.get(requestType));
            c++;
        }
    }


    public void setRequest(int index, int value) {
        requests[index] = value;
    }


    /**
     * All three arrays are replaced, which discards earlier counts; a key-set size is never
     * negative.
     */
    private void createRequestArrays(int indexSize) {
        if (indexSize < 0) return;
        requests = new int[indexSize];
        requestTypes = new int[indexSize];
        quantities = new int[indexSize];
        clearQuantities();
    }


    public abstract boolean isRecipeLocked();


    protected void addCatchedMineral(Mineral mineral) {
        catchedMinerals.add(mineral);
        increaseQuantity(mineral);
    }


    protected void increaseQuantity(Mineral mineral) {
        int reqIndex = getReqIndexByMineralType(mineral.type);
        // Mineral types outside the request list are kept in catchedMinerals but not counted.
        if (reqIndex == -1) return;

        quantities[reqIndex]++;
    }


    protected void removeCatchedMineral(Mineral mineral) {
        catchedMinerals.remove(mineral);
        decreaseQuantity(mineral);
    }


    protected void decreaseQuantity(Mineral mineral) {
        int reqIndex = getReqIndexByMineralType(mineral.type);
        if (reqIndex == -1) return;

        quantities[reqIndex]--;
    }


    /**
     * Linear search over requestTypes; -1 means the type is not requested.
     */
    public int getReqIndexByMineralType(int type) {
        for (int i = 0; i < requestTypes.length; i++) {
            if (type == requestTypes[i]) return i;
        }

        return -1;
    }


    /**
     * Every count must meet or exceed its request. An empty composition yields empty arrays, so
     * this returns true.
     */
    protected boolean compareQuantitiesToRequests() {
        for (int i = 0; i < quantities.length; i++) {
            if (quantities[i] < requests[i]) return false;
        }

        return true;
    }


    protected void clearQuantities() {
        if (quantities == null) return;

        for (int i = 0; i < quantities.length; i++) {
            quantities[i] = 0;
        }
    }


    public void updateRecipeView() {
        recipeView = objectsLayer.recipeManager.getRecipeView(recipe);
    }


    public Recipe getRecipe() {
        return recipe;
    }


    protected void updateOutputFilter() {
        outputFilter = null;
        Cell cell = getStartingCellForDirectionalMoves();

        outputFilter = getDeltaCell(cell, outputX, outputY);
    }


    /**
     * Walks |deltaX| cells along direction when deltaX is positive, otherwise the opposite way
     * (rotated by 2). It then walks |deltaY| cells along direction rotated by -1 when deltaY is
     * positive, otherwise rotated by 1. It returns null if a step leaves the field. For
     * Combinator's (1,2), that is one step along direction and two along the -1 rotation.
     */
    protected Cell getDeltaCell(Cell originCell, int deltaX, int deltaY) {
        Cell cell = originCell;

        if (deltaX > 0) {
            dir1 = direction;
        } else {
            dir1 = Direction.rotate(direction, 2);
        }
        for (int i = 0; i < Math.abs(deltaX); i++) {
            cell = cell.getAdjacentCell(dir1);
            if (cell == null) return cell;
        }

        if (deltaY > 0) {
            dir2 = Direction.rotate(direction, -1);
        } else {
            dir2 = Direction.rotate(direction, 1);
        }
        for (int i = 0; i < Math.abs(deltaY); i++) {
            cell = cell.getAdjacentCell(dir2);
            if (cell == null) return cell;
        }

        // The final cell is looked up again in the cell field by its indices.
        return objectsLayer.getCellField().getCell(cell.i, cell.j);
    }


    /**
     * Starts at the connection cell, steps up to verticalSizeNumber times along direction rotated
     * by 1, then up to horizontalSizeNumber times rotated by 2. Each step stays inside
     * connectedCells, so it ends at the building's corner in those directions.
     */
    protected Cell getStartingCellForDirectionalMoves() {
        Cell cell = getConnection();

        dir1 = Direction.rotate(direction, 1);
        dir2 = Direction.rotate(direction, 2);

        for (int i = 0; i < verticalSizeNumber; i++) {
            cell = getAdjacentCellInside(cell, dir1);
        }

        for (int i = 0; i < horizontalSizeNumber; i++) {
            cell = getAdjacentCellInside(cell, dir2);
        }

        return cell;
    }


    /**
     * Stays on the current cell when the neighbour is missing or not part of this building.
     */
    private Cell getAdjacentCellInside(Cell cell, int dir) {
        Cell anotherCell = cell.getAdjacentCell(dir);
        if (anotherCell == null) return cell;
        if (!connectedCells.contains(anotherCell)) return cell;

        return anotherCell;
    }


    public Cell getOutputFilter() {
        return outputFilter;
    }


    /**
     * -1 marks a building without a recipe in both save formats.
     */
    private int getRecipeId() {
        return recipe == null ? -1 : recipe.getId();
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        super.saveTo(parent);
        parent.addChild("recipe_id", getRecipeId());
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        super.loadFrom(parent);
        int recipe_id = parent.getChild("recipe_id").getIntValue();
        setRecipeById(recipe_id);
    }


    @Override
    public String saveToString() {
        // The id is appended straight onto the superclass string, and loadFromString reads it back
        // as the sixth space-separated token.
        return super.saveToString() + getRecipeId();
    }


    @Override
    public void loadFromString(String line) {
        super.loadFromString(line);
        String[] split = line.split(" ");
        String s = split[5];
        int recipe_id = Integer.valueOf(s);
        setRecipeById(recipe_id);
    }


    private void setRecipeById(int recipeId) {
        Recipe recipe1 = objectsLayer.recipeManager.getRecipeById(recipeId);
        setRecipe(recipe1);
    }


    @Override
    public GameObject createCopy(Cell cell) {
        // The copy gets the same recipe through setRecipe, so it builds its own request arrays;
        // caught minerals are not copied.
        AbstractProductionBuilding abstractProductionBuilding = (AbstractProductionBuilding) super.createCopy(cell);

        abstractProductionBuilding.setRecipe(recipe);

        return abstractProductionBuilding;
    }


    public void showInConsole() {
        System.out.println();
        System.out.println("AbstractProductionBuilding.showInConsole");
        System.out.println("recipe = " + recipe);
        System.out.println("requests = " + Arrays.toString(requests));
        System.out.println("requestTypes = " + Arrays.toString(requestTypes));
        System.out.println("quantities = " + Arrays.toString(quantities));
    }


    public boolean isCursed() {
        return cursed;
    }


    /**
     * A curse set here lasts until the next action-mode phase one clears it.
     */
    public void setCursed(boolean cursed) {
        this.cursed = cursed;
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": " + getClass().getSimpleName() + "]";
    }
}
