package yio.tro.bleentoro;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: launch, choose a game mode, exit, acknowledge an error report.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /** The launch ends on the main menu: Play, Settings, Exit, the logo and the secret corner. */
    @Test
    public void launchShowsTheMainMenu() throws Exception {
        GameHost host = new GameHost();
        host.frames(60);
        assertEquals("SceneMainMenu showing [playButton, settingsButton, exitButton, logoButton]", StartExample.describe(host.game()));
        // the invisible secret button in the top-right corner answers a tap
        host.tap(GameHost.WIDTH - 10, 10);
        assertSame(Scenes.secretScreen, current(host));
    }

    /** Pro build: the free build's settings, progress and saved games come along; full screen starts immersive. */
    @Test
    public void proBuildTakesOverTheFreeBuildsData() {
        Context free = freeBuildContext();
        free.getSharedPreferences("bleentoro.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("sound", false).putBoolean("full_screen", true).commit();
        free.getSharedPreferences("bleentoro.campaign", Context.MODE_PRIVATE).edit().putBoolean("t0", true).commit();
        free.getSharedPreferences("bleentoro.slot_prefs", Context.MODE_PRIVATE).edit().putString("keys", "slot7 ").commit();
        free.getSharedPreferences("slot7", Context.MODE_PRIVATE).edit().putString("general_info", "saved").commit();
        assertFalse(ownPrefs("slot7").contains("general_info"));
        GameHost host = new GameHost();
        host.frames(60);
        assertEquals("saved", ownPrefs("slot7").getString("general_info", null));
        assertFalse(SettingsController.getInstance().soundEnabled);
        assertTrue(immersive(host));
        host.tap(Scenes.mainMenu.playButton);
        assertSame(Scenes.chooseGameMode, current(host));
    }

    /** With a level completed, Play opens the mode chooser, whose buttons lead to their menus. */
    @Test
    public void modeChooserLeadsToEveryMode() throws Exception {
        ownPrefs("bleentoro.campaign").edit().putBoolean("t0", true).commit();
        GameHost host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        assertEquals("SceneChooseGameMode showing [sandboxButton, campaignButton, loadGameButton, editorButton]",
                StartExample.describe(host.game()));
        String[] buttons = {"campaignButton", "editorButton", "sandboxButton"};
        SceneYio[] menus = {Scenes.campaignMenu, Scenes.editorLobby, Scenes.sandboxMenu};
        for (int i = 0; i < buttons.length; i++) {
            host.tap(element(Scenes.chooseGameMode, buttons[i]));
            assertSame(buttons[i], menus[i], current(host));
            tapBack(host);
            assertSame(buttons[i] + " back", Scenes.chooseGameMode, current(host));
        }
        // Load waits for a saved game: with none it stays here
        host.tap(element(Scenes.chooseGameMode, "loadGameButton"));
        assertSame(Scenes.chooseGameMode, current(host));
        tapBack(host);
        assertSame(Scenes.mainMenu, current(host));
    }

    /** The Exit icon closes the app. */
    @Test
    public void exitIconClosesTheApp() {
        GameHost host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.exitButton);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.launcher.isFinishing());
        // what the backend's GL thread then calls, which the host has no thread for
        host.game().pause();
        host.game().dispose();
    }

    /** The Android back key on the main menu presses Exit. */
    @Test
    public void backKeyOnTheMainMenuClosesTheApp() {
        GameHost host = new GameHost();
        host.frames(60);
        host.key(KeyEvent.KEYCODE_BACK);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.launcher.isFinishing());
    }

    /** On a keyboard: ESCAPE is the back key, F1 is not. */
    @Test
    public void escapeOnAKeyboardActsAsTheBackKey() {
        GameHost host = new GameHost();
        host.frames(60);
        host.key(KeyEvent.KEYCODE_F1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(host.launcher.isFinishing());
        host.key(KeyEvent.KEYCODE_ESCAPE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(host.launcher.isFinishing());
    }

    /** A fault during a frame stops the level with a report of it; OK leads to the main menu. */
    @Test
    public void faultInAFrameIsReportedAndOkLeadsToTheMainMenu() throws Exception {
        GameHost host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        faultInNextFrame(host);
        host.frames(60);
        assertSame(Scenes.exceptionReport, current(host));
        assertTrue(host.game().isGamePaused());
        assertEquals("java.lang.IllegalStateException: test fault",
                ((ButtonYio) element(Scenes.exceptionReport, "textPanel")).textLines.get(0));
        host.tap(Scenes.exceptionReport.okButton);
        assertSame(Scenes.mainMenu, current(host));
        // the game goes on: Play starts the level again
        host.tap(Scenes.mainMenu.playButton);
        host.frames(60);
        assertSame(Scenes.gameOverlay, current(host));
        assertFalse(host.game().isGamePaused());
    }

    /** ENTER acknowledges the report as OK does. */
    @Test
    public void enterClosesTheErrorReport() {
        GameHost host = new GameHost();
        host.frames(60);
        faultInNextFrame(host);
        host.frames(60);
        host.key(KeyEvent.KEYCODE_ENTER);
        assertFalse(Scenes.exceptionReport.isVisible());
        assertSame(Scenes.mainMenu, current(host));
    }

    /** A fault while handling a touch is shown over the level, which goes on; OK closes only the report. */
    @Test
    public void faultInATouchIsShownOverTheLevel() {
        GameHost host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        GameController gameController = host.game().gameController;
        // no known touch fails, so the touch mode that handles the next touch on the map fails
        gameController.setTouchMode(new TouchMode(gameController) {
            public boolean onClick() { return false; }
            public void touchDown() { throw new IllegalStateException("touch fault"); }
            public void touchUp() { }
            public void touchDrag() { }
        });
        host.tap(GameHost.WIDTH / 2, GameHost.HEIGHT / 2);
        assertTrue(Scenes.catchedException.isVisible());
        assertTrue(Scenes.gameOverlay.isVisible());
        assertFalse(host.game().isGamePaused());
        host.tap(Scenes.catchedException.okButton);
        assertFalse(Scenes.catchedException.isVisible());
        assertTrue(Scenes.gameOverlay.isVisible());
    }

    /** The debug key D throws on purpose (hardware keyboard); the game survives and reports it. */
    @Test
    public void debugCrashKeyIsReported() {
        GameHost host = new GameHost();
        host.frames(60);
        host.key(KeyEvent.KEYCODE_D);
        assertTrue(Scenes.exceptionReport.isVisible() || Scenes.catchedException.isVisible());
    }

    // ---------- helpers ----------

    private static SceneYio current(GameHost host) {
        return host.game().menuControllerYio.getCurrentScene();
    }

    /** A fault in the game's frame loop (no known fault of the game can be caused on purpose here). */
    private static void faultInNextFrame(GameHost host) {
        host.game().movableController.addMovable(new MovableYio() {
            boolean thrown = false;
            public void onStart() { }
            public void move() {
                if (thrown) return;
                thrown = true;
                throw new IllegalStateException("test fault");
            }
            public boolean isValid() { return !thrown; }
        });
    }

    private static SharedPreferences ownPrefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The free build as GameHost installs it, installed early so its data can be written before the launch. */
    private static Context freeBuildContext() {
        PackageInfo freeBuild = new PackageInfo();
        freeBuild.packageName = "yio.tro.bleentoro";
        freeBuild.applicationInfo = new ApplicationInfo();
        freeBuild.applicationInfo.packageName = freeBuild.packageName;
        freeBuild.applicationInfo.dataDir = RuntimeEnvironment.getApplication().getApplicationInfo().dataDir + "-free";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(freeBuild);
        try {
            return RuntimeEnvironment.getApplication().createPackageContext(freeBuild.packageName, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static boolean immersive(GameHost host) {
        try {
            Field field = com.badlogic.gdx.backends.android.AndroidApplication.class.getDeclaredField("useImmersiveMode");
            field.setAccessible(true);
            return field.getBoolean(host.launcher);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static InterfaceElement element(SceneYio scene, String name) throws Exception {
        Field field = scene.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (InterfaceElement) field.get(scene);
    }

    /** Taps the back button of the current scene, as the player sees it. */
    private static void tapBack(GameHost host) {
        for (InterfaceElement element : current(host).getLocalElementsList()) {
            if (element.isVisible() && element.isReturningBackButton()) {
                host.tap(element);
                return;
            }
        }
        throw new AssertionError("no back button in " + current(host));
    }
}
