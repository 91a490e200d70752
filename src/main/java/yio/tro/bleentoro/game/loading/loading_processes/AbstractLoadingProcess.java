/*
 * Base class for the level-loading variants. The constructor caches the loading controller, the
 * game and its game controller, and each subclass implements five hooks: prepare, applyGameRules,
 * loadTree, generateLevel and onEndCreation. The loading parameters start as null. They must be
 * set through setLoadingParameters before any hook that reads them runs.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.LoadingParameters;

public abstract class AbstractLoadingProcess {

    LoadingController loadingController;
    YioGdxGame yioGdxGame;
    GameController gameController;
    LoadingParameters loadingParameters;

    public AbstractLoadingProcess(LoadingController loadingController) {
        this.loadingController = loadingController;
        yioGdxGame = loadingController.yioGdxGame;
        gameController = yioGdxGame.gameController;
        loadingParameters = null;
    }


    public void setLoadingParameters(LoadingParameters loadingParameters) {
        this.loadingParameters = loadingParameters;
    }


    public void initSizeAndMode(int indexSize, GameMode gameMode) {
        // The index is a position in LevelSize.values(), so it must lie within that array's range
        // or an ArrayIndexOutOfBoundsException is thrown; index 0 selects the first declared size.
        initSizeAndMode(LevelSize.values()[indexSize], gameMode);
    }


    public void initSizeAndMode(LevelSize size, GameMode gameMode) {
        // Size and mode are stored by the loading controller, not in this object.
        loadingController.initSizeAndMode(size, gameMode);
    }


    public abstract void prepare();


    public abstract void applyGameRules();


    public abstract void loadTree(int dataModel);


    public abstract void generateLevel();


    public abstract void onEndCreation();

}
