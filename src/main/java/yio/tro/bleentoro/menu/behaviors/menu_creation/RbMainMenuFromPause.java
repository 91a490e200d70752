/*
 * Shows the confirm-main-menu scene instead of leaving the paused game at once.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbMainMenuFromPause extends Reaction{
    @Override
    protected void reaction() {
        Scenes.confirmMainMenu.create();
    }
}
