/*
 * A pooled entry in LogicClock's delay queue that holds a boolean signal and a countdown in ticks.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class LcItem implements ReusableYio {

    boolean state;
    int timer;


    @Override
    public void reset() {
        state = false;
        // -1 means idle: move leaves a negative timer alone, and isReady stays false.
        timer = -1;
    }


    void start(boolean state, int delay) {
        this.state = state;
        timer = delay;
    }


    void move() {
        // The countdown stops at 0, so an item stays ready until it is reset or started again.
        if (timer > 0) {
            timer--;
        }
    }


    boolean isReady() {
        return timer == 0;
    }

}
