/*
 * Owns the pool of recipes in `possibleRecipes` plus a list of `RecipeView`s, each matched to its
 * recipe by identity. New empty recipes get a view and are announced to the choose-recipe dialog;
 * `onRecipeChanged` re-measures and re-renders that view and notifies the dialog and the objects
 * layer. Random recipes are built from normal mineral types, preferring types the permission
 * manager allows, and no input repeats an output of the same recipe. Saving writes each recipe
 * under its own "recipe" node; loading and the default set fill only the pool, and
 * `renderAllRecipes` builds the views. Automatic recipe creation is delegated to
 * `AutoRecipeCreator`.
 */
package yio.tro.bleentoro.game.recipe;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.ChooseRecipeDialog;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class RecipeManager implements SavableYio {

    ObjectsLayer objectsLayer;
    ArrayList<RecipeView> recipeViews;
    public ArrayList<Recipe> possibleRecipes;
    RecipeRenderer recipeRenderer;
    private AutoRecipeCreator autoRecipeCreator;
    /**
     * Read from the cell field once in the constructor. Each view is given 0.3 of it.
     */
    private float cellSize;


    public RecipeManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        recipeViews = new ArrayList<>();
        possibleRecipes = new ArrayList<>();
        recipeRenderer = new RecipeRenderer();
        autoRecipeCreator = new AutoRecipeCreator(objectsLayer);

        initialize();
        cellSize = objectsLayer.getCellField().cellSize;
    }


    public void initialize() {

    }


    /**
     * Drops all views and builds a rendered one for every recipe in the pool, in pool order.
     */
    public void renderAllRecipes() {
        recipeViews.clear();
        for (Recipe possibleRecipe : possibleRecipes) {
            addRecipeView(possibleRecipe, true);
        }
    }


    /**
     * Each new recipe copies the input and output counts of a random existing recipe, so an empty
     * pool gets none. New recipes join the pool and can serve as templates for later ones.
     */
    public void addRandomRecipes(int amount) {
        for (int i = 0; i < amount; i++) {
            Recipe recipe = getRandomRecipe();
            if (recipe == null) return;
            // `createRandomRecipe` goes through `createNewEmptyRecipe`, so each result joins the
            // pool and may be chosen as a template on the next pass.
            createRandomRecipe(recipe.composition.size(), recipe.getOutput().size());
        }
    }


    public void addRandomRecipesForSandbox() {
        // Adds 100 recipes with 1 to 3 inputs; about one in ten gets two outputs instead of one.
        for (int i = 0; i < 100; i++) {
            int inputSize = YioGdxGame.random.nextInt(3) + 1;
            int resultSize = 1;
            if (YioGdxGame.random.nextDouble() < 0.1) {
                resultSize = 2;
            }
            createRandomRecipe(inputSize, resultSize);
        }
    }


    private Recipe createRandomRecipe(int inputSize, int outputSize) {
        // The new recipe already has a view, which `onRecipeChanged` below relies on when it looks
        // the view up.
        Recipe recipe = createNewEmptyRecipe();
        // Removes the type-0 output that `RecipeEmpty` sets in its constructor.
        recipe.clear();
        // Outputs are drawn first so that every input draw can exclude them. Outputs are pairwise
        // distinct, while inputs may repeat a type.
        for (int i = 0; i < outputSize; i++) {
            recipe.addOutputType(getRandomMineralTypeExceptOutput(recipe));
        }
        for (int i = 0; i < inputSize; i++) {
            recipe.addInputType(getRandomMineralTypeExceptOutput(recipe));
        }
        onRecipeChanged(recipe);
        return recipe;
    }


    protected int getRandomMineralTypeExceptOutput(Recipe recipe) {
        // Ends only once it draws a type that is not already an output. Draws from the allowed
        // types while one of them is still free, otherwise from all normal minerals.
        boolean allowedLeft = isAnyAllowedTypeFree(recipe);
        while (true) {
            int candidate = allowedLeft ? getRandomAllowedMineralType() : getRandomMineralType();
            if (!recipe.outputContains(candidate)) {
                return candidate;
            }
        }
    }


    /**
     * True when some permitted normal mineral is not yet an output of the recipe.
     */
    private boolean isAnyAllowedTypeFree(Recipe recipe) {
        for (int i = 0; i < MineralType.normalMinerals.length; i++) {
            int mineralType = MineralType.normalMinerals[i];
            if (isAllowed(mineralType) && !recipe.outputContains(mineralType)) return true;
        }
        return false;
    }


    /**
     * Rejection sampling over all normal minerals. The early fallback keeps the loop from running
     * forever when no type is permitted.
     */
    protected int getRandomAllowedMineralType() {
        if (!isAtLeastOneMineralTypeAllowed()) {
            return getRandomMineralType();
        }
        while (true) {
            int candidate = getRandomMineralType();
            if (isAllowed(candidate)) return candidate;
        }
    }


    private boolean isAtLeastOneMineralTypeAllowed() {
        for (int i = 0; i < MineralType.normalMinerals.length; i++) {
            int mineralType = MineralType.normalMinerals[i];
            if (isAllowed(mineralType)) return true;
        }
        return false;
    }


    private boolean isAllowed(int mineralType) {
        return objectsLayer.mineralsManager.permissionMineralsManager.isPermitted(mineralType);
    }


    protected int getRandomMineralType() {
        int length = MineralType.normalMinerals.length;
        int index = YioGdxGame.random.nextInt(length);
        return MineralType.normalMinerals[index];
    }


    private Recipe getRandomRecipe() {
        int amount = possibleRecipes.size();
        if (amount == 0) return null;
        int index = YioGdxGame.random.nextInt(amount);
        return possibleRecipes.get(index);
    }


    public void randomizeOrder() {
        // Shuffles by repeatedly moving a random element from a copy back into the pool.
        // `remove(Object)` uses `Object.equals`, which Recipe does not override, so the exact
        // instance is removed.
        ArrayList<Recipe> someRecipes = new ArrayList<>();
        for (Recipe possibleRecipe : possibleRecipes) {
            someRecipes.add(possibleRecipe);
        }

        possibleRecipes.clear();
        while (someRecipes.size() > 0) {
            int index = YioGdxGame.random.nextInt(someRecipes.size());
            Recipe recipe = someRecipes.get(index);
            someRecipes.remove(recipe);
            possibleRecipes.add(recipe);
        }
    }


    /**
     * `assemble` decides whether the renderer draws the view now; `createNewEmptyRecipe` passes
     * false and leaves drawing to a later `onRecipeChanged`.
     */
    private void addRecipeView(Recipe recipe, boolean assemble) {
        RecipeView recipeView = new RecipeView(recipe, 0.3f * cellSize);
        recipeView.updatePositionByRecipe();
        recipeView.updateRenderMetrics();
        if (assemble) recipeRenderer.renderRecipeView(recipeView);
        recipeViews.add(recipeView);
    }


    /**
     * The recipe must have a view, since the result of `getRecipeView` is used without a null
     * check. The dialog may not exist yet and is skipped when null.
     */
    public void onRecipeChanged(Recipe recipe) {
        RecipeView recipeView = getRecipeView(recipe);
        recipeView.updatePositionByRecipe();
        recipeView.updateRenderMetrics();
        recipeRenderer.renderRecipeView(recipeView);
        ChooseRecipeDialog cd = Scenes.chooseRecipe.chooseRecipeDialog;
        if (cd != null) cd.onRecipeChanged(recipe);
        objectsLayer.onRecipeChanged(recipe);
    }


    /**
     * The view and the listeners are handled before the recipe leaves `possibleRecipes`.
     */
    public void removeRecipe(Recipe recipe) {
        RecipeView recipeView = getRecipeView(recipe);
        if (recipeView != null) Yio.removeByIterator(recipeViews, recipeView);
        objectsLayer.onRecipeRemoved(recipe);
        Scenes.chooseRecipe.chooseRecipeDialog.onRecipeRemoved(recipe);
        Yio.removeByIterator(possibleRecipes, recipe);
    }


    /**
     * Fills the pool with the fixed default set only; no views are built here.
     */
    public void createPossibleRecipes() {
        possibleRecipes.clear();
        addDefaultRecipes();
    }


    public Recipe createNewEmptyRecipe() {
        Recipe newRecipe = new RecipeEmpty();
        // Registers both the recipe and an unrendered view, so `onRecipeChanged` can be called on
        // the result right away.
        Yio.addToEndByIterator(possibleRecipes, newRecipe);
        addRecipeView(newRecipe, false);
        ChooseRecipeDialog cd = Scenes.chooseRecipe.chooseRecipeDialog;
        if (cd != null) cd.onRecipeCreated(newRecipe);
        return newRecipe;
    }


    public void showAllRecipesInConsole() {
        Yio.safeSay("All possible recipes:");
        for (Recipe possibleRecipe : possibleRecipes) {
            Yio.safeSay("- " + possibleRecipe);
        }
        Yio.safeSay(" ");
    }


    private void addDefaultRecipes() {
        // Each array lists input mineral types, followed by one or two output types.
        addRecipe(new int[]{36, 37}, 0);
        addRecipe(new int[]{36, 38}, 1);
        addRecipe(new int[]{37, 38}, 3);

        addRecipe(new int[]{39, 40}, 4);
        addRecipe(new int[]{39, 41}, 0);
        addRecipe(new int[]{40, 41}, 12);

        addRecipe(new int[]{36, 41}, 26);
        addRecipe(new int[]{3, 41}, 28);
        addRecipe(new int[]{13, 38}, 6);

        addRecipe(new int[]{0, 1}, 26);
        addRecipe(new int[]{1, 3}, 27);
        addRecipe(new int[]{3, 4}, 0);
        addRecipe(new int[]{4, 0}, 12);
        addRecipe(new int[]{4, 0, 12}, 26);
        addRecipe(new int[]{12, 26, 28}, 31);
        addRecipe(new int[]{26, 28}, 27);
        addRecipe(new int[]{26, 28, 3}, 30);
        addRecipe(new int[]{3, 0, 28}, 12, 31);
        addRecipe(new int[]{0, 28}, 34, 31);
        addRecipe(new int[]{28, 1}, 30, 32);
        addRecipe(new int[]{26, 27}, 28);
        addRecipe(new int[]{27, 0, 12}, 32);
        addRecipe(new int[]{12, 26, 31}, 30);
        addRecipe(new int[]{12, 31, 27}, 33);
        addRecipe(new int[]{27, 27, 3}, 29);
        addRecipe(new int[]{27, 30, 3}, 13);
        addRecipe(new int[]{3, 12, 31, 34}, 35, 11);
        addRecipe(new int[]{31, 30, 32}, 34, 22);
        addRecipe(new int[]{28, 27, 32}, 33, 34);
        addRecipe(new int[]{32, 30, 30}, 33);
        addRecipe(new int[]{32, 30, 33}, 31);
        addRecipe(new int[]{30, 33, 29}, 35);
        addRecipe(new int[]{29, 13, 13}, 35);
        addRecipe(new int[]{29, 13, 35, 11}, 34, 6);
        addRecipe(new int[]{11, 34}, 35);
        addRecipe(new int[]{22, 34, 32}, 30);
    }


    public void addRecipe(int[] composition, int resultType) {
        RecipeCustom recipeCustom = new RecipeCustom();
        for (int i = 0; i < composition.length; i++) {
            recipeCustom.addInputType(composition[i]);
        }
        recipeCustom.setOutput(resultType);
        // Sizes `flags` after all inputs are added, which `hasEnoughMinerals` depends on.
        recipeCustom.onCompositionChanged();
        addRecipe(recipeCustom);
    }


    public void addRecipe(int[] composition, int result1, int result2) {
        RecipeCustom recipeCustom = new RecipeCustom();
        for (int i = 0; i < composition.length; i++) {
            recipeCustom.addInputType(composition[i]);
        }
        recipeCustom.setOutput(result1, result2);
        recipeCustom.onCompositionChanged();
        addRecipe(recipeCustom);
    }


    public void addRecipe(Recipe recipe) {
        // Adds to the pool only, with no view or dialog notice.
        possibleRecipes.add(recipe);
    }


    /**
     * Makes up to 150 attempts, each starting from the attempt number plus a random offset and
     * wrapped into range. With size 5, attempt 3 and offset 4, the index is 7, which wraps to 2. A
     * recipe is accepted if `building.recipeFilter` passes and it has strictly fewer inputs than
     * `building.getMaxInputSize()`; otherwise the method returns null.
     */
    public Recipe getRandomRecipe(AbstractProductionBuilding building) {
        int size = possibleRecipes.size();
        if (size == 0) return null;

        int c = 0;
        while (c < 150) {
            c++;
            int index = c + YioGdxGame.random.nextInt(size);
            while (index >= size) {
                index -= size;
            }
            Recipe recipe = possibleRecipes.get(index);
            if (!building.recipeFilter(recipe)) continue;
            if (recipe.getComposition().size() < building.getMaxInputSize()) return recipe;
        }

        return null;
    }


    public RecipeView getRecipeView(Recipe recipe) {
        for (RecipeView recipeView : recipeViews) {
            // Matches by reference; returns null when no view was built for this recipe.
            if (recipeView.recipe == recipe) return recipeView;
        }
        return null;
    }


    public ArrayList<Recipe> getPossibleRecipes() {
        return possibleRecipes;
    }


    /**
     * Returns the first recipe with that id, or null if none has it.
     */
    public Recipe getRecipeById(int id) {
        for (Recipe recipe : possibleRecipes) {
            if (recipe.getId() == id) return recipe;
        }
        return null;
    }


    public void applyAutoRecipes() {
        autoRecipeCreator.begin();
    }


    public void moveInActionMode() {
        autoRecipeCreator.move();
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        for (Recipe recipe : possibleRecipes) {
            recipe.saveTo(parent.addChild("recipe"));
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        possibleRecipes.clear();
        for (NodeYio<String, String> child : parent.getChildren()) {
            RecipeCustom recipeCustom = new RecipeCustom();
            recipeCustom.loadFrom(child);
            possibleRecipes.add(recipeCustom);
        }
    }

}
