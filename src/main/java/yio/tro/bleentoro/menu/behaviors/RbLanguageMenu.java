/*
 * Builds the languages scene when a menu triggers this reaction.
 */
package yio.tro.bleentoro.menu.behaviors;

import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbLanguageMenu extends Reaction{
    @Override
    protected void reaction() {
        Scenes.languages.create();
    }
}
