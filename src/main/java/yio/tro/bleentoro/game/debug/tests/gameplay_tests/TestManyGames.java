/*
 * Manual stress test that loads a saved editor slot eight times and simulates each game
 * synchronously inside onStart, then plays a sound. Each run switches to action mode and calls
 * gameController.move until more than 2200 minerals have stopped or the iteration budget runs out,
 * then returns to build mode. Because isAutomated returns false, AutomationTestController skips
 * it, so it has to be started by hand.
 */
package yio.tro.bleentoro.game.debug.tests.gameplay_tests;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.game.loading.LoadingController;
import yio.tro.bleentoro.game.loading.LoadingParameters;

public class TestManyGames extends AbstractTest{

    public static final int NUMBER_OF_GAMES = 8;
    public static final int MAX_ITERATIONS = 150000;
    public static final String SLOT_KEY = "bleentoro.editor_slot_prefs_5488";
    int counter;


    @Override
    public boolean isAutomated() {
        return false;
    }


    @Override
    protected boolean isTestValid() {
        return false;
    }


    @Override
    public void onStart() {
        System.out.println("TestManyGames.onStart: " + NUMBER_OF_GAMES + " games");

        for (int i = 0; i < NUMBER_OF_GAMES; i++) {
            performGame();
        }

        onTestEnded();
    }


    private void performGame() {
        loadGame();
        gameController.applyActionMode();
        // Since endCondition tests counter < 0, a run that never reaches the mineral count stops
        // after MAX_ITERATIONS + 1 = 150001 moves.
        counter = MAX_ITERATIONS;
        while (!endCondition()) {
            iterate();
        }
        gameController.applyBuildMode();
    }


    private void onTestEnded() {
        SoundManager.playSound(SoundManager.testEnded);
    }


    @Override
    public void move() {

    }


    private void iterate() {
        gameController.move();
        counter--;
    }


    private boolean endCondition() {
        return gameController.objectsLayer.mineralsManager.stoppedMinerals.size() > 2200  ||  counter < 0;
    }


    private void loadGame() {
        LoadingParameters parameters = new LoadingParameters();
        parameters.addParameter("prefs_name", SLOT_KEY);

        LoadingController loadingController = gameController.yioGdxGame.loadingController;

        loadingController.applyLoadingScreen(2, parameters);

        // Runs the loading controller's move 50 times directly, because the whole test runs inside
        // one onStart call and no frames pass between these steps.
        for (int i = 0; i < 50; i++) {
            loadingController.move();
        }
    }
}
