/*
 * Leaving settings saves them through the settings singleton first, then builds the main menu
 * scene, so the save runs before the screen switches.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbExitSettings extends Reaction{
    @Override
    protected void reaction() {
        SettingsController.getInstance().saveSettings();
        Scenes.mainMenu.create();
    }
}
