/*
 * Marks the game as paused, then builds the sandbox menu scene on each trigger.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbSandboxMenu extends Reaction{
    @Override
    public void reaction() {
        yioGdxGame.setGamePaused(true);
        Scenes.sandboxMenu.create();
    }
}
