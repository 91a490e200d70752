package yio.tro.bleentoro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;

import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * The start: runs AndroidLauncher on Robolectric's phone, renders frames and prints what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        GameHost host = new GameHost();
        host.frames(60);
        System.out.println("AndroidLauncher runs YioGdxGame: " + describe(host.game()));
    }

    /** The current scene and the named elements of it that are visible. */
    static String describe(YioGdxGame game) throws IllegalAccessException {
        SceneYio scene = game.menuControllerYio.getCurrentScene();
        ArrayList<String> shown = new ArrayList<>();
        for (Field field : scene.getClass().getDeclaredFields()) {
            if (!InterfaceElement.class.isAssignableFrom(field.getType())) continue;
            field.setAccessible(true);
            InterfaceElement element = (InterfaceElement) field.get(scene);
            if (element != null && element.isVisible()) shown.add(field.getName());
        }
        return scene.getClass().getSimpleName() + " showing " + shown;
    }
}
