/*
 * Draws one recipe row into an off-screen texture so the list can show each row as a single image.
 * A sample item is sized with setSize, measured with updateMetrics, and then renderTexture draws
 * the background and one centred line of icons into a new frame buffer. The item owns that buffer
 * until disposeTexture. The dialog's list rows never call renderTexture: they borrow regions, and
 * updatePosition places them each frame from the dialog's view position, their delta and the
 * scroll hook.
 */
package yio.tro.bleentoro.menu.elements.gameplay.choose_recipe;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * One row of the recipe chooser. A sample item (held by CrdTextureManager) renders its recipe
 * into its own texture: inputs, arrow, outputs in one centred line; a null recipe gives the "+"
 * row. Rows shown in the dialog borrow the sample textures. position is the row on screen (touch
 * and selection area), renderPosition the slightly lower texture inside it.
 */
public class CrdItem {

    ChooseRecipeDialog chooseRecipeDialog;
    public Recipe recipe;
    public FactorYio selectionFactor;
    RectangleYio position;
    RectangleYio renderPosition;
    PointYio delta;
    /**
     * Texture size in pixels, set by setSize; it is separate from position, which is the row on
     * screen.
     */
    float width, height;
    float iconSize;
    float iconStep;
    TextureRegion textureRegion;
    /**
     * Null whenever the item has no texture of its own; it is created in renderTexture and freed
     * in disposeTexture.
     */
    FrameBufferYio frameBuffer;


    public CrdItem(ChooseRecipeDialog chooseRecipeDialog) {
        this.chooseRecipeDialog = chooseRecipeDialog;
        recipe = null;
        selectionFactor = new FactorYio();
        position = new RectangleYio();
        renderPosition = new RectangleYio();
        delta = new PointYio();
        textureRegion = null;
        frameBuffer = null;
    }


    public void setRecipe(Recipe recipe) {
        this.recipe = recipe;
    }


    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }


    /**
     * Icons are as big as the height allows, unless seven of them (four inputs, arrow, two
     * outputs) would not fit in the width.
     */
    public void updateMetrics() {
        // Example: width 600 and height 97 give min(67.9, 75) = 67.9, with a step of about 74.7
        // between icon centres.
        iconSize = Math.min(0.7f * height, width / 8);
        iconStep = 1.1f * iconSize;
    }


    private int getNumberOfIcons() {
        if (recipe == null) return 1;
        // Inputs, one arrow, then outputs; the "+" row counts as one icon.
        return recipe.getComposition().size() + 1 + recipe.getOutput().size();
    }


    public void renderTexture() {
        // Sizes are truncated to whole pixels, and a zero or negative size still yields a 1 by 1
        // buffer.
        int w = Math.max(1, (int) width);
        int h = Math.max(1, (int) height);
        // Any earlier buffer is freed first, so rendering again does not leave the old one
        // allocated.
        disposeTexture();
        // RGB565 has no alpha, so the background drawn across the whole buffer is what fills the
        // row.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, w, h, false);
        frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frameBuffer.begin();

        SpriteBatch batch = chooseRecipeDialog.textureBatch;
        Matrix4 matrix = new Matrix4();
        // The projection maps batch coordinates directly to texture pixels, with the origin at the
        // bottom left.
        matrix.setToOrtho2D(0, 0, w, h);
        batch.setProjectionMatrix(matrix);
        batch.begin();
        batch.draw(chooseRecipeDialog.itemBackground, 0, 0, w, h);
        renderIcons(batch);
        batch.end();

        frameBuffer.end();
        // frame buffer textures are upside down relative to screen drawing
        textureRegion = new TextureRegion(frameBuffer.getColorBufferTexture(), w, h);
        textureRegion.flip(false, true);
    }


    void disposeTexture() {
        if (frameBuffer == null) return;
        frameBuffer.dispose();
        // The region is cleared along with the buffer, so this item never returns a region of a
        // freed buffer.
        frameBuffer = null;
        textureRegion = null;
    }


    private void renderIcons(SpriteBatch batch) {
        // Centres the icon line on the width. Example: with width 100, three icons and a step of
        // 10, the icon centres are 40, 50 and 60.
        float x = width / 2 - (getNumberOfIcons() - 1) * iconStep / 2;
        float y = height / 2;
        // drawFromCenter is given half the icon size.
        float r = iconSize / 2;

        if (recipe == null) {
            GraphicsYio.drawFromCenter(batch, chooseRecipeDialog.plusIcon, x, y, r);
            return;
        }

        for (Mineral mineral : recipe.getComposition()) {
            GraphicsYio.drawFromCenter(batch, getMineralTexture(mineral.type), x, y, r);
            x += iconStep;
        }
        GraphicsYio.drawFromCenter(batch, chooseRecipeDialog.arrowIcon, x, y, r);
        x += iconStep;
        for (int type : recipe.getOutput()) {
            GraphicsYio.drawFromCenter(batch, getMineralTexture(type), x, y, r);
            x += iconStep;
        }
    }


    private TextureRegion getMineralTexture(int type) {
        return GameRendersList.renderMinerals.getMineralTexture(type, 2);
    }


    void updatePosition() {
        float itemHeight = chooseRecipeDialog.itemHeight;
        position.x = chooseRecipeDialog.getViewPosition().x + delta.x;
        // Adding the dialog's hook makes the row follow the scroll.
        position.y = chooseRecipeDialog.getViewPosition().y + delta.y + chooseRecipeDialog.hook;
        position.width = chooseRecipeDialog.getViewPosition().width;
        position.height = itemHeight;
        // The texture is 97% of the row height and sits at the row's bottom, leaving a thin strip
        // above it.
        renderPosition.set(position.x, position.y, position.width, 0.97f * itemHeight);
    }


    boolean isTouched(PointYio touchPoint) {
        return position.isPointInside(touchPoint);
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isVisible() {
        RectangleYio view = chooseRecipeDialog.getViewPosition();
        // Only the vertical overlap with the dialog is checked, and a row that just touches an
        // edge still counts as visible.
        if (position.y + position.height < view.y) return false;
        if (position.y > view.y + view.height) return false;
        return true;
    }


    public RectangleYio getPosition() {
        return position;
    }


    public RectangleYio getRenderPosition() {
        return renderPosition;
    }


    public TextureRegion getTextureRegion() {
        return textureRegion;
    }


    @Override
    public String toString() {
        return "[CrdItem: " + recipe + "]";
    }
}
