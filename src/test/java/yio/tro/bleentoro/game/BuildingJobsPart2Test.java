package yio.tro.bleentoro.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.loading.LoadingParameters;

@RunWith(RobolectricTestRunner.class)
public class BuildingJobsPart2Test {

    @Test
    public void scratch() {
        GameHost host = new GameHost();
        host.frames(10);
        LoadingParameters p = new LoadingParameters();
        p.addParameter("level_size", 0);
        p.addParameter("map_type", 0);
        p.addParameter("resources", 0);
        p.addParameter("campaign_buildings", true);
        p.addParameter("random_recipes", false);
        host.game().loadingController.applyLoadingScreen(0, p);
        host.frames(60);
        GameController gc = host.game().gameController;
        System.out.println("SCENE " + host.game().menuControllerYio.getCurrentScene().getClass().getSimpleName()
                + " paused=" + host.game().gamePaused + " field " + gc.cellField.width + "x" + gc.cellField.height
                + " pos " + gc.cellField.getPosition() + " cam " + gc.cameraController.orthoCam.position + " zoom " + gc.cameraController.orthoCam.zoom);
    }
}
