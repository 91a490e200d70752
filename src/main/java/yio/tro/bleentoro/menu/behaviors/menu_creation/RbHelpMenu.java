/*
 * Reaction that opens the help menu scene when the element holding it fires.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbHelpMenu extends Reaction {
    @Override
    public void reaction() {
        Scenes.helpMenu.create();
    }
}
