/*
 * Builds a small empty level in debug mode, ignoring the loading parameters. When creation ends,
 * it asks the debug tests scene's automation test controller to refresh its test references.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.game.LevelSize;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.level_generators.EmptyLevelGenerator;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class ProcessDebug extends AbstractLoadingProcess {

    public ProcessDebug(LoadingController loadingController) {
        super(loadingController);
    }


    @Override
    public void prepare() {
        initSizeAndMode(LevelSize.small, GameMode.modeDebug);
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
        // Running this in the end hook means the refresh happens only after generateLevel has
        // built the level.
        Scenes.debugTests.automationTestController.updateTestReferences();
    }
}
