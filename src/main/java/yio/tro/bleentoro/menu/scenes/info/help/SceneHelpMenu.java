/*
 * Builds the help screen: background 1 and a back button whose reaction returns to the main menu.
 */
package yio.tro.bleentoro.menu.scenes.info.help;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.SceneYio;

public class SceneHelpMenu extends SceneYio{

    @Override
    protected void initialize() {
        setBackground(1);
        spawnBackButton(Reaction.rbMainMenu);
    }
}
