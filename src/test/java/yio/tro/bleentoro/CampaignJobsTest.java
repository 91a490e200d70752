/*
 * Robolectric tests that play the campaign through a GameHost, by tapping interface elements and
 * rendering frames. Each test first seeds completed-level keys into the campaign preferences, then
 * builds a new host, so the game starts with that progress. Private fields of menu objects are
 * read by reflection through get. Tap coordinates flip the y axis, because view positions and
 * touch input measure y from opposite edges.
 */
package yio.tro.bleentoro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.Difficulty;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scenario.goals.GoalType;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LevelTabsUI;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuButton;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuTab;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RectangleYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Campaign jobs: browse, play a level, tutorial scripts, complete a level, next level.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignJobsTest {

    /**
     * startWithCompleted replaces this host, so every test must call it before anything else.
     */
    GameHost host;


    @Test
    public void browseTheCampaign() throws Exception {
        // Only tutorial level 0 is marked complete.
        startWithCompleted("t0");
        openCampaignMenu();

        LevelTabsUI tabsUI = Scenes.campaignMenu.levelTabsUI;
        ArrayList<LtuTab> tabs = tabsUI.getTabs();
        int icons = 0, arrows = 0;
        for (LtuTab tab : tabs) {
            // Buttons that are neither level icons nor turn_page arrows are not counted.
            for (LtuButton button : buttons(tab)) {
                if (isLevelIcon(button)) icons++;
                else if ("turn_page".equals(get(button, "command"))) arrows++;
            }
        }
        assertEquals(160, icons);
        // Every page except one carries a turn_page arrow.
        assertEquals(tabs.size() - 1, arrows);
        assertEquals(5, tabs.size()); // on a 720x1280 screen a page holds 8 rows of 6, so no section is split

        Object layout = get(tabsUI, "ltuLayout");
        // With only t0 complete, level 0 shows the completed icon, level 1 shows unlocked as the
        // next level, and level 2 shows locked.
        assertSame(get(layout, "completedLevelIcon"), get(buttonOf(level(Difficulty.tutorial, 0)), "textureRegion"));
        assertSame(get(layout, "unlockedLevelIcon"), get(buttonOf(level(Difficulty.tutorial, 1)), "textureRegion"));
        assertSame(get(layout, "lockedLevelIcon"), get(buttonOf(level(Difficulty.tutorial, 2)), "textureRegion"));

        // the arrow of the first page turns to the second page
        LtuButton arrow = null;
        for (LtuButton button : buttons(tabs.get(0))) {
            if ("turn_page".equals(get(button, "command"))) arrow = button;
        }
        // The tolerance of 1 allows for float positions. The menu starts on the first page.
        assertEquals(tabsUI.viewPosition.x, tabs.get(0).viewPosition.x, 1);
        tapLtuButton(arrow);
        // 120 frames give the page glide time to settle on the next tab.
        host.frames(120);
        assertEquals(tabsUI.viewPosition.x, tabs.get(1).viewPosition.x, 1);

        host.tap(backButton());
        // Back from the campaign menu returns to the game mode chooser.
        assertEquals("SceneChooseGameMode", sceneName());
    }


    @Test
    public void campaignMenuOpensAtTheHighestUnlockedLevelAndTheWheelTurnsPages() throws Exception {
        // This builds keys t0 to t40, so every tutorial level counts as complete.
        String[] tutorial = new String[41];
        for (int i = 0; i < tutorial.length; i++) tutorial[i] = "t" + i;
        startWithCompleted(tutorial);
        openCampaignMenu();

        LevelTabsUI tabsUI = Scenes.campaignMenu.levelTabsUI;
        Object layout = get(tabsUI, "ltuLayout");
        // the last tutorial level opens the first easy one, on the second page
        assertSame(get(layout, "unlockedLevelIcon"), get(buttonOf(level(Difficulty.easy, 0)), "textureRegion"));
        assertSame(get(layout, "lockedLevelIcon"), get(buttonOf(level(Difficulty.easy, 1)), "textureRegion"));
        // The menu opens on the second page, where the highest unlocked level is.
        assertEquals(tabsUI.viewPosition.x, tabsUI.getTabs().get(1).viewPosition.x, 1);

        scrollWheel(-1); // towards the user: one page back
        assertEquals(tabsUI.viewPosition.x, tabsUI.getTabs().get(0).viewPosition.x, 1);
        // The opposite notch turns forward again.
        scrollWheel(1);
        assertEquals(tabsUI.viewPosition.x, tabsUI.getTabs().get(1).viewPosition.x, 1);
    }


    @Test
    public void playACampaignLevel() throws Exception {
        startWithCompleted("t0");
        openCampaignMenu();

        tapLtuButton(buttonOf(level(Difficulty.tutorial, 2))); // locked: ignored
        host.frames(60);
        // Tapping a locked icon leaves the scene unchanged after 60 frames.
        assertEquals("SceneCampaignMenu", sceneName());

        tapLtuButton(buttonOf(level(Difficulty.tutorial, 1)));
        host.frames(60);
        GameController gameController = host.game().gameController;
        assertSame(GameMode.modeCampaign, gameController.gameMode);
        assertSame(level(Difficulty.tutorial, 1), CampaignProgressManager.getInstance().getCurrentLevel());
        // A visible action-mode button shows that the build overlay is up.
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());
        // ClTut1's source: a spawner at 7 8, a utilizer at 7 21, goal "utilize 5 minerals"
        assertEquals("Spawner", gameController.cellField.getCell(7, 8).getObject().getClass().getSimpleName());
        assertEquals("Utilizer", gameController.cellField.getCell(7, 21).getObject().getClass().getSimpleName());
        assertEquals(1, Scenario.getInstance().getGoals().size());
        assertNotNull(Scenario.getInstance().getGoal(GoalType.UTILIZE_MINERALS));
    }


    @Test
    public void followTutorialScripts() throws Exception {
        startWithCompleted("t0", "t1", "t2");
        openCampaignMenu();
        tapLtuButton(buttonOf(level(Difficulty.tutorial, 3)));
        GameController gameController = host.game().gameController;

        // ClTut3: six messages, two belts removed after the fourth, then a pointer at the info button
        for (int i = 0; i < 6; i++) {
            // This waits for the OK button's appear factor to reach exactly 1. The equality check
            // works because FactorYio.move snaps the value to 1.
            framesUntil(() -> Scenes.messageDialog.okButton.getFactor().get() == 1, 600);
            assertTrue(host.game().gamePaused);
            // Cell 7,15 holds an object before messages 0 to 3 are confirmed, and is empty from
            // message 4 on.
            assertEquals(i >= 4, !gameController.cellField.getCell(7, 15).hasObject());
            tapBriefly(Scenes.messageDialog.okButton);
            // Confirming a message unpauses the game within 10 frames.
            framesUntil(() -> !host.game().gamePaused, 10);
            framesUntil(() -> !Scenes.messageDialog.isCurrentlyVisible(), 60);
            if (i == 0) framesUntil(() -> Scenes.messageDialog.isCurrentlyVisible(), 5); // no full delay after OK
        }
        // Cells 7,14 and 7,15 are emptied, while 7,13 keeps its object.
        assertFalse(gameController.cellField.getCell(7, 14).hasObject());
        assertTrue(gameController.cellField.getCell(7, 13).hasObject());

        framesUntil(() -> Scenes.forefinger.isCurrentlyVisible(), 600);
        // The forefinger's private target is read by reflection.
        assertSame(Scenes.buildOverlay.infoButton, get(Scenes.forefinger.forefinger, "targetElement"));
        host.tap(Scenes.buildOverlay.infoButton);
        // Tapping the pointed element hides the pointer and opens the info panel.
        assertFalse(Scenes.forefinger.forefinger.isVisible());
        assertTrue(Scenes.infoPanel.isPanelOpened());
    }


    @Test
    public void tutorialScriptsContinueFromASavedGame() throws Exception {
        startWithCompleted("t0", "t1", "t2");
        openCampaignMenu();
        tapLtuButton(buttonOf(level(Difficulty.tutorial, 3)));
        for (int i = 0; i < 2; i++) { // of ClTut3's six messages
            framesUntil(() -> Scenes.messageDialog.okButton.getFactor().get() == 1, 600);
            tapBriefly(Scenes.messageDialog.okButton);
            framesUntil(() -> !Scenes.messageDialog.isCurrentlyVisible(), 60);
        }
        // Saves into a new slot, confirms the return to the main menu, then loads slot 0 from the
        // game mode chooser.
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        tapListRow(0); // the "new slot" row
        host.tap(Scenes.pauseMenu.mainMenuButton);
        host.tap((InterfaceElement) get(Scenes.confirmMainMenu, "yesButton"));
        host.tap(Scenes.mainMenu.playButton);
        host.tap((InterfaceElement) get(Scenes.chooseGameMode, "loadGameButton"));
        tapListRow(0);
        host.frames(60);
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);

        // This counts the messages still shown until the pointer appears. Four means the script
        // resumed after the two messages confirmed before saving.
        int messages = 0;
        while (!Scenes.forefinger.isCurrentlyVisible()) {
            framesUntil(() -> Scenes.messageDialog.okButton.getFactor().get() == 1
                    || Scenes.forefinger.isCurrentlyVisible(), 600);
            if (Scenes.forefinger.isCurrentlyVisible()) break;
            messages++;
            tapBriefly(Scenes.messageDialog.okButton);
            framesUntil(() -> !Scenes.messageDialog.isCurrentlyVisible(), 60);
        }
        assertEquals(4, messages);
        // The belt removal tied to the fourth message also happens in the loaded game.
        assertFalse(host.game().gameController.cellField.getCell(7, 15).hasObject());
    }


    @Test
    public void completeALevelUnlocksTheNext() throws Exception {
        // With no keys, the game starts as a fresh install.
        startWithCompleted();
        playFirstLevelToTheEnd();

        SharedPreferences stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences(CampaignProgressManager.PREFS, Context.MODE_PRIVATE);
        // Completion is written under the same preference key that startWithCompleted seeds.
        assertTrue(stored.getBoolean("t0", false));
        assertFalse(level(Difficulty.tutorial, 1).isLocked());
        // Only the directly following level unlocks.
        assertTrue(level(Difficulty.tutorial, 2).isLocked());
        assertTrue(((InterfaceElement) get(Scenes.gameOverlay, "nextLevelButton")).isVisible());
    }


    @Test
    public void goToTheNextLevel() throws Exception {
        startWithCompleted();
        playFirstLevelToTheEnd();

        host.tap((InterfaceElement) get(Scenes.gameOverlay, "nextLevelButton"));
        host.frames(60);
        // The next-level button loads tutorial level 1 in campaign mode.
        assertSame(level(Difficulty.tutorial, 1), CampaignProgressManager.getInstance().getCurrentLevel());
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);
        assertFalse(Scenario.getInstance().isCompleted());
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());
        // The next-level button is hidden again in the new, unfinished level.
        assertFalse(((InterfaceElement) get(Scenes.gameOverlay, "nextLevelButton")).isVisible());
        assertEquals("Spawner", host.game().gameController.cellField.getCell(7, 8).getObject().getClass().getSimpleName());
    }


    @Test
    public void campaignMenuAndOverlayFollowACompletion() throws Exception {
        startWithCompleted("t0");
        openCampaignMenu(); // the menu exists (and stays built) before the level is completed
        tapLtuButton(buttonOf(level(Difficulty.tutorial, 1)));
        runUntilComplete();

        // pausing returns to build mode; the next-level button comes back with the overlay
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.resumeButton);
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());
        assertTrue(((InterfaceElement) get(Scenes.gameOverlay, "nextLevelButton")).isVisible());

        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.mainMenuButton);
        host.tap((InterfaceElement) get(Scenes.confirmMainMenu, "yesButton"));
        openCampaignMenu();
        Object layout = get(Scenes.campaignMenu.levelTabsUI, "ltuLayout");
        // Reopening the menu shows the new completion on the icons of levels 1 and 2.
        assertSame(get(layout, "completedLevelIcon"), get(buttonOf(level(Difficulty.tutorial, 1)), "textureRegion"));
        assertSame(get(layout, "unlockedLevelIcon"), get(buttonOf(level(Difficulty.tutorial, 2)), "textureRegion"));
    }


    @Test
    public void returningToBuildModeResetsTheGoals() throws Exception {
        startWithCompleted();
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        host.tap(Scenes.buildOverlay.actionModeButton);
        AbstractGoal goal = Scenario.getInstance().getGoal(GoalType.UTILIZE_MINERALS);
        // Waits up to 5000 frames for two of the five minerals to be utilized.
        framesUntil(() -> "2/5".equals(goal.getProgressString()), 5000);

        host.tap(Scenes.actionOverlay.buildModeButton);
        // Going back to build mode zeroes the goal's progress and removes every active mineral.
        assertEquals("0/5", goal.getProgressString());
        assertEquals(0, host.game().gameController.objectsLayer.mineralsManager.activeMinerals.size());
        assertTrue(Scenes.buildOverlay.actionModeButton.isVisible());

        runUntilComplete(); // counts from zero again
        assertTrue(goal.isCompleted());
    }


    /** Play on a fresh install opens ClTut0; the player switches to action mode and watches it run. */
    private void playFirstLevelToTheEnd() throws Exception {
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        // On a fresh install, Play opens tutorial level 0 directly, without the campaign menu.
        assertSame(level(Difficulty.tutorial, 0), CampaignProgressManager.getInstance().getCurrentLevel());
        runUntilComplete();
    }


    /** The player switches to action mode and watches the level run until its goals are met. */
    private void runUntilComplete() {
        host.tap(Scenes.buildOverlay.actionModeButton);
        assertTrue(Scenes.actionOverlay.buildModeButton.isVisible());
        // The cap is 20000 frames. The extra 60 frames let the completion interface appear.
        framesUntil(() -> Scenario.getInstance().isCompleted(), 20000);
        host.frames(60);
    }


    /** Taps a row of the list that is shown (the save and load menus). */
    private void tapListRow(int index) {
        // The first ScrollableListYio among the visible elements is used.
        for (InterfaceElement element : host.game().menuControllerYio.getVisibleElements()) {
            if (!(element instanceof ScrollableListYio)) continue;
            RectangleYio view = ((ScrollableListYio) element).getListItem(index).viewPosition;
            // The centre of the row is tapped, with y flipped into touch coordinates.
            host.tap(view.x + view.width / 2, GameHost.HEIGHT - (view.y + view.height / 2));
            return;
        }
        throw new AssertionError("no list is shown");
    }


    /** A mouse wheel notch over the screen's centre, as Android reports it (GameHost has only touches). */
    private void scrollWheel(float vscroll) {
        // The event has one pointer with the mouse tool type. The remaining obtain arguments are
        // zero meta and button state, precision 1, device 0, no edge flags, mouse source and no
        // flags.
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties()};
        properties[0].toolType = MotionEvent.TOOL_TYPE_MOUSE;
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords()};
        coords[0].x = GameHost.WIDTH / 2f;
        coords[0].y = GameHost.HEIGHT / 2f;
        coords[0].setAxisValue(MotionEvent.AXIS_VSCROLL, vscroll);
        long time = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(time, time, MotionEvent.ACTION_SCROLL, 1, properties, coords,
                0, 0, 1, 1, 0, 0, InputDevice.SOURCE_MOUSE, 0);
        // The event goes straight to the view as a generic motion event. The 120 frames after it
        // let the page turn finish.
        host.graphics.getView().dispatchGenericMotionEvent(event);
        event.recycle();
        host.frames(120);
    }


    /** Renders frames until the condition holds, at most limit of them. */
    private void framesUntil(BooleanSupplier condition, int limit) {
        // The condition is checked before each frame, so no frame is rendered if it already holds.
        // The final assert fails the test on timeout.
        for (int i = 0; i < limit && !condition.getAsBoolean(); i++) host.frames(1);
        assertTrue(condition.getAsBoolean());
    }


    /** A tap followed by only the frames that deliver it (GameHost.tap renders 60 more). */
    private void tapBriefly(InterfaceElement element) {
        RectangleYio view = element.viewPosition;
        float x = view.x + view.width / 2, y = GameHost.HEIGHT - (view.y + view.height / 2);
        // Down, two frames, up, then one frame, with no long wait, so a dialog's next step can be
        // checked right away.
        host.touch(MotionEvent.ACTION_DOWN, x, y);
        host.frames(2);
        host.touch(MotionEvent.ACTION_UP, x, y);
        host.frames(1);
    }


    private String sceneName() {
        return host.game().menuControllerYio.getCurrentScene().getClass().getSimpleName();
    }


    private InterfaceElement backButton() {
        for (InterfaceElement element : host.game().menuControllerYio.getVisibleElements()) {
            // Returns the first visible element flagged as a back button, or null when there is
            // none.
            if (element.returningBackButton) return element;
        }
        return null;
    }


    private void startWithCompleted(String... keys) {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences(CampaignProgressManager.PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously before the GameHost is built, so the game sees these keys
        // when it starts.
        for (String key : keys) editor.putBoolean(key, true);
        editor.commit();
        host = new GameHost();
        // 60 frames let the first scene appear.
        host.frames(60);
    }


    private void openCampaignMenu() throws Exception {
        host.tap(Scenes.mainMenu.playButton);
        // Each tap is followed by a check of the scene it should open.
        assertEquals("SceneChooseGameMode", sceneName());
        host.tap((InterfaceElement) get(Scenes.chooseGameMode, "campaignButton"));
        assertEquals("SceneCampaignMenu", sceneName());
    }


    private AbstractCampaignLevel level(Difficulty difficulty, int index) {
        // Levels come from the LevelStorage singleton, so the identity checks elsewhere compare
        // the same objects.
        return LevelStorage.getInstance().getLevel(difficulty, index);
    }


    private LtuButton buttonOf(AbstractCampaignLevel level) throws Exception {
        for (LtuTab tab : Scenes.campaignMenu.levelTabsUI.getTabs()) {
            for (LtuButton button : buttons(tab)) {
                // Level objects are matched by identity.
                if (isLevelIcon(button) && button.getLevel() == level) return button;
            }
        }
        // null means no icon exists for that level.
        return null;
    }


    /** Taps the centre of an icon of the level tabs, which are drawn (and touched) at the tab's place. */
    private void tapLtuButton(LtuButton button) throws Exception {
        LtuTab tab = (LtuTab) get(button, "ltuTab");
        RectangleYio position = (RectangleYio) get(button, "position");
        // The button's position is relative to its tab, so the tab's current view offset is added.
        float x = tab.viewPosition.x + position.x + position.width / 2;
        float y = tab.viewPosition.y + position.y + position.height / 2;
        host.tap(x, GameHost.HEIGHT - y);
    }


    @SuppressWarnings("unchecked")
    private ArrayList<LtuButton> buttons(LtuTab tab) throws Exception {
        return (ArrayList<LtuButton>) get(tab, "buttons");
    }


    private boolean isLevelIcon(LtuButton button) throws Exception {
        return (Boolean) get(button, "isLevelIcon");
    }


    /**
     * Walks up the superclass chain, so inherited private fields are found too, with the subclass
     * field winning. Throws NoSuchFieldException when no class declares the name.
     */
    private static Object get(Object object, String name) throws Exception {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
