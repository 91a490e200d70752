package yio.tro.bleentoro.menu.scenes.info;

import yio.tro.bleentoro.menu.behaviors.Reaction;

public class SceneSpecialThanks extends AbstractInfoScene {

    @Override
    protected void initialize() {
        // Back returns to the about page.
        createInfoMenu("special_thanks_text", Reaction.rbAboutGame, 16, 2);
    }
}
