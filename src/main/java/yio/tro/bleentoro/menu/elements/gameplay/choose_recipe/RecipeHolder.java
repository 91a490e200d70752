/*
 * Declares a recipe setter, a per-recipe filter test and a plus-item flag for one holder.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_recipe;

import yio.tro.bleentoro.game.recipe.Recipe;

public interface RecipeHolder {

    boolean needsPlusItem();

    void setRecipe(Recipe recipe);

    boolean recipeFilter(Recipe recipe);
}
