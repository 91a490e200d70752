package yio.tro.bleentoro.game.debug;

import yio.tro.bleentoro.game.GameController;

/**
 * Base for the per-frame helpers of the debug game mode; ModeDebug moves its controller every
 * frame.
 */
public abstract class DebugController {

    protected GameController gameController;


    public DebugController(GameController gameController) {
        this.gameController = gameController;
    }


    public abstract void move();
}
