/*
 * Tests of the debug features, driven through a GameHost: the secret screen opened by a corner
 * button that shows no text, its unlock, FPS and speed options, the debug tests screen and its
 * runs, and the keyboard shortcuts in a running game. Each test starts a new host through start,
 * startFirstLevel or openDebugTests. Elements are found by scanning the menu controller's
 * interface elements for a shown one that matches a text, reaction, key or type; if none matches,
 * an AssertionError fails the test. Several checks read static state such as DebugFlags, GameRules
 * and SceneDebugGameplayMenu flags, and one test replaces the static game font.
 */
package yio.tro.bleentoro.game;

import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.OpenInEditorManager;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.save.TreeHashMapConverter;
import yio.tro.bleentoro.game.scenario.GameEvent;
import yio.tro.bleentoro.game.scenario.GameEventListener;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuButton;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LtuTab;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.elements.snake.SuSnake;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DebugJobsTest {

    private GameHost host;

    @Test
    public void theInvisibleCornerButtonOpensTheSecretScreen() {
        start();
        // The corner button has no text, so it is found by its reaction.
        host.tap(shownWithReaction(Reaction.rbSecretMenu));

        assertSame(Scenes.secretScreen, scene());
        // shownButton fails when no shown button has the text, so these calls check that the three
        // options are shown.
        shownButton("Unlock all levels");
        shownButton("Show FPS");
        shownButton("Debug tests");
        host.tap(shownWithReaction(Reaction.rbMainMenu));
        assertSame(Scenes.mainMenu, scene());
    }

    @Test
    public void unlockAllLevelsLetsThePlayerStartTheLastLevel() throws Exception {
        start();
        AbstractCampaignLevel last = LevelStorage.getInstance().getLastLevel();
        // On a fresh install the last level starts locked.
        assertTrue(last.isLocked());
        host.tap(shownWithReaction(Reaction.rbSecretMenu));
        host.tap(shownButton("Unlock all levels"));

        assertSame(Scenes.campaignMenu, scene());
        // The notice is a button with that text; finding it shows the cheat took effect.
        shownButton("Cheat unlock levels activated");
        tapLevelIcon(last);
        host.frames(60);
        assertSame(last, CampaignProgressManager.getInstance().getCurrentLevel());
        assertSame(Scenes.gameOverlay, scene());
    }

    @Test
    public void showFpsDrawsTheMediumFrameRate() {
        start();
        final ArrayList<String> drawn = new ArrayList<>();
        // The game font is replaced by one that records each string passed to draw(batch, text, x,
        // y); only that overload is recorded.
        Fonts.gameFont = new BitmapFont() {
            @Override
            public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
                drawn.add(text.toString());
                return super.draw(batch, text, x, y);
            }
        };
        host.tap(shownWithReaction(Reaction.rbSecretMenu));
        host.tap(shownButton("Show FPS"));
        // The last string drawn must be "fps: " followed by digits; on failure the message is the
        // string itself.
        String last = drawn.get(drawn.size() - 1); // drawn over the menu, in the game's font
        assertTrue(last, last.matches("fps: \\d+"));
    }

    @Test
    public void theSliderSetsTheFastForwardSpeedOfTheNextGame() {
        start();
        host.tap(shownWithReaction(Reaction.rbSecretMenu));
        SliderYio slider = shownSlider();
        // The tap lands on the slider's last segment, on its line; lineY is y-up, hence the flip.
        host.tap(slider.getSegmentX(slider.getMaxIndex()), GameHost.HEIGHT - slider.lineY);
        host.tap(shownButton("Show FPS"));
        host.tap(shownWithReaction(Reaction.rbMainMenu));
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        host.tap(Scenes.buildOverlay.actionModeButton);
        // The fast forward button is found by its key once action mode is on.
        host.tap(shownWithKey("fast_forward"));

        // The slider's last position is expected to set a speed of 64, both in GameRules and in
        // the new game's speed manager.
        assertEquals(64, GameRules.fastForwardSpeed);
        assertEquals(64, host.game().gameController.speedManager.getSpeed());
        assertTrue(DebugFlags.showFps);
    }

    @Test
    public void launchRunsTheAutomatedTestsAndShowsTheirResults() {
        openDebugTests();
        host.tap(shownButton("Launch"));
        HashSet<SceneYio> seen = new HashSet<>();
        // The loop runs up to 100 rounds of 60 frames and records each scene it passes, stopping
        // once the results are shown.
        for (int i = 0; i < 100 && scene() != Scenes.automatedTestingResults; i++) {
            host.frames(60);
            seen.add(scene());
        }

        assertTrue(seen.contains(Scenes.inProcessOfAutomatedTesting));
        assertSame(Scenes.automatedTestingResults, scene());
        // The first line of the results label gives the number of tests run.
        assertEquals("Total tests: 2", Scenes.automatedTestingResults.resultsLabel.textLines.get(0));
        host.tap(backButton());
        assertSame(Scenes.debugTests, scene());
    }

    /** A new install has no editor slot for "TestManyGames": the failed load ends, reported once. */
    @Test
    public void aLoadThatFailsIsReportedOnceAndOkLeadsToTheMainMenu() {
        openDebugTests();
        host.tap(shownButton("TestManyGames"));
        host.frames(60);
        // The failed load shows the report dialog; OK leads to the main menu and closes both the
        // report and the loading screen.
        assertTrue(Scenes.exceptionReport.isVisible());
        host.tap(Scenes.exceptionReport.okButton);
        assertSame(Scenes.mainMenu, scene());
        assertFalse(Scenes.exceptionReport.isVisible());
        assertFalse(Scenes.loadingScreen.isVisible());
    }

    @Test
    public void theSnakeTurnsWhileLeftIsHeld() {
        openDebugTests();
        host.tap(shownButton("TestSceneSnake"));
        assertSame(Scenes.snake, scene());
        SuSnake snake = Scenes.snake.snakeUiElement.snake;

        // a bounce off a wall turns the snake too, so the keys are tried away from the walls
        RectangleYio field = Scenes.snake.snakeUiElement.getPosition();
        float margin = 0.1f * GameHost.WIDTH;
        // The loop waits up to 600 frames until the head is inside the field shrunk by a tenth of
        // the width on each side.
        for (int i = 0; i < 600 && !isInside(snake.headPosition, field, margin); i++) host.frames(1);

        double before = snake.headAngle;
        // keyEvent runs one frame after each event, so the angle is read after one held frame and
        // again right after the release.
        keyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT);
        double held = snake.headAngle;
        keyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT);
        double released = snake.headAngle;
        host.frames(1);

        // One frame with left held turns the head by 0.15, and the frame after the release turns
        // it no further.
        assertEquals(0.15, held - before, 1e-6);
        assertEquals(released, snake.headAngle, 1e-6);
        host.tap(backButton());
        assertSame(Scenes.mainMenu, scene());
    }

    @Test
    public void aDebugTestPlaysInTheDebugModeOnASmallLevel() {
        openDebugTests();
        final int[] burned = {0};
        host.tap(shownButton("TestCombinator"));
        // The listener is added after the tap so it goes on the scenario of the game just started;
        // it counts BURNED_MINERAL events.
        Scenario.getInstance().eventController.addListener(new GameEventListener() {
            @Override
            public void onGameEvent(GameEvent gameEvent) {
                if (gameEvent.type == GameEvent.BURNED_MINERAL) burned[0]++;
            }
        });
        host.frames(600);

        // After 600 frames the game runs in debug mode on a small level with action mode on, and
        // minerals have been burned.
        assertSame(GameMode.modeDebug, host.game().gameController.gameMode);
        assertEquals(LevelSize.small, host.game().gameController.getInitialLevelSize());
        assertTrue(host.game().gameController.objectsLayer.actionMode);
        assertTrue(burned[0] > 0);
    }

    @Test
    public void keyOShowsEachDebugOverlayOverTheRunningGame() {
        startFirstLevel();
        host.tap(Scenes.buildOverlay.actionModeButton);
        // Ten overlay names; each round opens the debug menu with O and picks one.
        String[] overlays = {"Mineral way graph", "Field connections", "Wagon info", "Simple graph", "Liquids",
                "Splitter filters", "Impulse way graph", "Ground cache", "Minerals info", "Electric circuit"};
        for (String overlay : overlays) {
            host.key(Input.Keys.O);
            assertTrue(Scenes.debugGameplayMenu.isVisible());
            host.tap(shownButton(overlay));
            // Picking any overlay turns debug rendering on, closes the menu and leaves the game
            // overlay as the current scene.
            assertTrue(overlay, DebugFlags.renderDebug);
            assertFalse(Scenes.debugGameplayMenu.isVisible());
            assertSame(overlay, Scenes.gameOverlay, scene());
        }
        // After the loop the last pick, the electric circuit, is on and the first pick, the
        // mineral way graph, is off.
        assertTrue(SceneDebugGameplayMenu.electricCircuit);
        assertFalse(SceneDebugGameplayMenu.mineralWayGraph);
        host.key(Input.Keys.O);
        host.tap(shownButton("Debug off"));
        assertFalse(DebugFlags.renderDebug);
    }

    @Test
    public void keyNineOpensTheRunningLevelInTheEditor() {
        startFirstLevel();
        // The level is captured before key 9, so the editor can be checked against it.
        String level = levelObjects();
        host.key(Input.Keys.NUM_9);
        host.frames(60);

        assertSame(GameMode.modeEditor, host.game().gameController.gameMode);
        assertEquals(level, levelObjects());
        assertTrue(Scenes.editorOverlay.isVisible());
        TreeHashMapConverter converter = host.game().getSaveSystem().treeHashMapConverter;
        // The preferences stored under OpenInEditorManager.PREFS are parsed into a tree; the game
        // mode index saved there must be the editor's.
        NodeYio<String, String> saved = converter.parseHashMap(converter.getHashMap(Gdx.app.getPreferences(OpenInEditorManager.PREFS)));
        assertEquals(GameMode.modeEditor.getIndex(), saved.getChild("general_info").getChild("game_mode_index").getIntValue());
    }

    @Test
    public void keysOpenTheirScreensAndLLoadsTheTopSlot() {
        startFirstLevel();
        String level = levelObjects();
        host.tap(Scenes.gameOverlay.pauseMenuButton);
        host.tap(Scenes.pauseMenu.saveButton);
        RectangleYio newSlotRow = shownList().getListItem(0).viewPosition;
        // Tapping the first list row saves the running game into a slot; the row's position is
        // y-up, hence the flip.
        host.tap(newSlotRow.x + newSlotRow.width / 2, GameHost.HEIGHT - (newSlotRow.y + newSlotRow.height / 2));

        host.key(Input.Keys.C);
        assertSame(Scenes.secretScreen, scene());
        // C, 0 and X each open their screen, checked one after another.
        host.key(Input.Keys.NUM_0);
        assertSame(Scenes.debugTests, scene());
        host.key(Input.Keys.X);
        assertSame(Scenes.campaignMenu, scene());
        host.key(Input.Keys.K); // no editor slot: nothing to load
        assertSame(Scenes.campaignMenu, scene());
        // L loads the slot saved above and returns to the game overlay in campaign mode with the
        // same objects.
        host.key(Input.Keys.L);
        host.frames(60);

        assertSame(Scenes.gameOverlay, scene());
        assertSame(GameMode.modeCampaign, host.game().gameController.gameMode);
        assertEquals(level, levelObjects());
        host.key(Input.Keys.D); // a deliberate fault, shown over the game
        assertTrue(Scenes.catchedException.isVisible());
    }

    private ScrollableListYio shownList() {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element instanceof ScrollableListYio && element.isVisible()) return (ScrollableListYio) element;
        }
        throw new AssertionError("no list is shown");
    }

    private String levelObjects() {
        // Each "#camera:" part up to the next '#' is cut out, so camera moves do not change the
        // comparison.
        return host.game().gameController.exportLevelManager.createSource().replaceAll("#camera:[^#]*", "");
    }

    /** Taps a level's icon on the campaign tabs, where it is drawn (the icons are no menu elements). */
    @SuppressWarnings("unchecked")
    private void tapLevelIcon(AbstractCampaignLevel level) throws Exception {
        for (LtuTab tab : Scenes.campaignMenu.levelTabsUI.getTabs()) {
            // The buttons and their positions are private fields read by reflection; the cast is
            // unchecked, hence the suppressed warning.
            for (LtuButton button : (ArrayList<LtuButton>) field(tab, "buttons")) {
                if (button.getLevel() != level) continue;
                RectangleYio position = (RectangleYio) field(button, "position");
                // A button's position is relative to its tab's view position; the sum is the icon
                // centre in y-up screen space, flipped for the tap.
                float x = tab.viewPosition.x + position.x + position.width / 2;
                float y = tab.viewPosition.y + position.y + position.height / 2;
                host.tap(x, GameHost.HEIGHT - y);
                return;
            }
        }
        throw new AssertionError("no icon for " + level);
    }

    private static Object field(Object object, String name) throws Exception {
        // getDeclaredField looks only at the object's runtime class, so the field must be declared
        // there and not on a superclass.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(object);
    }

    private boolean isInside(PointYio point, RectangleYio rectangle, float margin) {
        // The bounds are strict, so a point exactly on the shrunk edge does not count as inside.
        return point.x > rectangle.x + margin && point.x < rectangle.x + rectangle.width - margin
                && point.y > rectangle.y + margin && point.y < rectangle.y + rectangle.height - margin;
    }

    private SceneYio scene() {
        return host.game().menuControllerYio.getCurrentScene();
    }

    private void start() {
        host = new GameHost();
        host.frames(60);
    }

    private void startFirstLevel() {
        start();
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
    }

    private void openDebugTests() {
        start();
        host.tap(shownWithReaction(Reaction.rbSecretMenu));
        host.tap(shownButton("Debug tests"));
        assertSame(Scenes.debugTests, scene());
    }

    private InterfaceElement backButton() {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            // The first shown element marked as a back button is returned.
            if (element.isReturningBackButton() && element.isVisible()) return element;
        }
        throw new AssertionError("no back button is shown");
    }

    /** A key event as a hardware keyboard sends it, then the frame that delivers it. */
    private void keyEvent(int action, int keycode) {
        // The KeyEvent(action, keycode) constructor builds the event with no repeat or meta state,
        // and it goes to the view as from a keyboard.
        host.graphics.getView().dispatchKeyEvent(new KeyEvent(action, keycode));
        host.frames(1);
    }

    private ButtonYio shownButton(String text) {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (!(element instanceof ButtonYio) || !element.isVisible()) continue;
            // The button's text lines are joined with spaces and matched by substring, so a text
            // split over lines still matches; the first shown match in element order wins.
            if (String.join(" ", ((ButtonYio) element).textLines).contains(text)) return (ButtonYio) element;
        }
        throw new AssertionError("no shown button says " + text);
    }

    private SliderYio shownSlider() {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element instanceof SliderYio && element.isVisible()) return (SliderYio) element;
        }
        throw new AssertionError("no slider is shown");
    }

    private InterfaceElement shownWithKey(String key) {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (key.equals(element.getKey()) && element.isVisible()) return element;
        }
        throw new AssertionError("no shown element is " + key);
    }

    private InterfaceElement shownWithReaction(Reaction reaction) {
        for (InterfaceElement element : host.game().menuControllerYio.getInterfaceElements()) {
            if (element.getReaction() == reaction && element.isVisible()) return element;
        }
        throw new AssertionError("no shown button does " + reaction);
    }
}
