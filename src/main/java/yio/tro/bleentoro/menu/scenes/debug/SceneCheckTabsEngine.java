package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Manual check of TabsEngineYio: a strip to swipe between four tabs.
 */
public class SceneCheckTabsEngine extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(2);

        uiFactory.getTabsTestElement()
                .setPosition(0.05, 0.4, 0.9, 0.15)
                .setAnimation(AnimationYio.center);

        spawnBackButton(Reaction.rbDebugTestsMenu);
    }
}
