/*
 * Limits drawing to a shape in three steps that share GL state. begin makes the shape write 1 into
 * the cleared stencil without touching colour. The middle step makes later drawing pass only where
 * the stencil is 1. end turns the test off again.
 */
package yio.tro.bleentoro.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Stencil masking. begin(), then draw the mask shape, then batch.begin() and
 * continueAfterBatchBegin(): everything drawn until end(batch) shows only inside the mask.
 */
public class Masking {


    public static void begin() {
        Gdx.gl.glClearStencil(0);
        Gdx.gl.glClear(GL20.GL_STENCIL_BUFFER_BIT);
        Gdx.gl.glEnable(GL20.GL_STENCIL_TEST);
        Gdx.gl.glColorMask(false, false, false, false);
        Gdx.gl.glStencilMask(0xFF);
        // GL_ALWAYS with GL_REPLACE writes 1 wherever the mask shape covers, whatever was there
        // before.
        Gdx.gl.glStencilFunc(GL20.GL_ALWAYS, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_REPLACE, GL20.GL_REPLACE, GL20.GL_REPLACE);
    }


    public static void continueAfterBatchBegin() {
        Gdx.gl.glColorMask(true, true, true, true);
        // A zero write mask keeps the stencil unchanged while the masked content is drawn.
        Gdx.gl.glStencilMask(0x00);
        Gdx.gl.glStencilFunc(GL20.GL_EQUAL, 1, 0xFF);
        Gdx.gl.glStencilOp(GL20.GL_KEEP, GL20.GL_KEEP, GL20.GL_KEEP);
    }


    public static void end(SpriteBatch batch) {
        // Flushes first so the sprites still queued in the batch are tested against the mask
        // before it is disabled.
        batch.flush();
        // Restores full stencil writes, because the glClear in the next begin only clears the bits
        // that this mask allows.
        Gdx.gl.glStencilMask(0xFF);
        Gdx.gl.glDisable(GL20.GL_STENCIL_TEST);
    }
}
