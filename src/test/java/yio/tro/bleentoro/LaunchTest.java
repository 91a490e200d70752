package yio.tro.bleentoro;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void androidLauncherRunsYioGdxGameAndRendersFrames() {
        GameHost host = new GameHost();
        host.frames(30);
        YioGdxGame game = host.game();
        assertEquals(GameHost.WIDTH, game.w, 0);
        assertEquals(GameHost.HEIGHT, game.h, 0);
        assertTrue(Gdx.graphics.getFrameId() >= 29);
    }
}
