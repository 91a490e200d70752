package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;

public class RbPauseMenu extends Reaction {
    @Override
    public void reaction() {
        // Pauses, drops the selection and returns to build mode, hides the field, then lets the
        // game mode pick its pause menu (the editor has its own).
        yioGdxGame.setGamePaused(true);
        gameController.onEscapedToPauseMenu();
        yioGdxGame.gameView.destroy();
        gameController.gameMode.createPauseMenu();
    }
}
