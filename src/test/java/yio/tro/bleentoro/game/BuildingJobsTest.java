package yio.tro.bleentoro.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.menu.scenes.Scenes;

@RunWith(RobolectricTestRunner.class)
public class BuildingJobsTest {

    GameHost host;
    GameController gc;

    private void startSandbox() {
        host = new GameHost();
        host.frames(60);
        // a fresh install cannot reach the mode chooser (no level completed), so the sandbox menu is opened directly
        Scenes.sandboxMenu.create();
        host.frames(30);
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(30);
        gc = host.game().gameController;
    }

    @Test
    public void probe() throws Exception {
        startSandbox();
        System.out.println("PROBE " + host.game().menuControllerYio.getCurrentScene().getClass().getSimpleName() + " mode " + gc.gameMode + " cam " + gc.cameraController + " field " + gc.cellField.width + "x" + gc.cellField.height + " touch " + gc.touchMode);
    }
}
