/*
 * Shared base for production building renders; it adds a recipe icon drawn over the building.
 * Subclasses call renderRecipe from their roof pass. renderRecipe stores the building, its recipe
 * view and its fade factor in fields that checkToRenderBorder then reads, so those fields only
 * have meaning during that call.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.recipe.RecipeView;
import yio.tro.bleentoro.stuff.GraphicsYio;

public abstract class RenderAbstractProductionBuilding extends GameRenderBuilding{

    private AbstractProductionBuilding productionBuilding;
    private float factor;
    private RecipeView recipeView;


    protected void renderRecipe(AbstractProductionBuilding productionBuilding) {
        if (!productionBuilding.hasRecipe()) return;
        // Nothing is drawn when no recipe is set or when zoom quality is below 1.
        if (getCurrentZoomQuality() < 1) return;
        this.productionBuilding = productionBuilding;
        recipeView = productionBuilding.recipeView;
        factor = productionBuilding.recipeFactor.get();
        // Alpha is changed only while the icon fades in or out, and is restored to 1 afterwards.
        if (factor < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, factor);
        }
        checkToRenderBorder();
        GraphicsYio.drawByRectangle(batchMovable, recipeView.textureRegion, productionBuilding.recipePosition);
        if (factor < 1) {
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void checkToRenderBorder() {
        // The border is drawn before the icon, at plain borderThickness with no zoom scaling.
        if (productionBuilding.getCurrentHorizontalNumber() > 1) return;

        GraphicsYio.renderBorder(batchMovable, gameView.blackPixel,
                productionBuilding.recipePosition, GraphicsYio.borderThickness);
    }
}
