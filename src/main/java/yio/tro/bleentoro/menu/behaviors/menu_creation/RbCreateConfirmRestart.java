/*
 * Shows the restart confirmation scene; this reaction does not restart the game itself.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbCreateConfirmRestart extends Reaction{
    @Override
    protected void reaction() {
        Scenes.confirmRestart.create();
    }
}
