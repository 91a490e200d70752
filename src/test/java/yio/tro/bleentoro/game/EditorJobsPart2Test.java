package yio.tro.bleentoro.game;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import yio.tro.bleentoro.GameHost;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class EditorJobsPart2Test {

    GameHost host;

    @Test
    public void explore() throws Exception {
        openEditor();
        assertSame(GameMode.modeEditor, host.game().gameController.gameMode);
    }

    /** A player who has completed the first tutorial level opens the editor and creates a new level. */
    private void openEditor() {
        RuntimeEnvironment.getApplication().getSharedPreferences("bleentoro.campaign", Context.MODE_PRIVATE)
                .edit().putBoolean("t0", true).commit();
        host = new GameHost();
        host.frames(60);
        host.tap(Scenes.mainMenu.playButton);
        host.tap(button(Scenes.chooseGameMode, "choose_game_mode_editor"));
        host.tap(button(Scenes.editorLobby, "create"));
        host.frames(30);
    }

    /** The visible button of a scene that shows the text of a language key. */
    private ButtonYio button(SceneYio scene, String key) {
        ArrayList<String> text = SceneYio.convertStringToArray(LanguagesManager.getInstance().getString(key));
        for (InterfaceElement element : scene.getLocalElementsList()) {
            if (element instanceof ButtonYio && element.isVisible() && ((ButtonYio) element).textLines.equals(text)) {
                return (ButtonYio) element;
            }
        }
        throw new AssertionError("no button '" + key + "' in " + scene.getClass().getSimpleName());
    }
}
