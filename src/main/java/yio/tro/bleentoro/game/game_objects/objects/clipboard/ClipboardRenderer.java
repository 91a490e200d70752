/*
 * Draws the game view into an offscreen frame buffer so that a copied region becomes a preview
 * image for the clipboard manager. render reads the manager's current selection and movable batch,
 * then begin points the batch's projection at an orthographic view whose origin is the selection's
 * corner, renderInternals asks the game view to draw, and end cuts a selection-sized region from
 * the buffer texture, hands it to the manager and restores the batch projection. The three steps
 * must run in this order, because end restores the projection that begin saved and closes the
 * buffer that begin opened.
 */
package yio.tro.bleentoro.game.game_objects.objects.clipboard;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class ClipboardRenderer {

    private SpriteBatch batch;
    GameClipboardManager clipboardManager;
    private int orthoWidth;
    private RectangleYio selection;
    private FrameBufferYio frameBuffer;
    private Matrix4 defMatrix;
    private int orthoHeight;


    public ClipboardRenderer(GameClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
        // The buffer is created once, with the screen size at construction time.
        frameBuffer = FrameBufferYio.getInstance(
                Pixmap.Format.RGB565,
                Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(),
                false
        );
    }


    public void render() {
        selection = clipboardManager.selection;
        batch = clipboardManager.objectsLayer.gameController.yioGdxGame.gameView.batchMovable;
        begin();
        renderInternals();
        end();
    }


    private void begin() {
        frameBuffer.begin();
        // SpriteBatch keeps its own projection matrix and setProjectionMatrix overwrites it, so
        // without cpy the saved value would change along with it and could not be restored.
        defMatrix = batch.getProjectionMatrix().cpy();
        Matrix4 matrix4 = new Matrix4();
        orthoWidth = (int) GraphicsYio.width;
        orthoHeight = (int) GraphicsYio.height;
        // The view starts at the selection's corner, so the selected area lands at the buffer
        // origin (0, 0), which is where end cuts the preview from.
        matrix4.setToOrtho2D(selection.x, selection.y, orthoWidth, orthoHeight);
        batch.setProjectionMatrix(matrix4);
    }


    private void renderInternals() {
        clipboardManager.objectsLayer.gameController.yioGdxGame
                .gameView.renderForClipboard();
    }


    private void end() {
        Texture texture = frameBuffer.getColorBufferTexture();
        TextureRegion textureRegion = new TextureRegion(
                texture,
                0,
                0,
                (int) selection.width,
                (int) selection.height
        );
        clipboardManager.setPreview(textureRegion);
        // Frame buffer textures come out upside down, so the region is flipped vertically; the
        // manager holds this same region object, so its preview is flipped as well.
        textureRegion.flip(false, true);
        batch.setProjectionMatrix(defMatrix);
        frameBuffer.end();
    }
}
