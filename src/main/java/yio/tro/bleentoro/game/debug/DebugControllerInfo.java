/*
 * Debug controller that sets an empty info string at construction and does nothing when moved.
 */
package yio.tro.bleentoro.game.debug;

import yio.tro.bleentoro.game.GameController;

public class DebugControllerInfo extends DebugController{

    String infoString;

    public DebugControllerInfo(GameController gameController) {
        super(gameController);
        infoString = "";
    }


    @Override
    public void move() {

    }
}
