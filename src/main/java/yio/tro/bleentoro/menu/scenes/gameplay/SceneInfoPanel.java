/*
 * Wraps the info panel with a default close button. It reports whether the panel is open, clears
 * it on request, and at level creation end registers it as a mode listener on the game controller.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.info_panel.InfoPanel;

public class SceneInfoPanel extends GameplaySceneYio {

    public InfoPanel infoPanel;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        infoPanel = uiFactory.getInfoPanel()
                .setSize(1, 0.45)
                .centerHorizontal()
                .setAnimation(AnimationYio.down);
    }


    public boolean isPanelOpened() {
        // Open means the panel's factor is in its appear state; this is false while the panel does
        // not exist yet.
        return infoPanel != null && infoPanel.getFactor().isInAppearState();
    }


    @Override
    public void onLevelCreationEnd() {
        // Registration waits for a level to be created and is skipped while the panel has not been
        // built.
        if (infoPanel != null) {
            yioGdxGame.gameController.addModeListener(infoPanel);
        }
    }


    public void clearPanel() {
        // Safe to call before initialize, when there is no panel yet; nothing happens then.
        if (infoPanel != null) {
            infoPanel.clear();
        }
    }
}
