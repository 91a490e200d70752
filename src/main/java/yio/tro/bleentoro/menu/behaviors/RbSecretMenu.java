/*
 * Builds the secret screen scene when a menu triggers this reaction.
 */
package yio.tro.bleentoro.menu.behaviors;

import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbSecretMenu extends Reaction{
    @Override
    protected void reaction() {
        Scenes.secretScreen.create();
    }
}
