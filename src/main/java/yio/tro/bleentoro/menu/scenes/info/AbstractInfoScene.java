/*
 * Base for info screens. createInfoMenu sets the background, adds a back button that runs the
 * given reaction, and adds a non-touchable panel spanning 0.9 by 0.7 from (0.05, 0.1), which
 * renders the text found under the key in a fixed number of lines.
 */
package yio.tro.bleentoro.menu.scenes.info;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

public abstract class AbstractInfoScene extends SceneYio {

    protected CircleButtonYio backButton;
    protected ButtonYio infoPanel;


    protected void createInfoMenu(String key, Reaction backButtonBehavior, int lines, int background_id) {
        setBackground(background_id);
        backButton = spawnBackButton(backButtonBehavior);
        infoPanel = uiFactory.getButton().setPosition(0.05, 0.1, 0.9, 0.7).setTouchable(false)
                .setAnimation(AnimationYio.center).cleatText()
                .renderFixedAmountOfLines(key, lines);
    }

}
