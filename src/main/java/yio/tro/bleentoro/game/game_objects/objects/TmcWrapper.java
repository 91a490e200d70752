/*
 * Poolable holder that pairs a mineral with an optional output way point and a lock flag. set
 * starts the lock when given a positive frame count, move advances a RepeatYio countdown only
 * while locked, and the countdown's action clears the lock.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class TmcWrapper implements ReusableYio {

    Mineral mineral;
    WayPoint output;
    boolean  locked;
    RepeatYio<TmcWrapper> countDownFree;


    public TmcWrapper() {
        initRepeats();
    }


    private void initRepeats() {
        // The countdown's only action is to unlock this wrapper.
        countDownFree = new RepeatYio<TmcWrapper>(this, 0) {
            @Override
            public void performAction() {
                TmcWrapper.this.onCountDownReachedZero();
            }
        };
    }


    @Override
    public void reset() {
        mineral = null;
        output = null;
        locked = false;
        countDownFree.resetCountDown();
    }


    /**
     * The output is cleared on each set; with a count of 0 or less the wrapper stays unlocked and
     * the countdown is not touched.
     */
    public void set(Mineral mineral, int lockFrameCount) {
        this.mineral = mineral;
        output = null;

        if (lockFrameCount > 0) {
            locked = true;
            countDownFree.setCountDown(lockFrameCount);
        } else {
            locked = false;
        }
    }


    public void setOutput(WayPoint output) {
        this.output = output;
    }


    public Mineral getMineral() {
        return mineral;
    }


    public boolean isLocked() {
        return locked;
    }


    public WayPoint getOutput() {
        return output;
    }


    /**
     * The countdown advances only while locked, so an unlocked wrapper does no work per frame.
     */
    public void move() {
        if (locked) {
            countDownFree.move();
        }
    }


    private void onCountDownReachedZero() {
        locked = false;
    }

}
