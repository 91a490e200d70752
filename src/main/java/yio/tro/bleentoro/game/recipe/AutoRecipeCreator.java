/*
 * Evolves recipes for production buildings from the minerals that actually reach them. begin
 * clears recipes and starts action mode. While active, move drives a countdown whose expiry runs
 * checkToFill. That method flags every waypoint some object feeds into and builds a candidate
 * recipe for each unlocked production building from the minerals on its flagged waypoints. A
 * candidate is kept only when isNewRecipeBetter accepts it. The cycle then switches to build mode
 * and relaunches action mode faster, so it repeats until onApplyBuildMode stops it.
 */
package yio.tro.bleentoro.game.recipe;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.RepeatYio;

public class AutoRecipeCreator implements ActionModeListener {

    /**
     * Countdown length for the first launch and the base for later ones, in RepeatYio countdown
     * units: 400 * 6 = 2400.
     */
    public static final int INITIAL_DELAY = 400 * 6;
    public static final int DELTA_DELAY = 50 * 6;
    /**
     * Game speed at the first launch. Later launches use (int) (16 * speedMultiplier), giving 16,
     * 25 and 40 as the multiplier goes 1, 1.6, 2.56.
     */
    public static final int START_SPEED = 16;

    ObjectsLayer objectsLayer;
    RepeatYio<AutoRecipeCreator> repeatCheckToFill;
    boolean active;
    /**
     * Raised by 1.6 on every launch and reset to 1 only by begin, so both speed and delay keep
     * growing across cycles.
     */
    double speedMultiplier;
    int currentDelay;
    private int[] outputTypes;
    /**
     * Candidate recipe for the building being processed. It comes from the recipe manager and is
     * removed from it again when rejected or after its contents are copied into an existing
     * recipe.
     */
    private Recipe newEmptyRecipe;
    private RecipeManager recipeManager;


    public AutoRecipeCreator(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;

        // Registering as a mode listener is what lets onApplyBuildMode stop the countdown.
        objectsLayer.gameController.addModeListener(this);

        initRepeats();
        initOutputTypes();
    }


    private void initOutputTypes() {
        // Pool of type ids that random outputs are drawn from, each index with equal chance.
        outputTypes = new int[]{
                0,
                1,
                3,
                4,
                12,
                26,
                27,
                28,
                13,
                29,
                30,
                31,
                32,
                33,
                34,
                35,
                6,
        };
    }


    private void initRepeats() {
        repeatCheckToFill = new RepeatYio<AutoRecipeCreator>(this, INITIAL_DELAY) {
            @Override
            public void performAction() {
                parent.checkToFill();
            }
        };
    }


    void begin() {
        // The multiplier must be back at 1 before launchActionMode reads it for the speed.
        resetSpeedMultiplier();
        clearRecipes();
        launchActionMode();
    }


    private void resetSpeedMultiplier() {
        speedMultiplier = 1;
    }


    private void clearRecipes() {
        RecipeManager recipeManager = objectsLayer.recipeManager;
        ArrayList<Recipe> list = recipeManager.getPossibleRecipes();
        // Recipes containing fake liquids are kept and all others removed. Walking from the end
        // keeps the remaining indices valid if removeRecipe shrinks this list.
        for (int i = list.size() - 1; i >= 0; i--) {
            Recipe recipe = list.get(i);
            if (recipe.containsFakeLiquids()) continue;
            recipeManager.removeRecipe(recipe);
        }
    }


    void launchActionMode() {
        active = true;
        objectsLayer.gameController.applyActionMode();
        // Speed uses the multiplier before it is raised, while updateCurrentDelay sees the raised
        // value.
        objectsLayer.gameController.speedManager.setSpeed((int) (START_SPEED * speedMultiplier));
        speedMultiplier *= 1.6;
        updateCurrentDelay();
        repeatCheckToFill.setCountDown(currentDelay);
    }


    private void updateCurrentDelay() {
        // The delay stays INITIAL_DELAY unless a production building has a recipe. In that case it
        // is INITIAL_DELAY times the already raised multiplier, so the second launch gives 2400 *
        // 2.56 = 6144.
        currentDelay = INITIAL_DELAY;
        for (Building b:objectsLayer.buildings) {
            if (!(b instanceof AbstractProductionBuilding)) continue;
            if (!((AbstractProductionBuilding) b).hasRecipe()) continue;
            currentDelay = (int) (INITIAL_DELAY * speedMultiplier);
        }
    }


    private void checkToFill() {
        prepareWayPoints();
        performSearch();
        applyChanges();
    }


    private void prepareWayPoints() {
        // reset
        for (Building b : objectsLayer.buildings) {
            if (!(b instanceof AbstractProductionBuilding)) continue;
            for (WayPoint wayPoint : b.getWayPoints()) {
                wayPoint.flag = false;
            }
        }

        CellField cellField = objectsLayer.getCellField();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!cell.hasObject()) continue;
                GameObject go = cell.getObject();

