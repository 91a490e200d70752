/*
 * Opens the sandbox menu through the mode chooser, picks options by tapping sliders and checkboxes
 * as a player would, starts the map and checks the result: the game mode, map bounds, cells and
 * resources, building permissions, recipes and the options stored in the skirmish prefs. Both
 * tests start with openSandboxMenu, which assigns the shared host field that tapSegment then uses.
 */
package yio.tro.bleentoro;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneSandboxMenu;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Sandbox job: set up a sandbox map and start it.
 */
@RunWith(RobolectricTestRunner.class)
public class SandboxJobsTest {

    GameHost host;


    @Test
    public void setUpAndStartASandboxMap() throws Exception {
        openSandboxMenu();
        assertEquals("SceneSandboxMenu", host.game().menuControllerYio.getCurrentScene().getClass().getSimpleName());
        // The game stays paused while the sandbox menu is up; starting the map must unpause it.
        assertTrue(host.game().gamePaused);

        SceneSandboxMenu menu = Scenes.sandboxMenu;
        assertEquals(1, menu.mapSizeSlider.getCurrentRunnerIndex()); // defaults: small, empty, no resources
        assertTrue(menu.chkCampaignBuildings.isChecked());
        assertFalse(menu.chkRandomRecipes.isChecked());

        tapSegment(menu.mapSizeSlider, 2);   // normal
        tapSegment(menu.mapTypeSlider, 1);   // continent
        tapSegment(menu.resourcesSlider, 3); // many
        host.tap(menu.chkCampaignBuildings); // off
        host.tap(menu.startButton);
        host.frames(60);

        GameController gameController = host.game().gameController;
        assertSame(GameMode.modeSandbox, gameController.gameMode);
        assertFalse(host.game().gamePaused);
        // Normal map size gives a map four screens wide and one and a half times as tall, within
        // 0.5; for a host width of 480 that means about 1920 by 2880.
        assertEquals(4 * GameHost.WIDTH, gameController.boundWidth, 0.5);
        assertEquals(1.5f * gameController.boundWidth, gameController.boundHeight, 0.5);
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());

        int active = 0, inactive = 0, resources = 0;
        // Every cell of the field is counted once as active or inactive, and again if it holds a
        // resource.
        for (int i = 0; i < gameController.cellField.width; i++) {
            for (int j = 0; j < gameController.cellField.height; j++) {
                Cell cell = gameController.cellField.getCell(i, j);
                if (cell.active) active++;
                else inactive++;
                if (cell.hasResource()) resources++;
            }
        }
        assertTrue(active > 0 && inactive > 0); // a continent: land and holes
        assertTrue(resources > 0);

        PermissionBuildingsManager permissions = gameController.objectsLayer.permissionBuildingsManager;
        // With campaign buildings unchecked these three permissions read 0; the second test
        // expects -1 for the same keys when the box stays checked.
        assertEquals(0, permissions.getPermission("43"));
        assertEquals(0, permissions.getPermission("44"));
        assertEquals(0, permissions.getPermission("45"));
        assertTrue(gameController.objectsLayer.recipeManager.getPossibleRecipes().size() > 0);

        // The defaults passed to getInt and getBoolean are the opposite of the expected values, so
        // a key that was never stored fails the check instead of passing.
        SharedPreferences stored = getPreferences("bleentoro.skirmish_options");
        assertEquals(2, stored.getInt("map_size", -1));
        assertEquals(1, stored.getInt("map_type", -1));
        assertEquals(3, stored.getInt("resources", -1));
        assertFalse(stored.getBoolean("campaign_buildings", true));
        assertFalse(stored.getBoolean("random_recipes", true));
    }


    @Test
    public void campaignBuildingsAndRandomRecipesOn() throws Exception {
        openSandboxMenu();
        // Only the recipes checkbox is tapped, flipping it from unchecked to checked.
        host.tap(Scenes.sandboxMenu.chkRandomRecipes); // campaign buildings stay on
        host.tap(Scenes.sandboxMenu.startButton);
        host.frames(60);

        GameController gameController = host.game().gameController;
        assertSame(GameMode.modeSandbox, gameController.gameMode);
        PermissionBuildingsManager permissions = gameController.objectsLayer.permissionBuildingsManager;
        assertEquals(-1, permissions.getPermission("43"));
        assertEquals(-1, permissions.getPermission("44"));
        assertEquals(-1, permissions.getPermission("45"));
        // the hundred random sandbox recipes instead of the default ones
        assertEquals(100, gameController.objectsLayer.recipeManager.getPossibleRecipes().size());
    }


    /** Play → Sandbox; the mode chooser opens once a campaign level has been completed. */
    private void openSandboxMenu() {
        // Storing t0 as completed before GameHost launches is what makes Play open the mode
        // chooser rather than a level.
        getPreferences(CampaignProgressManager.PREFS).edit().putBoolean("t0", true).commit();
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        host.tap(Scenes.chooseGameMode.sandboxButton);
    }


    private SharedPreferences getPreferences(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    /** Taps the slider's line at the mark of a value, as a player picks it. */
    private void tapSegment(SliderYio slider, int index) {
        // The slider's lineY is turned into the tap's y by subtracting it from HEIGHT; the
        // following assert checks the runner really moved to the tapped segment, so a missed tap
        // fails here rather than in later checks.
        host.tap(slider.getSegmentX(index), GameHost.HEIGHT - slider.lineY);
        assertEquals(index, slider.getCurrentRunnerIndex());
    }
}
