/*
 * Holds a recipe together with its on-screen size and three-times-larger render metrics;
 * RecipeRenderer reads those metrics to draw the recipe and stores the resulting image in
 * textureRegion.
 */
package yio.tro.bleentoro.game.recipe;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.stuff.RectangleYio;

public class RecipeView {
    public Recipe recipe;
    public RectangleYio position, renderPosition;
    public TextureRegion textureRegion;
    public float itemSize, offset;
    public float renderItemSize;
    public float renderOffset;


    public RecipeView(Recipe recipe, float itemSize) {
        this.recipe = recipe;
        position = new RectangleYio();
        renderPosition = new RectangleYio();
        textureRegion = null;
        this.itemSize = itemSize;
        offset = itemSize / 5;
    }


    public void updatePositionByRecipe() {
        int compositionSize = recipe.getComposition().size();
        // Compact layout is one row of ingredients, arrow and output, e.g. 2 ingredients gives
        // width 2 * offset + 4 * itemSize; any other recipe uses a fixed 4 by 2 item grid.
        if (compositionSize <= 2 && recipe.getOutput().size() == 1) {
            position.width = 2 * offset + (compositionSize + 2) * itemSize;
            position.height = 2 * offset + itemSize;
        } else {
            position.width = 2 * offset + 4 * itemSize;
            position.height = 2 * offset + 2 * itemSize;
        }
    }


    public void updateRenderMetrics() {
        // Rendering at three times the display size gives the frame buffer image more pixels than
        // it is shown with.
        float renderQuality = 3;
        renderPosition.width = position.width * renderQuality;
        renderPosition.height = position.height * renderQuality;
        renderItemSize = itemSize * renderQuality;
        renderOffset = offset * renderQuality;
    }
}
