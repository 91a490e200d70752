package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbMainMenu extends Reaction {
    @Override
    public void reaction() {
        // Leaving a game: it is paused and its view shrinks away before the main menu appears.
        // Before the first level there may be no game view yet.
        yioGdxGame.setGamePaused(true);
        if (yioGdxGame.gameView != null) {
            yioGdxGame.gameView.destroy();
        }
        Scenes.mainMenu.create();
    }
}
