/*
 * Creates a sandbox game from the loading parameters. prepare takes the size index from
 * "level_size", and applyGameRules copies the map type, initial resources and two boolean options
 * into GameRules. generateLevel builds the map and then sets recipes and building permissions from
 * those GameRules values. applyGameRules must therefore run before generateLevel, or the flags
 * left from an earlier game are used.
 */
package yio.tro.bleentoro.game.loading.loading_processes;

import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.level_generators.sandbox.SandboxLevelGenerator;

public class ProcessSandbox extends AbstractLoadingProcess {

    public ProcessSandbox(LoadingController loadingController) {
        super(loadingController);
    }


    @Override
    public void prepare() {
        int sandboxSize = (int) loadingParameters.getParameter("level_size");
        initSizeAndMode(sandboxSize, GameMode.modeSandbox);
    }


    @Override
    public void applyGameRules() {
        // Each parameter is unboxed by a cast, so "map_type" and "resources" must hold Integers
        // and the two option flags must hold Booleans.
        GameRules.mapType = (int) loadingParameters.getParameter("map_type");
        GameRules.initialResources = (int) loadingParameters.getParameter("resources");
        GameRules.campaignBuildings = (boolean) loadingParameters.getParameter("campaign_buildings");
        GameRules.randomRecipes = (boolean) loadingParameters.getParameter("random_recipes");
    }


    @Override
    public void loadTree(int step) {

    }


    @Override
    public void generateLevel() {
        new SandboxLevelGenerator(gameController, loadingParameters).generate();

        // Random recipes replace the standard set of possible recipes; otherwise the standard set
        // is created.
        if (GameRules.randomRecipes) {
            gameController.objectsLayer.recipeManager.addRandomRecipesForSandbox();
        } else {
            gameController.objectsLayer.recipeManager.createPossibleRecipes();
        }

        // With campaign buildings off, each listed building type gets permission 0, keyed by its
        // type number as a string, so type 44 uses the key "44".
        if (!GameRules.campaignBuildings) {
            int[] buildingsToExclude = getCampaignBuildingsTypes();
            for (int i = 0; i < buildingsToExclude.length; i++) {
                gameController.objectsLayer.permissionBuildingsManager.setPermission("" + buildingsToExclude[i], 0);
            }
        }
    }

    private int[] getCampaignBuildingsTypes() {
        return new int[]{
                44,
                45,
                43,
        };
    }


    @Override
    public void onEndCreation() {

    }
}