                // for each gameObject, mark the waypoints that follow its waypoints
                for (WayPoint wayPoint : go.getWayPoints()) {
                    for (WayPoint nextWayPoint : wayPoint.getNextWayPoints()) {
                        nextWayPoint.flag = true;
                    }
                }
            }
        }
    }


    private void applyChanges() {
        objectsLayer.gameController.applyBuildMode();
        // launchActionMode comes after the switch to build mode, so active ends true even if that
        // switch triggers onApplyBuildMode.
        launchActionMode();
    }


    private void performSearch() {
        for (Building b : objectsLayer.buildings) {
            if (!(b instanceof AbstractProductionBuilding)) continue;
            // Buildings with a locked recipe are never changed.
            if (((AbstractProductionBuilding) b).isRecipeLocked()) continue;
            applyBuilding((AbstractProductionBuilding) b);
        }
    }


    private void applyBuilding(AbstractProductionBuilding building) {
        // Kept in a field because checkToApplyNewRecipe removes or registers the candidate through
        // the same manager.
        recipeManager = objectsLayer.recipeManager;
        newEmptyRecipe = recipeManager.createNewEmptyRecipe();

        updateNewRecipeComposition(building);
        updateNewRecipeOutput(building);

        checkToApplyNewRecipe(building);
    }


    private void checkToApplyNewRecipe(AbstractProductionBuilding building) {
        if (!isNewRecipeBetter(building)) {
            recipeManager.removeRecipe(newEmptyRecipe);
            return;
        }

        // An existing recipe object is overwritten in place, so the building keeps the same
        // reference; only a building without a recipe takes the candidate itself.
        if (building.hasRecipe()) {
            Recipe recipe = building.getRecipe();
            recipe.copyFrom(newEmptyRecipe);
            recipeManager.onRecipeChanged(recipe);
            recipeManager.removeRecipe(newEmptyRecipe);
        } else {
            recipeManager.onRecipeChanged(newEmptyRecipe);
            building.setRecipe(newEmptyRecipe);
        }
    }


    /**
     * Rejects a candidate with an empty composition or output, or with fewer inputs than the
     * current recipe. It also rejects one the building's filter still refuses after the last input
     * is repeated, and one equal to the current recipe. A building with a two-input recipe
     * therefore never gets a one-input one.
     */
    private boolean isNewRecipeBetter(AbstractProductionBuilding building) {
        if (newEmptyRecipe.composition.size() == 0 || newEmptyRecipe.getOutput().size() == 0) return false;

        if (building.hasRecipe()) {
            int oldSize = building.getRecipe().composition.size();
            int newSize = newEmptyRecipe.composition.size();
            if (newSize < oldSize) return false;
        }
        if (!building.recipeFilter(newEmptyRecipe)) {
            // retry with the last input type added once more
            int lastIndex = newEmptyRecipe.getComposition().size() - 1;
            Mineral mineral = newEmptyRecipe.getComposition().get(lastIndex);
            // Inputs [a, b] become [a, b, b] before the second filter check.
            newEmptyRecipe.addInputType(mineral.type);
            newEmptyRecipe.onCompositionChanged();
            if (!building.recipeFilter(newEmptyRecipe)) return false;
        }
        if (building.hasRecipe()) {
            if (building.getRecipe().equals(newEmptyRecipe)) return false;
        }

        // must be better
        return true;
    }


    private void updateNewRecipeOutput(AbstractProductionBuilding building) {
        // The output of an existing recipe is kept, so only the inputs evolve. Otherwise a random
        // output is chosen, two distinct ones for double-output buildings.
        if (building.hasRecipe()) {
            // keep the existing output
            newEmptyRecipe.setOutput(building.getRecipe().getOutput());
        } else {
            if (building.hasDoubleOutput()) {
                fillRecipeWithDoubleOutput(newEmptyRecipe);
            } else {
                fillRecipeWithOutput(newEmptyRecipe);
            }
        }
    }


    private void updateNewRecipeComposition(AbstractProductionBuilding building) {
        // Each mineral type on a flagged, non-empty waypoint is added once. Types the current
        // recipe already outputs are skipped, so a product is not fed back as its own input.
        for (WayPoint wayPoint : building.getWayPoints()) {
            if (!wayPoint.flag) continue;
            if (wayPoint.isEmpty()) continue;
            Mineral mineral = wayPoint.getLinkedMineral();
            if (!newEmptyRecipe.compositionContains(mineral.type)) {
                if (!building.hasRecipe() || !building.getRecipe().outputContains(mineral.type)) {
                    newEmptyRecipe.addInputType(mineral.type);
                }
            }
        }
        newEmptyRecipe.onCompositionChanged();
    }


    private void fillRecipeWithDoubleOutput(Recipe recipe) {
        fillRecipeWithOutput(recipe);
        int outputType;
        // Keeps drawing until the type is neither an input nor the first output, so the two
        // outputs differ.
        while (true) {
            outputType = getRandomOutputType();
            if (recipe.compositionContains(outputType)) continue;
            if (recipe.outputContains(outputType)) continue;
            break;
        }

        recipe.addOutputType(outputType);
    }


    private void fillRecipeWithOutput(Recipe recipe) {
        int outputType;
        // Redraws until the output is not one of the inputs.
        while (true) {
            outputType = getRandomOutputType();
            if (recipe.compositionContains(outputType)) continue;
            break;
        }

        recipe.setOutput(outputType);
    }


    private int getRandomOutputType() {
        int random = YioGdxGame.random.nextInt(outputTypes.length);
        return outputTypes[random];
    }


    void move() {
        // Nothing counts down while inactive, so no check runs between onApplyBuildMode and the
        // next launch.
        if (!active) return;
        repeatCheckToFill.move();
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {
        active = false;
    }
}
