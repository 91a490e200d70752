package yio.tro.bleentoro.game.touch_modes.copy_paste;

import yio.tro.bleentoro.game.GameController;

/**
 * Same selection as TouchModeCut, but the originals stay on the field.
 */
public class TouchModeCopy extends TouchModeCut {

    public TouchModeCopy(GameController gameController) {
        super(gameController);
    }


    @Override
    protected boolean isCutting() {
        return false;
    }
}
