package yio.tro.bleentoro.game.loading;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.loading_processes.AbstractLoadingProcess;
import yio.tro.bleentoro.game.loading.loading_processes.AlpList;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * Builds a level with the loading process of the given type (LoadingParameters.TYPE_*).
 * applyLoadingScreen shows the loading scene first and does the work over the next frames in
 * move(); startInstantly does it all at once. Either way the level is generated, the rules and
 * scenario applied, the expensive steps made (the game view appears on the last one) and the game
 * overlay shown.
 */
public class LoadingController {

    public static final int EXPENSIVE_STEPS = 5;
    public static final int FRAMES_BEFORE_START = 3;

    public YioGdxGame yioGdxGame;
    ArrayList<LoadingListener> listeners;
    boolean inProgress;
    boolean levelCreated;
    int type;
    LoadingParameters loadingParameters;
    int frameCounter;
    int stepIndex;


    public LoadingController(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
        listeners = new ArrayList<>();
        inProgress = false;
        AlpList.initialize(this); // the processes of an earlier game would load into its controller
    }


    public void applyLoadingScreen(int type, LoadingParameters loadingParameters) {
        this.type = type;
        this.loadingParameters = loadingParameters;
        yioGdxGame.setGamePaused(true);
        if (yioGdxGame.gameView != null) {
            yioGdxGame.gameView.destroy();
        }
        Scenes.loadingScreen.create();
        inProgress = true;
        levelCreated = false;
        frameCounter = 0;
        stepIndex = 0;
    }


    /**
     * Called every frame. The loading scene gets a few frames to show, then the level is created in
     * one frame and each expensive step takes one more frame.
     */
    public void move() {
        if (!inProgress) return;
        try {
            moveLoading();
        } catch (RuntimeException exception) {
            inProgress = false; // a failed load ends, so YioGdxGame reports it once
            throw exception;
        }
    }


    private void moveLoading() {
        frameCounter++;
        if (frameCounter < FRAMES_BEFORE_START) return;

        if (!levelCreated) {
            createLevel(type, loadingParameters);
            levelCreated = true;
            return;
        }

        if (stepIndex < EXPENSIVE_STEPS) {
            makeExpensiveLoadingStep(stepIndex);
            stepIndex++;
            return;
        }

        finishLoading();
    }


    public void startInstantly(int type, LoadingParameters loadingParameters) {
        createLevel(type, loadingParameters);
        for (int i = 0; i < EXPENSIVE_STEPS; i++) {
            makeExpensiveLoadingStep(i);
        }
        finishLoading();
    }


    /**
     * The tree steps come first, because the slot processes read size and mode from the tree in
     * prepare(). GameController.defaultValues resets the rules, so the process applies its rules
     * after it, and once more after a saved level has restored its own.
     */
    private void createLevel(int type, LoadingParameters loadingParameters) {
        GameController gameController = yioGdxGame.gameController;
        yioGdxGame.setGamePaused(true);
        addListener(yioGdxGame.gameView);

        AbstractLoadingProcess process = getProcess(type);
        process.setLoadingParameters(loadingParameters);
        process.loadTree(0);
        process.loadTree(1);
        process.prepare();

        gameController.createCamera();
        gameController.defaultValues();
        gameController.createGameObjects();
        Scenario.getInstance().setCanBeCompleted(true); // clear() keeps it, an editor process turns it off
        process.applyGameRules(); // the sandbox generator reads its rules (recipes, campaign buildings)
        process.generateLevel();
        process.applyGameRules(); // after the level's saved rules, so the slot key just loaded wins
        gameController.onEndCreation();
        process.onEndCreation();

        notifyAboutLevelCreationEnd();
        // in play the construction menu's element is read before it is first opened (its icons in
        // the editor's permission list, the pedestal of a relocated building)
        Scenes.constructionMenu.checkToInitialize();
    }


    private AbstractLoadingProcess getProcess(int type) {
        switch (type) {
            default:
            case LoadingParameters.TYPE_SANDBOX:
                return AlpList.processSandbox;
            case LoadingParameters.TYPE_CAMPAIGN_LEVEL:
                return AlpList.processCampaignLevel;
            case LoadingParameters.TYPE_LOAD_FROM_SLOT:
                return AlpList.processLoadFromSlot;
            case LoadingParameters.TYPE_DEBUG:
                return AlpList.processDebug;
            case LoadingParameters.TYPE_EDITOR_NEW:
                return AlpList.processEditorNew;
            case LoadingParameters.TYPE_EDITOR_PLAY:
                return AlpList.processEditorPlay;
        }
    }


    public void initSizeAndMode(LevelSize levelSize, GameMode gameMode) {
        GameController gameController = yioGdxGame.gameController;
        gameController.setGameMode(gameMode);
        gameMode.updateLoadingController();
        gameController.initSizeValues(levelSize);
    }


    /**
     * Walks a copy, so a listener may add or remove listeners while being notified.
     */
    private void notifyAboutLevelCreationEnd() {
        for (LoadingListener listener : new ArrayList<>(listeners)) {
            listener.onLevelCreationEnd();
        }
    }


    private void makeExpensiveLoadingStep(int step) {
        for (LoadingListener listener : new ArrayList<>(listeners)) {
            listener.makeExpensiveLoadingStep(step);
        }
    }


    private void finishLoading() {
        inProgress = false;
        Scenes.loadingScreen.destroy();
        yioGdxGame.gameController.createMenuOverlay();
        yioGdxGame.setGamePaused(false);
    }


    public void addListener(LoadingListener listener) {
        if (listener == null || listeners.contains(listener)) return;
        listeners.add(listener);
    }


    public void removeListener(LoadingListener listener) {
        listeners.remove(listener);
    }
}
