/*
 * Marks the game as paused, then builds the campaign menu scene on each trigger.
 */
package yio.tro.bleentoro.menu.behaviors.menu_creation;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class RbCampaignMenu extends Reaction{
    @Override
    public void reaction() {
        yioGdxGame.setGamePaused(true);
        Scenes.campaignMenu.create();
    }
}
