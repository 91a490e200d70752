/*
 * Custom mode, which creates no objects itself and restarts by reloading the game through the save
 * system rather than generating a new map.
 */
package yio.tro.bleentoro.game.game_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class ModeCustom extends GameMode {

    public ModeCustom(GameController gameController) {
        super(gameController);
    }


    @Override
    protected String getNameKey() {
        return "game_mode_custom";
    }


    @Override
    public int getIndex() {
        return 3;
    }


    @Override
    public void createGameObjects() {

    }


    /**
     * Returns true so callers treat the reload in restartGame as a working restart.
     */
    @Override
    public boolean isRestartSupported() {
        return true;
    }


    @Override
    public void restartGame() {
        // Restart reads GameRules.loadedSlotKey at call time, so whatever key it holds then
        // decides which saved game comes back; the first argument is passed through unchanged.
        gameController.yioGdxGame.getSaveSystem().loadGame(5, GameRules.loadedSlotKey);
    }


    @Override
    public void move() {

    }


    @Override
    public boolean isGameLost() {
        return false;
    }


    @Override
    public boolean isGameWon() {
        return false;
    }


    @Override
    public void createAfterGameScene() {

    }


    @Override
    public void onGameObjectBuilt(GameObject gameObject) {

    }


    @Override
    public void onObjectSelected(GameObject selectedObject) {

    }


    @Override
    public void onObjectDeselected(GameObject previouslySelectedObject) {

    }


    @Override
    public void onGameResumed() {

    }
}
