/*
 * Builds the test menu scene when this reaction is triggered.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbTestMenu extends Reaction{
    @Override
    public void reaction() {
        Scenes.testMenu.create();
    }
}
