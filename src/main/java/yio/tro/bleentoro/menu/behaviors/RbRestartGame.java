/*
 * Refreshes the game mode's loading controller, then restarts the current game.
 */
package yio.tro.bleentoro.menu.behaviors;

public class RbRestartGame extends Reaction{
    @Override
    public void reaction() {
        gameController.gameMode.updateLoadingController();
        gameController.gameMode.restartGame();
    }
}
