/*
 * Throttles how often liquid impulses are shown: after one visible impulse, every impulse passed
 * in is hidden until move has been called 30 times.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;

public class ImpulseSilencer {

    /**
     * Number of move calls to wait before another impulse may stay visible.
     */
    public static final int VISIBLE_IMPULSE_DELAY = 30;
    int counter;

    public ImpulseSilencer() {
        reset();
    }

    void execute(LiquidImpulse impulse) {
        if (counter == 0) { // show impulse
            counter = VISIBLE_IMPULSE_DELAY;
        } else { // don't show impulse
            impulse.setVisible(false);
        }
    }

    void reset() {
        counter = 0; // show next impulse
    }

    void move() {
        if (counter > 0) counter--;
    }

}
