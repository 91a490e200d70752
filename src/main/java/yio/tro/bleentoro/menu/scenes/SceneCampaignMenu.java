/*
 * Shows the campaign menu: a back button to game mode selection and a level tabs element that
 * opens on the tab picked by jumpToBestTab.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.level_tabs_ui.LevelTabsUI;

public class SceneCampaignMenu extends SceneYio{

    public LevelTabsUI levelTabsUI;


    @Override
    public void initialize() {
        setBackground(1);
        spawnBackButton(Reaction.rbChooseGameModeMenu);
        createLevelTabsUI();
        // Must run after createLevelTabsUI, since it uses levelTabsUI.
        jumpToBestTab();
    }


    private void jumpToBestTab() {
        levelTabsUI.jumpToBestTab();
    }


    private void createLevelTabsUI() {
        levelTabsUI = uiFactory.getLevelTabsUI().setPosition(0.05, 0.05, 0.9, 0.8)
                .renderTabs();
    }


    public void onLevelCompleted(AbstractCampaignLevel level) {
        // levelTabsUI stays null until the scene is initialized, so completions before that are
        // ignored.
        if (levelTabsUI != null) {
            levelTabsUI.onLevelCompleted(level);
        }
    }

}
