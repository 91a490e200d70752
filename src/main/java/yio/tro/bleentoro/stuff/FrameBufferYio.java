package yio.tro.bleentoro.stuff;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

public class FrameBufferYio extends FrameBuffer {

    public FrameBufferYio(Pixmap.Format format, int width, int height, boolean hasDepth) {
        super(format, width, height, hasDepth);
    }


    public static FrameBufferYio getInstance(Pixmap.Format format, int width, int height, boolean hasDepth) {
        return new FrameBufferYio(format, width, height, hasDepth);
    }


    /**
     * Callers take the colour texture and then dispose the buffer, so disposing frees only the frame
     * buffer itself; the texture stays with whoever took it.
     */
    @Override
    protected void disposeColorTexture(Texture colorTexture) {
    }
}
