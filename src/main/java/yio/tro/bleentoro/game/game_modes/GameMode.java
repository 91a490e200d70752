/*
 * Defines the game-mode contract and keeps a static registry of one instance per mode. createModes
 * builds the registry list first and then each mode, whose constructor appends itself, so the list
 * order is sandbox, campaign, editor, custom, debug. getGameModeByIndex searches that list by
 * getIndex and falls back to the first entry. updateLoadingController must run before any mode
 * uses loadingController, since it stays null until then.
 */
package yio.tro.bleentoro.game.game_modes;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class GameMode implements SavableYio {

    /**
     * Null until createModes runs; constructing a mode earlier would throw a NullPointerException
     * in the constructor.
     */
    private static ArrayList<GameMode> allGameModes;
    public static ModeCustom modeCustom;
    public static ModeSandbox modeSandbox;
    public static ModeCampaign modeCampaign;
    public static ModeEditor modeEditor;
    public static ModeDebug modeDebug;
    GameController gameController;
    protected LoadingController loadingController;


    public GameMode(GameController gameController) {
        this.gameController = gameController;
        allGameModes.add(this);
    }


    public void updateLoadingController() {
        loadingController = gameController.yioGdxGame.loadingController;
    }


    public static void createModes(GameController model) {
        // Replaces the list before constructing modes because each constructor adds itself to it;
        // a second call rebuilds the list and every static field.
        allGameModes = new ArrayList<>();

        modeSandbox = new ModeSandbox(model);
        modeCampaign = new ModeCampaign(model);
        modeEditor = new ModeEditor(model);
        modeCustom = new ModeCustom(model);
        modeDebug = new ModeDebug(model);
    }


    public static GameMode getGameModeByIndex(int index) {
        for (GameMode gameMode : allGameModes) {
            if (gameMode.getIndex() == index) return gameMode;
        }

        // Example: with indices 1 to 5 in use, index 0 or 9 matches nothing and yields
        // modeSandbox, the first one added.
        System.out.println("GameMode.getGameModeByIndex: returning default game mode");
        return allGameModes.get(0);
    }


    public String getName() {
        return LanguagesManager.getInstance().getString(getNameKey());
    }


    protected abstract String getNameKey();


    public abstract void createGameObjects();


    public abstract int getIndex();


    public abstract void restartGame();


    public abstract void move();


    public abstract boolean isGameLost();


    public abstract boolean isGameWon();


    public abstract void onObjectSelected(GameObject selectedObject);


    public abstract void onObjectDeselected(GameObject previouslySelectedObject);


    public abstract void createAfterGameScene();


    public abstract void onGameResumed();


    public abstract void onGameObjectBuilt(GameObject gameObject);


    /**
     * Default is just the localized mode name; ModeCampaign appends level details.
     */
    public String getSaveSlotTitle() {
        return getName();
    }


    public boolean isAutoSaveAllowed() {
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {

    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {

    }


    /**
     * False by default; ModeCampaign, ModeCustom and ModeSandbox override it to true.
     */
    public boolean isRestartSupported() {
        return false;
    }


    public SceneYio getSpecialScene() {
        return null;
    }


    public void createPauseMenu() {
        Scenes.pauseMenu.create();
    }
}
