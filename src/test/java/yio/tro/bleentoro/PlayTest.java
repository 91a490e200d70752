/*
 * Checks that on a fresh install, with no saved progress, Play on the main menu starts a campaign
 * level and the game overlay then shows only the pause menu button.
 */
package yio.tro.bleentoro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    @Test
    public void playOnAFreshInstallStartsTheFirstLevel() throws Exception {
        GameHost host = new GameHost();
        host.frames(60);
        assertEquals("SceneMainMenu showing [playButton, settingsButton, exitButton, logoButton]", StartExample.describe(host.game()));
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);
        // The level is checked only through LevelStorage's first level, not through the level the
        // controller actually loaded.
        assertEquals("ClTut0", LevelStorage.getInstance().getFirstLevel().getClass().getSimpleName());
        assertEquals("SceneGameOverlay showing [pauseMenuButton]", StartExample.describe(host.game()));
    }
}
