/*
 * Launches the game through GameHost and checks menu behaviour its callers depend on: when the
 * menu background is drawn over the field, that the renderers' black pixel is fetched anew after a
 * relaunch, that description keys resolve to texts, and that saving over a slot writes its icon
 * again. Each test assigns the shared host field, directly or through startSandbox, before the
 * helpers read it.
 */
package yio.tro.bleentoro;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.scripts.ScriptType;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * Reviewer R1: the menu framework against its callers.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuFrameworkTest {

    GameHost host;


    /** A tutorial message pauses the game but must not hide the field under the menu background. */
    @Test
    public void messageOverTheGameKeepsTheFieldVisible() {
        startSandbox();
        assertFalse(host.game().menuViewYio.isBackgroundNeeded());

        host.game().gameController.scriptManager.addScript(ScriptType.message, "new_slot");
        // The dialog counts as shown once its OK button exists and its appear factor is exactly 1;
        // the null check comes first because the button may not be built yet.
        framesUntil(() -> Scenes.messageDialog.okButton != null
                && Scenes.messageDialog.okButton.getFactor().get() == 1, 600);
        assertTrue(host.game().isGamePaused());
        assertFalse(host.game().menuViewYio.isBackgroundNeeded());

        host.tap(Scenes.messageDialog.okButton);
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        assertTrue(host.game().menuViewYio.isBackgroundNeeded());
    }


    /** Menu screens outside a game draw their background. */
    @Test
    public void mainMenuHasItsBackground() {
        host = new GameHost();
        host.frames(60);
        assertTrue(host.game().menuViewYio.isBackgroundNeeded());
    }


    /** A relaunched game (new GL context) loads the renderers' black pixel again. */
    @Test
    public void relaunchLoadsTheBlackPixelAgain() throws Exception {
        host = new GameHost();
        host.frames(2);
        // blackPixel is private, hence the reflection; a second GameHost acts as a relaunch, and
        // assertNotSame demands another object, not merely an equal one.
        Object first = blackPixel(MenuRenders.renderButton);
        host = new GameHost();
        host.frames(2);
        assertNotSame(first, blackPixel(MenuRenders.renderButton));
    }


    /** The info button of the selection overlay shows a description for every selectable building and a wagon. */
    @Test
    public void everyDescriptionKeyHasAText() {
        startSandbox();
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        for (int type = 0; type < 60; type++) {
            Building building = host.game().gameController.objectsLayer.buildingFactory.createBuilding(type);
            // Numbers without a building give null and are skipped, so only real building types
            // reach the key check.
            if (building == null) continue;
            String key = building.getDescriptionKey();
            // A text is counted as missing when getString hands the key back unchanged.
            assertNotEquals(key, languagesManager.getString(key));
        }
        Wagon wagon = new Wagon(host.game().gameController.objectsLayer);
        assertNotEquals("desc_wagon", languagesManager.getString(wagon.getDescriptionKey()));
    }


    /** Saving over a slot row renews that slot's screenshot (SceneSavingMenu takes the icon key from the row). */
    @Test
    public void savingOverASlotRenewsItsIcon() {
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        // The first save taps row 0; its slot is read back as the first saved key, and its icon is
        // deleted so only the second save can recreate it.
        tapRow(0);
        String key = host.game().getSaveSystem().getSlotKeys(SaveSystem.SAVE_SLOT_PREFS).get(0);
        FileHandle icon = Gdx.files.local("save_icons/" + key + "_icon.cim");
        assertTrue(icon.delete());

        host.tap(Scenes.pauseMenu.saveButton);
        tapRow(1);
        assertTrue(icon.exists());
        // No icon may be written under a null key name either.
        assertFalse(Gdx.files.local("null.cim").exists());
    }


    private void tapRow(int index) {
        ScrollableListYio list = null;
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            // The last visible list found wins; with none, list stays null and getListItem throws.
            if (element instanceof ScrollableListYio && element.isVisible()) list = (ScrollableListYio) element;
        }
        SlyItem item = list.getListItem(index);
        // The row centre's y is taken from HEIGHT, because the tap and viewPosition count y from
        // opposite edges.
        host.tap(item.viewPosition.x + item.viewPosition.width / 2,
                GameHost.HEIGHT - (item.viewPosition.y + item.viewPosition.height / 2));
    }


    private void startSandbox() {
        // A completed t0 in the campaign prefs makes Play open the mode chooser.
        RuntimeEnvironment.getApplication().getSharedPreferences(CampaignProgressManager.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("t0", true).commit();
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        host.tap(Scenes.chooseGameMode.sandboxButton);
        host.tap(Scenes.sandboxMenu.startButton);
        framesUntil(() -> host.game().gameView.appearFactor.get() == 1, 600);
        assertFalse(host.game().isGamePaused());
    }


    private void framesUntil(BooleanSupplier condition, int limit) {
        // The condition is checked before each frame, so one already true costs no frame; one
        // turning true after three frames stops the loop at i = 3. The assert fails only if limit
        // frames pass without it.
        for (int i = 0; i < limit && !condition.getAsBoolean(); i++) host.frames(1);
        assertTrue(condition.getAsBoolean());
    }


    private static Object blackPixel(RenderInterfaceElement render) throws Exception {
        Field field = RenderInterfaceElement.class.getDeclaredField("blackPixel");
        field.setAccessible(true);
        return field.get(render);
    }
}
