/*
 * Sandbox mode, registered first by createModes and so returned by getGameModeByIndex when no
 * index matches. It creates no objects itself; restartGame gathers the map settings and sends them
 * to loading screen 0 to build a new game with those settings.
 */
package yio.tro.bleentoro.game.game_modes;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.loading.LoadingParameters;

public class ModeSandbox extends GameMode{


    public ModeSandbox(GameController gameController) {
        super(gameController);
    }


    @Override
    protected String getNameKey() {
        return "choose_game_mode_skirmish";
    }


    @Override
    public int getIndex() {
        return 1;
    }


    @Override
    public void createGameObjects() {

    }


    @Override
    public void restartGame() {
        LoadingParameters loadingParameters = new LoadingParameters();
        // The level size is passed as its enum ordinal rather than the enum value, so whatever
        // reads "level_size" receives an int.
        loadingParameters.addParameter("level_size", gameController.initialLevelSize.ordinal());
        // Map type, resources, building and recipe options are read from the static GameRules
        // values at call time, so the restart uses whatever they hold at that moment.
        loadingParameters.addParameter("map_type", GameRules.mapType);
        loadingParameters.addParameter("resources", GameRules.initialResources);
        loadingParameters.addParameter("campaign_buildings", GameRules.campaignBuildings);
        loadingParameters.addParameter("random_recipes", GameRules.randomRecipes);
        loadingController.applyLoadingScreen(0, loadingParameters);
    }


    @Override
    public boolean isRestartSupported() {
        return true;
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
    public void onObjectSelected(GameObject selectedObject) {

    }


    @Override
    public void onObjectDeselected(GameObject previouslySelectedObject) {

    }


    @Override
    public void createAfterGameScene() {

    }


    @Override
    public void onGameResumed() {

    }


    @Override
    public void onGameObjectBuilt(GameObject gameObject) {

    }
}
