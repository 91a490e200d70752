package yio.tro.bleentoro.menu.scenes.info;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * About text, opened from the settings; a button below the text leads to the special thanks.
 */
public class SceneAboutGame extends AbstractInfoScene {

    @Override
    protected void initialize() {
        createInfoMenu("about_game", Reaction.rbSettingsMenu, 16, 2);

        uiFactory.getButton()
                .setParent(infoPanel)
                .setSize(0.5, 0.05)
                .alignRight()
                .alignBottom()
                .renderText("special_thanks")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.specialThanks.create();
                    }
                });
    }
}
