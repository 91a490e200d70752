package yio.tro.bleentoro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs AndroidLauncher on Robolectric's phone, renders frames and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        GameHost host = new GameHost();
        host.frames(60);
        YioGdxGame game = host.game();
        System.out.println("AndroidLauncher runs " + game.getClass().getSimpleName() + ": " + (int) game.w + "x" + (int) game.h
                + ", frame " + com.badlogic.gdx.Gdx.graphics.getFrameId());
    }
}
