/*
 * Pools screen-sized RGB565 frame buffers by quality level. getFrameBuffer hands out the first
 * free holder of matching quality, or creates and records a new one, and clear marks every holder
 * free so the next round of requests reuses them.
 */
package yio.tro.bleentoro.game.view.ground_cache;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.FrameBufferYio;

public class FbCacheManager {

    ArrayList<FbCacheHolder> holders;


    public FbCacheManager() {

        holders = new ArrayList<>();

    }


    /**
     * Holders keep their buffers, so later getFrameBuffer calls reuse them instead of allocating.
     */
    void clear() {
        for (FbCacheHolder holder : holders) {
            holder.free = true;
        }
    }


    FrameBufferYio getFrameBuffer(int quality) {
        for (FbCacheHolder holder : holders) {
            if (holder.canBeUsed(quality)) {
                holder.free = false;
                return holder.frameBuffer;
            }
        }

        FbCacheHolder element = new FbCacheHolder();
        element.frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        element.free = false;
        element.quality = quality;
        Yio.addToEndByIterator(holders, element);

        return element.frameBuffer;
    }
}
