/*
 * Drives the saving, loading, slot deleting and autosave flows through the menus of the running
 * game. Tests tap buttons, list rows and swipes, then read the results back from the SaveSystem
 * slot keys and from the saved preference tree. The helpers find visible elements by type,
 * reaction or button text, and convert list row rectangles into screen coordinates. Campaign
 * progress is seeded in shared preferences before the game starts, and the autosave timer is
 * pushed back by reflection, so each scenario starts from a known state.
 */
package yio.tro.bleentoro.game;

import android.content.Context;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.save.AutoSaveController;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.game.save.TreeHashMapConverter;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadJobsTest {

    /**
     * The preferences name under which the slot keys are listed.
     */
    private static final String SLOTS = SaveSystem.SAVE_SLOT_PREFS;
    private GameHost host;

    @Test
    public void savingIntoTheNewSlotRowAddsASlotWithTheGame() {
        startFirstLevel();
        saveIntoNewSlot();

        ArrayList<String> keys = saveSystem().getSlotKeys(SLOTS);
        assertEquals(1, keys.size());
        SaveSystem.SaveSlotInfo info = saveSystem().getSlotInfo(keys.get(0), SLOTS);
        // A campaign save is named after its mode and level.
        assertEquals("Campaign, level t0", info.name);
        // The description must be a date and time as "dd.dd.yyyy  hh:mm", with two spaces between
        // them.
        assertTrue(info.description, info.description.matches("\\d\\d\\.\\d\\d\\.\\d{4}  \\d\\d:\\d\\d"));
        NodeYio<String, String> saved = savedTree(keys.get(0));
        // The first level holds two buildings and ten belts, and the save must hold them all.
        assertEquals(2, saved.getChild("buildings").getChildren().size());
        assertEquals(10, saved.getChild("belts").getChildren().size());
        // Saving also writes an icon file named after the slot key.
        assertTrue(Gdx.files.local("save_icons/" + keys.get(0) + "_icon.cim").exists());
        // Saving leaves the player in the pause menu.
        assertSame(Scenes.pauseMenu, scene());
    }

    @Test
    public void loadingTheSlotBringsBackTheSavedGame() {
        startFirstLevel();
        dragCamera();
        saveIntoNewSlot();
        // The exported level is kept so it can be compared after the reload.
        String saved = level();
        host.tap(Scenes.pauseMenu.resumeButton);
        // the first level completes by itself in action mode, which opens the mode chooser to Play
        host.tap(Scenes.buildOverlay.actionModeButton);
        // Waits at most 100 × 60 frames for the level to complete.
        for (int i = 0; i < 100 && !CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted(); i++) {
            host.frames(60);
        }
        assertTrue(CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted());
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.mainMenuButton);
        // Leaving the game shows a confirming button with the main-menu reaction, which must be
        // tapped too.
        host.tap(shownWithReaction(Reaction.rbMainMenu));
        host.tap(Scenes.mainMenu.playButton);
        // With a completed level, Play opens the mode chooser, where the loading menu is reached.
        host.tap(shownWithReaction(Reaction.rbLoadingMenu));
        // The only slot is the first row of the loading list.
        tapRow(0);
        host.frames(60);

        assertSame(Scenes.gameOverlay, scene());
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);
        assertSame(LevelStorage.getInstance().getFirstLevel(), CampaignProgressManager.getInstance().getCurrentLevel());
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());
        // The reloaded level, camera included, must export to the same string as the saved one.
        assertEquals(saved, level());
    }

    @Test
    public void swipingASlotRowAsideDeletesThatSlot() {
        startFirstLevel();
        saveIntoNewSlot();
        saveIntoNewSlot();
        ArrayList<String> keys = saveSystem().getSlotKeys(SLOTS);
        host.tap(Scenes.pauseMenu.saveButton);
        // rows: "new slot", then the slots newest first
        swipeRow(0);
        assertEquals(keys, saveSystem().getSlotKeys(SLOTS));
        assertEquals(3, shownList().getItems().size());

        swipeRow(1);
        // Row 1 is the newest slot, which is keys.get(0), so only keys.get(1) remains.
        assertEquals(keys.subList(1, 2), saveSystem().getSlotKeys(SLOTS));
        // The new-slot row has a null key; the remaining slot follows it.
        assertEquals(Arrays.asList(null, keys.get(1)), Arrays.asList(shownList().getListItem(0).getKey(), shownList().getListItem(1).getKey()));
    }

    @Test
    public void withAutosaveOnAButtonPressedAfterThreeMinutesSavesTheGame() throws Exception {
        // Autosave is switched on in settings before Play starts the first level.
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.settingsButton);
        host.tap(Scenes.settingsMenu.chkAutoSave);
        host.tap(shownWithReaction(Reaction.rbExitSettings));
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        threeMinutesPass();
        // A button press after the interval triggers the autosave.
        host.tap(Scenes.buildOverlay.actionModeButton);

        // The autosave goes to a single slot with the fixed key "autosave".
        assertEquals("[autosave]", saveSystem().getSlotKeys(SLOTS).toString());
        assertEquals("Autosave", saveSystem().getSlotInfo("autosave", SLOTS).name);
        // Fails unless a visible button's text mentions the autosave.
        shownButton("Autosave");
        assertEquals(2, savedTree("autosave").getChild("buildings").getChildren().size());
    }

    @Test
    public void savingOverASlotRowRewritesThatSlot() {
        startFirstLevel();
        saveIntoNewSlot();
        String key = saveSystem().getSlotKeys(SLOTS).get(0);
        // The camera x saved first, to be compared after the camera is dragged.
        String camera = savedTree(key).getChild("general_info").getChild("camera").getChild("x").getValue();
        host.tap(Scenes.pauseMenu.resumeButton);
        dragCamera();
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        // Row 1 is the existing slot, so it is overwritten instead of a new one being added.
        tapRow(1);

        // Still exactly one slot, under the same key.
        assertEquals("[" + key + "]", saveSystem().getSlotKeys(SLOTS).toString());
        assertNotEquals(camera, savedTree(key).getChild("general_info").getChild("camera").getChild("x").getValue());
        assertSame(Scenes.pauseMenu, scene());
    }

    @Test
    public void loadWithoutAnySlotStaysInTheModeChooser() {
        completedFirstLevelEarlier();
        host.tap(Scenes.mainMenu.playButton);
        host.tap(shownWithReaction(Reaction.rbLoadingMenu));

        // With no slots the loading button leaves the player in the mode chooser.
        assertSame(Scenes.chooseGameMode, scene());
    }

    @Test
    public void autosaveSkipsTheEditor() throws Exception {
        completedFirstLevelEarlier();
        host.tap(Scenes.mainMenu.settingsButton);
        host.tap(Scenes.settingsMenu.chkAutoSave);
        host.tap(shownWithReaction(Reaction.rbExitSettings));
        host.tap(Scenes.mainMenu.playButton);
        host.tap(shownButton("Editor"));
        host.tap(shownButton("Create"));
        host.frames(60);
        assertSame(GameMode.modeEditor, host.game().gameController.gameMode);
        threeMinutesPass();
        // Entering action mode in the editor is the press that would otherwise autosave.
        host.tap(Scenes.editorOverlay.actionButton);

        assertTrue(host.game().gameController.objectsLayer.actionMode);
        // The editor switched to action mode, yet no slot was written.
        assertEquals(0, saveSystem().getSlotKeys(SLOTS).size());
    }

    /** A player who completed the first level in an earlier session. */
    private void completedFirstLevelEarlier() {
        // The progress is stored before the GameHost is created, so the game starts with the first
        // level completed; commit writes it synchronously.
        RuntimeEnvironment.getApplication().getSharedPreferences(CampaignProgressManager.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean("t0", true).commit();
        host = new GameHost();
        host.frames(60);
    }

    /** Three minutes of play can't be waited here: the last autosave is set that far back. */
    private void threeMinutesPass() throws Exception {
        // The field is private, so it is set through reflection.
        Field last = AutoSaveController.class.getDeclaredField("lastAutoSaveTime");
        last.setAccessible(true);
        // 181000 ms is 3 minutes and 1 second, just past a 180000 ms interval.
        last.setLong(host.game().gameController.autoSaveController, System.currentTimeMillis() - 181000);
    }

    private void startFirstLevel() {
        host = new GameHost();
        host.frames(60);
        // Without completed levels, Play starts the first level directly.
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
    }

    private void saveIntoNewSlot() {
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        tapRow(0);
    }

    private void dragCamera() {
        host.touch(MotionEvent.ACTION_DOWN, 360, 640);
        host.frames(2);
        for (int step = 1; step <= 5; step++) {
            // Five 30-pixel steps take the finger from 360,640 to 210,790.
            host.touch(MotionEvent.ACTION_MOVE, 360 - 30 * step, 640 + 30 * step);
            host.frames(2);
        }
        host.touch(MotionEvent.ACTION_UP, 210, 790);
        // 120 frames let the camera settle after the drag.
        host.frames(120);
    }

    private SaveSystem saveSystem() {
        return host.game().getSaveSystem();
    }

    private NodeYio<String, String> savedTree(String key) {
        TreeHashMapConverter converter = saveSystem().treeHashMapConverter;
        return converter.parseHashMap(converter.getHashMap(Gdx.app.getPreferences(key)));
    }

    /** The level as the game's exporter writes it: camera, permissions, goals and every object. */
    private String level() {
        // Used as a full fingerprint of the level for equality checks.
        return host.game().gameController.exportLevelManager.createSource();
    }

    private SceneYio scene() {
        return host.game().menuControllerYio.getCurrentScene();
    }

    /**
     * Finds a visible element by the reaction it runs, for buttons whose fields these tests can't
     * reach.
     */
    private InterfaceElement shownWithReaction(Reaction reaction) {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element.getReaction() == reaction && element.isVisible()) return element;
        }
        throw new AssertionError("no shown button does " + reaction);
    }

    private ButtonYio shownButton(String text) {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (!(element instanceof ButtonYio) || !element.isVisible()) continue;
            // Joins the button's text lines, so text split across lines still matches.
            if (String.join(" ", ((ButtonYio) element).textLines).contains(text)) return (ButtonYio) element;
        }
        throw new AssertionError("no shown button says " + text);
    }

    private ScrollableListYio shownList() {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element instanceof ScrollableListYio && element.isVisible()) return (ScrollableListYio) element;
        }
        throw new AssertionError("no list is shown");
    }

    private void tapRow(int index) {
        SlyItem item = shownList().getListItem(index);
        host.tap(item.viewPosition.x + item.viewPosition.width / 2,
                GameHost.HEIGHT - (item.viewPosition.y + item.viewPosition.height / 2));
    }

    /** The delete gesture: a row dragged sideways by more than a third of the list's width. */
    private void swipeRow(int index) {
        SlyItem item = shownList().getListItem(index);
        // Starts a quarter of the way into the row, then moves 80 pixels per step and lifts 400
        // pixels to the right.
        float x = item.viewPosition.x + item.viewPosition.width / 4;
        float y = GameHost.HEIGHT - (item.viewPosition.y + item.viewPosition.height / 2);
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        host.frames(2);
        for (int step = 1; step <= 5; step++) {
            host.touch(MotionEvent.ACTION_MOVE, x + 80 * step, y);
            host.frames(2);
        }
        host.touch(MotionEvent.ACTION_UP, x + 400, y);
        // Sixty frames let the row finish its animation and the slot list refresh.
        host.frames(60);
    }
}
