/*
 * Hosts an EditRecipeDialog as a RecipeHolder. Whoever picks a recipe calls setRecipe, which opens
 * this scene and loads the recipe into the dialog. A delete button on the dialog removes the
 * recipe and closes the scene.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.editor.EditRecipeDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.RecipeHolder;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditRecipe extends GameplaySceneYio implements RecipeHolder{

    private EditRecipeDialog editRecipeDialog;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        editRecipeDialog = (EditRecipeDialog) uiFactory.getEditRecipeDialog()
                .setSize(0.9, 0.2)
                .setPosition(0, 0.2)
                .centerHorizontal()
                .setAnimation(AnimationYio.down_short);

        uiFactory.getButton()
                .setParent(editRecipeDialog)
                .setSize(0.4, 0.05)
                .alignRight()
                .alignTop()
                .setTouchOffset(0.05)
                .renderText("delete", BackgroundYio.red)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        editRecipeDialog.onDeleteButtonPressed();
                        // The dialog handles the deletion first, and then the scene closes itself,
                        // since there is nothing left to edit.
                        SceneEditRecipe.this.destroy();
                    }
                });
    }


    @Override
    public void setRecipe(Recipe recipe) {
        // create runs before the dialog is used, so setRecipe works even when the scene was not
        // open.
        create();

        editRecipeDialog.setRecipe(recipe);
    }


    /**
     * Accepts every recipe, with no filtering.
     */
    @Override
    public boolean recipeFilter(Recipe recipe) {
        return true;
    }


    /**
     * Always asks for the plus item alongside the recipes.
     */
    @Override
    public boolean needsPlusItem() {
        return true;
    }
}
