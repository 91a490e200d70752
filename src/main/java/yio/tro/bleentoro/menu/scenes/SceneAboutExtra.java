/*
 * Builds an info screen from the "about_extra" text key whose back reaction opens the game mode
 * selection scene.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.info.AbstractInfoScene;

public class SceneAboutExtra extends AbstractInfoScene{


    @Override
    protected void initialize() {
        createInfoMenu("about_extra", new Reaction(){
            @Override
            protected void reaction() {
                Scenes.chooseGameMode.create();
            }
        }, 16, 1);
    }
}
