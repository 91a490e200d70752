/*
 * Builds the saving scene when a menu triggers this reaction.
 */
package yio.tro.bleentoro.menu.behaviors;

import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbSavingMenu extends Reaction{
    @Override
    protected void reaction() {
        Scenes.savingMenu.create();
    }
}
