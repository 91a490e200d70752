package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.SaveImageTestElement;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Shows an image (e.g. a save slot icon) given to testElement, to check how it was saved.
 */
public class SceneTestImageSaving extends SceneYio {

    public SaveImageTestElement testElement;


    @Override
    protected void initialize() {
        setBackground(2);

        testElement = uiFactory.getSaveImageTestElement()
                .setSize(0.6)
                .centerHorizontal()
                .centerVertical()
                .setAnimation(AnimationYio.center);

        spawnBackButton(Reaction.rbDebugTestsMenu);
    }
}
