/*
 * Walks the settings screens as a player does: it launches the game, taps checkboxes, sliders and
 * buttons, then checks the current scene, the values kept by the settings and language singletons,
 * and what is written to or read back from the settings prefs. Scenes are compared by identity
 * against the shared Scenes fields, private elements are reached by reflection through element,
 * and buttons are found by the start of one of their text lines. tapBack and scrollUp imitate a
 * player's Back tap and a slow drag.
 */
package yio.tro.bleentoro;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.options.SceneSettingsMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: settings, language, about, "want more". Help has no way in: nothing
 * uses Reaction.rbHelpMenu, and the debug slideshow only flashes the scene among others.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Sound applies at once; every value is saved to bleentoro.settings on Back, which shows the main menu. */
    @Test
    public void settingsAreAppliedAndSavedOnBack() {
        GameHost host = launch();
        host.tap(Scenes.mainMenu.settingsButton);
        SceneSettingsMenu menu = Scenes.settingsMenu;
        assertSame(menu, current(host));
        host.tap(menu.chkSound);
        // Sound is checked right after the tap, before Back, since it must apply at once rather
        // than on saving.
        assertFalse(SettingsController.getInstance().soundEnabled);
        host.tap(menu.chkAutoSave);
        SliderYio slider = menu.graphicsSlider;
        host.tap(slider.getSegmentX(2), GameHost.HEIGHT - slider.lineY);
        // The list is scrolled to its end first so the full screen checkbox is tapped at its
        // scrolled position.
        scrollUp(host);
        host.tap(menu.chkFullScreen);
        tapBack(host);

        assertSame(Scenes.mainMenu, current(host));
        SharedPreferences saved = prefs("bleentoro.settings");
        assertFalse(saved.getBoolean("sound", true));
        // double_tap and fast_mineral_ui were never tapped, so these lines check that their
        // fresh-install values are saved as true; each default passed here is the opposite of the
        // expected value.
        assertTrue(saved.getBoolean("double_tap", false));
        assertTrue(saved.getBoolean("autosave", false));
        assertEquals(2, saved.getInt("graphics", -1));
        assertTrue(saved.getBoolean("full_screen", false));
        assertTrue(saved.getBoolean("fast_mineral_ui", false));
    }

    /** Saved settings come back at the next launch and the menu shows them. */
    @Test
    public void savedSettingsAreShownAtTheNextLaunch() {
        // sound is left out, so the checked sound box below comes from the default rather than
        // from stored prefs.
        prefs("bleentoro.settings").edit().putInt("graphics", 0).putBoolean("double_tap", false)
                .putBoolean("fast_mineral_ui", false).commit();
        GameHost host = launch();
        host.tap(Scenes.mainMenu.settingsButton);
        SceneSettingsMenu menu = Scenes.settingsMenu;
        assertEquals(0, menu.graphicsSlider.getCurrentRunnerIndex());
        assertFalse(menu.chkDoubleTap.isChecked());
        assertFalse(menu.chkFastMineralUI.isChecked());
        assertTrue(menu.chkSound.isChecked());
    }

    /** The language list names each language in itself, marks the current one, and a choice leads back to the settings. */
    @Test
    public void languageChoiceLeadsBackToTheSettings() throws Exception {
        GameHost host = launch();
        host.tap(Scenes.mainMenu.settingsButton);
        host.tap(element(Scenes.settingsMenu, "langButton"));
        assertSame(Scenes.languages, current(host));
        ButtonYio english = buttonWithText(host, "English");
        // A yellow background marks the current language, which the test expects to be English at
        // launch.
        assertSame(BackgroundYio.yellow, english.background);
        host.tap(english);
        assertSame(Scenes.settingsMenu, current(host));
        assertEquals("en", LanguagesManager.getInstance().getLanguage());
        // Reading langButton's text again shows the settings scene carries the English text after
        // the choice.
        assertEquals("Language", ((ButtonYio) element(Scenes.settingsMenu, "langButton")).textLines.get(0));
    }

    /** A saved language without texts falls back to English. */
    @Test
    public void unknownSavedLanguageFallsBackToEnglish() {
        // xx stands for a language code without texts; the launch must still reach the main menu.
        prefs(LanguagesManager.PREFS).edit().putString("language", "xx").commit();
        GameHost host = launch();
        assertSame(Scenes.mainMenu, current(host));
        assertEquals("en", LanguagesManager.getInstance().getLanguage());
        assertEquals("Language", LanguagesManager.getInstance().getString("lang"));
    }

    /** The info icon shows the about text, which leads to the special thanks and back. */
    @Test
    public void aboutTheGameAndSpecialThanks() throws Exception {
        GameHost host = launch();
        host.tap(Scenes.mainMenu.settingsButton);
        host.tap(element(Scenes.settingsMenu, "infoButton"));
        assertSame(Scenes.aboutMenu, current(host));
        assertTrue(infoText(Scenes.aboutMenu).startsWith("Bleentoro is a puzzle game about factories."));
        host.tap(buttonWithText(host, "Special thanks"));
        assertSame(Scenes.specialThanks, current(host));
        assertTrue(infoText(Scenes.specialThanks).startsWith("Special thanks"));
        tapBack(host);
        assertSame(Scenes.aboutMenu, current(host));
        tapBack(host);
        assertSame(Scenes.settingsMenu, current(host));
    }

    /** Only the debug test list (secret screen) opens the "want more" page; its Back leads to the mode chooser. */
    @Test
    public void wantMorePageFromTheDebugTests() throws Exception {
        GameHost host = launch();
        // The tap near the top-right corner hits the invisible secret button, which opens the
        // screen with the debug test list.
        host.tap(GameHost.WIDTH - 10, 10);
        host.tap(buttonWithText(host, "Debug tests"));
        host.tap(buttonWithText(host, "TestSceneExtra"));
        assertSame(Scenes.aboutExtra, current(host));
        assertTrue(infoText(Scenes.aboutExtra).startsWith("Thanks for playing!"));
        tapBack(host);
        // Back from this page leads to the mode chooser, not to the debug list it was opened from.
        assertSame(Scenes.chooseGameMode, current(host));
    }

    // ---------- helpers ----------

    private static GameHost launch() {
        GameHost host = new GameHost();
        host.frames(60);
        return host;
    }

    private static SceneYio current(GameHost host) {
        return host.game().menuControllerYio.getCurrentScene();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static InterfaceElement element(SceneYio scene, String name) throws Exception {
        // getDeclaredField sees only fields declared in one class, so the search climbs the
        // superclass chain; past Object, type becomes null and the last NoSuchFieldException is
        // rethrown.
        Class<?> type = scene.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (InterfaceElement) field.get(scene);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) throw e;
            }
        }
    }

    private static String infoText(SceneYio scene) throws Exception {
        // The lines are joined with spaces so a phrase wrapped over two lines still matches
        // startsWith; e.g. lines "Thanks for" and "playing!" join to "Thanks for playing!".
        return String.join(" ", ((ButtonYio) element(scene, "infoPanel")).textLines);
    }

    /** The visible button whose text has a line starting with text. */
    private static ButtonYio buttonWithText(GameHost host, String text) {
        // The first match in getVisibleElements order wins, and any line of the button may match,
        // not just the first.
        for (InterfaceElement element : host.game().menuControllerYio.getVisibleElements()) {
            if (!(element instanceof ButtonYio)) continue;
            for (String line : ((ButtonYio) element).textLines) {
                if (line.startsWith(text)) return (ButtonYio) element;
            }
        }
        throw new AssertionError("no button \"" + text + "\" in " + current(host));
    }

    private static void tapBack(GameHost host) {
        // Only the current scene's own elements are searched, and the first visible one marked as
        // returning back is tapped.
        for (InterfaceElement element : current(host).getLocalElementsList()) {
            if (element.isVisible() && element.isReturningBackButton()) {
                host.tap(element);
                return;
            }
        }
        throw new AssertionError("no back button in " + current(host));
    }

    /** A slow drag upwards over the middle of the screen, which scrolls a list to its end. */
    private static void scrollUp(GameHost host) {
        float x = GameHost.WIDTH / 2f;
        // Starts at 0.8 of HEIGHT and moves up 0.06 per step with a frame between moves, so step
        // 10 reaches 0.8 - 0.6 = 0.2, where the finger lifts; 120 frames then pass before the
        // caller's next tap.
        host.touch(android.view.MotionEvent.ACTION_DOWN, x, 0.8f * GameHost.HEIGHT);
        for (int i = 1; i <= 10; i++) {
            host.frames(1);
            host.touch(android.view.MotionEvent.ACTION_MOVE, x, (0.8f - 0.06f * i) * GameHost.HEIGHT);
        }
        host.frames(1);
        host.touch(android.view.MotionEvent.ACTION_UP, x, 0.2f * GameHost.HEIGHT);
        host.frames(120);
    }
}
