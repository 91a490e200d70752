package yio.tro.bleentoro.game.view.ground_cache;

import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * A run of ground blocks, from startIndex (inclusive) to endIndex (exclusive), rendered in one
 * step of the ground cache update.
 */
public class GcSequence implements ReusableYio {

    int startIndex;
    int endIndex;


    public GcSequence() {
        reset();
    }


    @Override
    public void reset() {
        startIndex = 0;
        endIndex = 0;
    }
}
