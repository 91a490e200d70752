/*
 * Builds the about scene when a menu triggers this reaction.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbAboutGame extends Reaction {
    @Override
    public void reaction() {
        Scenes.aboutMenu.create();
    }
}
