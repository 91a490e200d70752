package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Manual check of two-finger rotation: the whole screen takes the touches.
 */
public class SceneTfTest extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(2);

        uiFactory.getTfTestElement()
                .setPosition(0, 0, 1, 1)
                .setAnimation(AnimationYio.none);

        // made last, so it is above the test element and gets its touches first
        spawnBackButton(Reaction.rbDebugTestsMenu);
    }
}
