/*
 * Wraps one frame buffer with a quality tag and a free flag; it is reusable only while free and at
 * exactly the requested quality.
 */
package yio.tro.bleentoro.game.view.ground_cache;

import yio.tro.bleentoro.stuff.FrameBufferYio;

public class FbCacheHolder {

    FrameBufferYio frameBuffer;
    boolean free;
    int quality;


    public FbCacheHolder() {
        frameBuffer = null;
        free = true;
        quality = 0;
    }


    boolean canBeUsed(int desiredQuality) {
        if (!free) return false;
        return quality == desiredQuality;
    }
}
