/*
 * Draws a recipe's ingredient icons, an arrow and its output icons into an off-screen frame
 * buffer, then hands the RecipeView a flipped region of that buffer as its texture. Successive
 * calls stack their images vertically in one shared buffer, with currentRenderPos marking where
 * the next image starts. When the next image would pass the screen height, the buffer is disposed
 * and recreated, and drawing restarts at the top. renderRecipeView copies the view's render
 * metrics first, then runs beginRender, renderInternals and endRender in that order, because
 * drawing only lands in the buffer between its begin and end.
 */
package yio.tro.bleentoro.game.recipe;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RecipeRenderer {

    private SpriteBatch batch;
    private RecipeView recipeView;
    private RectangleYio position;
    private float itemSize;
    private float offset;
    private FrameBufferYio frameBuffer;


    public RecipeRenderer() {
        batch = new SpriteBatch();
        currentRenderPos = 0;
    }


    /**
     * Vertical pixel offset in the frame buffer where the next recipe image starts.
     */
    int currentRenderPos;
    TextureRegion background = GraphicsYio.loadTextureRegion("game/choose_mineral/item_background.png", false);
    /**
     * Running icon counter shared by renderItem and getIconTexture: composition slots come first,
     * then the arrow, then the outputs.
     */
    private int index;
    private TextureRegion arrow = GraphicsYio.loadTextureRegion("game/choose_mineral/arrow.png", true);


    public void renderRecipeView(RecipeView recipeView) {
        this.recipeView = recipeView;
        offset = recipeView.renderOffset;
        itemSize = recipeView.renderItemSize;
        position = recipeView.renderPosition;
        beginRender();
        renderInternals();
        endRender();
    }


    private void renderInternals() {
        batch.begin();
        int compositionSize = recipeView.recipe.getComposition().size();
        float countOffset = offset;
        // Ingredients start in the top row; with at most two ingredients and two outputs, the
        // single ingredient row is centred vertically instead.
        float verticalOffset = position.height - offset - itemSize;
        if (compositionSize <= 2 && recipeView.recipe.getOutput().size() == 2) {
            verticalOffset = position.height / 2 - itemSize / 2;
        }

        index = 0;
        // Ingredients are laid out two per row: after each odd i the x offset resets and y drops
        // by one item, so with 3 ingredients item 2 lands at (offset, top - itemSize).
        for (int i = 0; i < compositionSize; i++) {
            renderItem(countOffset, verticalOffset);
            countOffset += itemSize;
            if (i % 2 == 1) {
                countOffset = offset;
                verticalOffset -= itemSize;
            }
        }

        // The arrow column follows at most two ingredient columns and is centred vertically, e.g.
        // 3 ingredients puts it at offset + 2 * itemSize.
        countOffset = offset + Math.min(compositionSize, 2) * itemSize;
        verticalOffset = position.height / 2 - itemSize / 2;
        renderItem(countOffset, verticalOffset);
        countOffset += itemSize;
        if (recipeView.recipe.getOutput().size() == 1) {
            renderItem(countOffset, verticalOffset);
        } else {
            verticalOffset = position.height - offset - itemSize;
            renderItem(countOffset, verticalOffset);
            verticalOffset -= itemSize;
            renderItem(countOffset, verticalOffset);
        }

        batch.end();
    }


    private void renderItem(float horizontalOffset, float verticalOffset) {
        // drawFromCenter takes a centre point, so half an item is added; currentRenderPos shifts
        // the icon into this view's band of the buffer.
        GraphicsYio.drawFromCenter(batch, getIconTexture(index), itemSize / 2 + horizontalOffset, itemSize / 2 + verticalOffset + currentRenderPos, itemSize / 2);
        index++;
    }


    private TextureRegion getIconTexture(int pos) {
        Recipe recipe = recipeView.recipe;
        int compositionSize = recipe.getComposition().size();
        if (pos < compositionSize) {
            return GameRendersList.renderMinerals.getMineralTexture(((Mineral) recipe.getComposition().get(pos)).type, 2);
        }
        if (pos == compositionSize) {
            return arrow;
        }
        // Positions past the arrow map to outputs: pos compositionSize + 1 is output 0.
        return GameRendersList.renderMinerals.getMineralTexture(recipe.getOutputType(pos - compositionSize - 1), 2);
    }


    private void beginRender() {
        // If this image would not fit below the ones already drawn, start over in a fresh buffer.
        if (currentRenderPos + position.height > GraphicsYio.height) {
            currentRenderPos = 0;
            frameBuffer.dispose();
        }

        if (currentRenderPos == 0) {
            frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        }
        frameBuffer.begin();

        Matrix4 matrix4 = new Matrix4();
        int width = Gdx.graphics.getWidth();
        // width / width is integer 1, so height equals the screen height.
        int height = width / Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
        matrix4.setToOrtho2D(0, 0, width, height);
        batch.setProjectionMatrix(matrix4);

        // The background fills the whole buffer only once, when a fresh buffer is started.
        if (currentRenderPos == 0) {
            batch.begin();
            batch.draw(background, 0, 0, width, height);
            batch.end();
        }
    }


    private void endRender() {
        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();
        // The region is cut at currentRenderPos with the view's render size and flipped
        // vertically, since frame buffer textures are stored upside down relative to TextureRegion
        // coordinates.
        TextureRegion region = new TextureRegion(colorBufferTexture, 0, currentRenderPos, (int) (position.width), (int)position.height);
        region.flip(false, true);
        recipeView.textureRegion = region;
        // Adding one leaves a one-pixel row between consecutive images.
        currentRenderPos += region.getRegionHeight() + 1;

        frameBuffer.end();
    }
}
