/*
 * Lazily created singleton that puts the running game into editor mode, saves it to a temporary
 * preferences key and loads it back. initialize drops the instance, so the next getInstance builds
 * a fresh one.
 */
package yio.tro.bleentoro.game.debug;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.behaviors.Reaction;

public class OpenInEditorManager {

    private static OpenInEditorManager instance = null;
    public static final String PREFS = "bleentoro.temp_oiem";

    public static void initialize() {
        instance = null;
    }


    public static OpenInEditorManager getInstance() {
        if (instance == null)
            instance = new OpenInEditorManager();
        return instance;
    }


    public void perform(YioGdxGame yioGdxGame) {
        if (yioGdxGame.isGamePaused()) return; // during game
        yioGdxGame.gameController.setGameMode(GameMode.modeEditor);
        SaveSystem saveSystem = yioGdxGame.getSaveSystem();
        Reaction.rbPauseMenu.performReactActions(yioGdxGame.menuControllerYio);
        // Saves and then reloads under the same PREFS key, so the game is rebuilt from its own
        // snapshot after the mode change.
        saveSystem.saveGame(PREFS);
        saveSystem.loadGame(2, PREFS);
    }
}
