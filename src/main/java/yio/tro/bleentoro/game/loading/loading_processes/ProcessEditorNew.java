/*
 * Starts a blank editor level. The size index comes from the "level_size" parameter and the empty
 * level generator builds the level. When creation ends, the scenario is marked as not completable.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.level_generators.EmptyLevelGenerator;
import yio.tro.bleentoro.game.scenario.Scenario;

public class ProcessEditorNew extends AbstractLoadingProcess{

    public ProcessEditorNew(LoadingController loadingController) {
        super(loadingController);
    }


    @Override
    public void prepare() {
        // The parameter is cast to int, so it must be stored as an Integer index into
        // LevelSize.values().
        int sizeIndex = (int) loadingParameters.getParameter("level_size");
        initSizeAndMode(sizeIndex, GameMode.modeEditor);
    }


    @Override
    public void applyGameRules() {

    }


    @Override
    public void loadTree(int step) {

    }


    @Override
    public void generateLevel() {
        new EmptyLevelGenerator(gameController).generate();
    }


    @Override
    public void onEndCreation() {
        Scenario.getInstance().setCanBeCompleted(false);
    }
}
