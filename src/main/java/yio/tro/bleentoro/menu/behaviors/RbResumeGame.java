/*
 * Returns to play: shows the game view, rebuilds the in-game overlay, unpauses, then tells the
 * game mode it resumed.
 */
package yio.tro.bleentoro.menu.behaviors;

public class RbResumeGame extends Reaction{
    @Override
    public void reaction() {
        yioGdxGame.gameView.appear();
        gameController.createMenuOverlay();
        yioGdxGame.setGamePaused(false);
        gameController.gameMode.onGameResumed();
    }
}
