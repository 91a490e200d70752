/*
 * Builds the debug tests scene when a menu triggers this reaction.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbDebugTestsMenu extends Reaction{
    @Override
    protected void reaction() {
        Scenes.debugTests.create();
    }
}
