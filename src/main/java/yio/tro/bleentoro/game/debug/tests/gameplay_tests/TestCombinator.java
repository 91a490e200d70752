/*
 * Sets up a burn test around a DoubleCombinator fed by three spawners. It registers one recipe
 * with the recipe manager but leaves it uninstalled on the combinator, and it overrides the
 * inherited limits with a burn limit of 3 and a time limit of 1 * 60.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.DoubleCombinator;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.recipe.RecipeManager;

public class TestCombinator extends AbstractBurnTest{


    @Override
    protected void spawnObjects() {
        objectFactory.makeBelt(18, 32, 0);
        objectFactory.makeBelt(18, 33, 0, 1);
        objectFactory.makeBelt(20, 32, 0);

        objectFactory.makeBelt(19, 33, 1);
        objectFactory.makeBelt(20, 33, 1);
        objectFactory.makeBelt(21, 33, 1);
        objectFactory.makeBelt(22, 33, 1, 2);
        objectFactory.makeBelt(22, 32, 2);
        objectFactory.makeBelt(22, 31, 2);

        objectFactory.makeBelt(18, 28, 0);
        objectFactory.makeBelt(18, 29, 0);
        objectFactory.makeBelt(20, 29, 0);

        objectFactory.makeBelt(18, 26, 0);
        objectFactory.makeBelt(18, 27, 0);

        RecipeManager recipeManager = objectsLayer.recipeManager;

        recipeManager.addRecipe(new int[]{4, 3, 3}, 0, 26);
        recipeManager.renderAllRecipes();

        // The cast throws ClassCastException if building type 4 yields anything other than a
        // DoubleCombinator.
        DoubleCombinator combinator = (DoubleCombinator) buildingFactory.createBuilding(4, 18, 30);
        // do not install recipe
        buildingFactory.createBuilding(1, 22, 30);


        buildingFactory.makeSpawner(20, 28, 4, 0);
        buildingFactory.makeSpawner(17, 26, 3, 1);
        buildingFactory.makeSpawner(19, 26, 3, 3);
    }


    @Override
    protected int getBurnLimit() {
        return 3;
    }


    @Override
    protected int getTimeLimit() {
        return 1 * 60;
    }


    /**
     * Returns the first possible recipe; get(0) throws IndexOutOfBoundsException when the recipe
     * manager offers none.
     */
    private Recipe getRecipe() {
        ArrayList<Recipe> possibleRecipes = objectsLayer.recipeManager.getPossibleRecipes();
        Recipe recipe = possibleRecipes.get(0);
        return recipe;
    }

}
