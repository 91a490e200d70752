/*
 * Manual test base that, on start, loads the level supplied by a subclass through loading screen 1
 * under the "level" parameter, the same key ModeCampaign.restartGame uses.
 */
package yio.tro.bleentoro.game.debug.tests.snapshot_tests;

import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.game.loading.LoadingParameters;

public abstract class AbstractSnapshotTest extends AbstractTest{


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
        LoadingParameters loadingParameters = new LoadingParameters();
        loadingParameters.addParameter("level", getSnapshotLevel());
        menuControllerYio.yioGdxGame.loadingController.applyLoadingScreen(1, loadingParameters);
    }


    @Override
    public void move() {

    }


    /**
     * Supplies the level object passed to the loader; it is fetched anew on each onStart call.
     */
    protected abstract AbstractSnapshotLevel getSnapshotLevel();
}
