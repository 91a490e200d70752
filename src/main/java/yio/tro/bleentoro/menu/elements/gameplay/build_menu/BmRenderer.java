/*
 * Draws each tab of the construction menu once into an off-screen frame buffer: the background
 * image first, then the tab's labels and button icons at their tab-local positions. A flipped
 * region of each buffer then becomes the tab's texture. The buffers stay alive as long as their
 * textures are in use, and they are released at the start of the next renderAllTabs.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Bakes every construction menu tab (background, title, buttons) into its own texture.
 */
public class BmRenderer {

    ConstructionMenu constructionMenu;
    private SpriteBatch batch;
    private FrameBufferYio frameBuffer;
    TextureRegion background;
    RectangleYio tabPosition;
    /**
     * Buffers that back the tab textures currently in use.
     */
    ArrayList<FrameBufferYio> usedBuffers;


    public BmRenderer(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;
        batch = new SpriteBatch();
        background = GraphicsYio.loadTextureRegion("game/build_menu/background.png", false);
        usedBuffers = new ArrayList<>();
    }


    public void renderAllTabs() {
        // the old tab textures live in these buffers, and every tab gets a new texture below
        for (FrameBufferYio usedBuffer : usedBuffers) {
            usedBuffer.dispose();
        }
        usedBuffers.clear();

        // Each tab gets its own buffer, in tab order.
        for (BmTab bmTab : constructionMenu.tabs) {
            renderTab(bmTab);
        }
    }


    private void renderTab(BmTab bmTab) {
        beginRender();
        renderInternals(bmTab);
        endRender(bmTab);
    }


    private void renderInternals(BmTab bmTab) {
        batch.begin();
        // Labels are drawn before buttons, both in tab-local coordinates, which the 1:1 projection
        // set in beginRender maps straight to buffer pixels.
        for (BmLabel bmLabel : bmTab.labels) {
            constructionMenu.titleFont.draw(batch, bmLabel.text, bmLabel.position.x, bmLabel.position.y);
        }
        for (BmButton bmButton : bmTab.buttons) {
            GraphicsYio.drawByRectangle(batch, bmButton.textureRegion, bmButton.position);
        }
        batch.end();
    }


    private void beginRender() {
        tabPosition = constructionMenu.defaultTabPosition;
        // Each buffer covers the whole screen size, with no depth buffer; linear filtering smooths
        // the texture when it is scaled.
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frameBuffer.begin();

        int w = Gdx.graphics.getWidth();
        int h = Gdx.graphics.getHeight();
        Matrix4 matrix = new Matrix4();
        matrix.setToOrtho2D(0, 0, w, h);
        batch.setProjectionMatrix(matrix);

        batch.begin();
        // Fills the whole buffer with the background, stretched, before anything else is drawn.
        batch.draw(background, 0, 0, w, h);
        batch.end();
    }


    private void endRender(BmTab bmTab) {
        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();
        // frame buffer textures are upside down relative to screen drawing
        TextureRegion tabTexture = new TextureRegion(colorBufferTexture, (int) tabPosition.width, (int) tabPosition.height);
        tabTexture.flip(false, true);
        bmTab.setTextureRegion(tabTexture);
        // The buffer is not disposed here, because the tab's texture still points at it.
        frameBuffer.end();
        usedBuffers.add(frameBuffer);
    }
}
