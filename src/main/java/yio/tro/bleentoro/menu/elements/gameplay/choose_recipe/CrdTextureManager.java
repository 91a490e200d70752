/*
 * Keeps one pre-rendered sample item per recipe for the choose-recipe dialog and hands out each
 * item's texture by recipe. prepare rebuilds the whole list from the recipe manager's possible
 * recipes. The onRecipe callbacks keep the list in step when a single recipe is changed, removed
 * or created. Items are matched by reference, so callers must pass the same Recipe object the list
 * was built from.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_recipe;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.recipe.Recipe;

public class CrdTextureManager {

    /**
     * Sample items, each tied to one recipe; lookups scan this list in order and stop at the first
     * match.
     */
    ArrayList<CrdItem> sampleItems;
    ChooseRecipeDialog chooseRecipeDialog;


    public CrdTextureManager(ChooseRecipeDialog chooseRecipeDialog) {
        this.chooseRecipeDialog = chooseRecipeDialog;
        sampleItems = new ArrayList<>();
    }


    public void prepare() {
        sampleItems.clear();
        for (Recipe recipe : chooseRecipeDialog.getGameController().objectsLayer.recipeManager.possibleRecipes) {
            CrdItem crdItem = new CrdItem(chooseRecipeDialog);
            crdItem.setRecipe(recipe);
            sampleItems.add(crdItem);
        }
        // Every item is sized and measured in one pass before any texture is rendered in the next
        // pass.
        for (CrdItem sampleItem : sampleItems) {
            setItemSize(sampleItem);
            sampleItem.updateMetrics();
        }
        for (CrdItem sampleItem : sampleItems) {
            sampleItem.renderTexture();
        }
    }


    private void showDebugInfoInConsole() {
        Yio.safeSay("CrdTextureManager.prepare");
        for (CrdItem sampleItem : sampleItems) {
            Yio.safeSay("sampleItem.recipe = " + sampleItem.recipe);
        }
        Yio.safeSay(" ");
    }


    /**
     * Width follows the dialog, and height is 97% of the dialog's item height, e.g. an itemHeight
     * of 0.1 gives 0.097.
     */
    private void setItemSize(CrdItem sampleItem) {
        sampleItem.setSize(
                chooseRecipeDialog.getPosition().width,
                0.97f * chooseRecipeDialog.itemHeight
        );
    }


    public void onRecipeChanged(Recipe recipe) {
        for (CrdItem sampleItem : sampleItems) {
            // Only the first item holding this exact recipe object is refreshed.
            if (sampleItem.recipe != recipe) continue;
            sampleItem.updateMetrics();
            sampleItem.renderTexture();
            break;
        }
    }


    public void onRecipeRemoved(Recipe recipe) {
        for (int i = 0; i < sampleItems.size(); i++) {
            CrdItem crdItem = sampleItems.get(i);
            if (crdItem.recipe != recipe) continue;
            // The loop breaks right after the removal, so the shifted indices are never read.
            Yio.removeByIterator(sampleItems, crdItem);
            break;
        }
    }


    public void onRecipeCreated(Recipe recipe) {
        CrdItem crdItem = new CrdItem(chooseRecipeDialog);
        crdItem.setRecipe(recipe);
        sampleItems.add(crdItem);
        setItemSize(crdItem);
        crdItem.updateMetrics();
    }


    public TextureRegion getTexture(Recipe recipe) {
        for (CrdItem sampleItem : sampleItems) {
            if (sampleItem.recipe == recipe) {
                return sampleItem.getTextureRegion();
            }
        }

        // Null when no item holds this recipe object.
        return null;
    }
}
