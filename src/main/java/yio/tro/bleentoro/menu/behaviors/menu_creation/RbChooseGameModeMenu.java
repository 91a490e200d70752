/*
 * Builds the scene for choosing a game mode when this reaction is triggered.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbChooseGameModeMenu extends Reaction{
    @Override
    public void reaction() {
        Scenes.chooseGameMode.create();
    }
}
