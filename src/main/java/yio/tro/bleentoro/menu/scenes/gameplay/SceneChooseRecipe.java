/*
 * Recipe picker scene: a dialog of recipes for a RecipeHolder, refreshed at level end and whenever
 * a holder is assigned. Closing it clears the selection in the objects layer.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.ChooseRecipeDialog;
import yio.tro.bleentoro.menu.elements.gameplay.choose_recipe.RecipeHolder;

public class SceneChooseRecipe extends GameplaySceneYio{

    public ChooseRecipeDialog chooseRecipeDialog;

    @Override
    protected void initialize() {
        initDefaultCloseButton();

        chooseRecipeDialog = (ChooseRecipeDialog) uiFactory.getChooseRecipeDialog()
                .setPosition(0, 0.08, 0.8, 0.6)
                .centerHorizontal()
                .setAnimation(AnimationYio.down_short)
                .setAppearParameters(3, 2);
        chooseRecipeDialog.setDestroyParameters(1, 4);
    }


    @Override
    public void onLevelCreationEnd() {
        chooseRecipeDialog.prepareTextures();
        updateDialog();
    }


    @Override
    public void makeExpensiveLoadingStep(int step) {

    }


    public void updateDialog() {
        // Passes a null holder, so what gets listed is decided by the dialog's updateItems.
        updateDialog(null);
    }


    public void updateDialog(RecipeHolder recipeHolder) {
        chooseRecipeDialog
                .updateItems(recipeHolder)
                .updateMetrics()
                .updateItemTextures()
                .resetScrollPosition();
    }


    public void setRecipeHolder(RecipeHolder recipeHolder) {
        // Stores the holder in the dialog and rebuilds the list for it right away.
        chooseRecipeDialog.setRecipeHolder(recipeHolder);
        updateDialog(recipeHolder);
    }


    @Override
    protected void onDestroy() {
        // Runs the base cleanup first, then clears the current object selection.
        super.onDestroy();
        yioGdxGame.gameController.objectsLayer.deselect();
    }


}
