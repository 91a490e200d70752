/*
 * Edits which minerals are permitted, using a panel with one toggle row per normal mineral
 * followed by one per fake liquid. A click only flips a row's activeState. The
 * PermissionMineralsManager is written when the panel is destroyed and read back when it appears,
 * so the rows act as a buffer between those two calls. Option buttons flush the rows, run a bulk
 * operation on the manager, then reload the rows. Every flush also refreshes the current
 * mineral-choice dialog.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.AbstractSpItem;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.ScrollablePanel;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpBehavior;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpItemMineral;
import yio.tro.bleentoro.menu.scenes.gameplay.AbstractChooseMineralScene;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditMineralPermissions extends GameplaySceneYio{

    private ScrollablePanel scrollablePanel;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        scrollablePanel = uiFactory.getScrollablePanel()
                .setSize(1, 0.4)
                .setAnimation(AnimationYio.down_short)
                .setTitle("permitted_resources");

        // Every row added here is an SpItemMineral, which lets the callbacks below cast each item
        // without checking.
        for (int i = 0; i < MineralType.normalMinerals.length; i++) {
            SpItemMineral spItemMineral = new SpItemMineral(scrollablePanel);
            spItemMineral.setMineralType(MineralType.normalMinerals[i]);
            scrollablePanel.addItem(spItemMineral);
        }

        for (int i = 0; i < MineralType.fakeLiquids.length; i++) {
            SpItemMineral spItemMineral = new SpItemMineral(scrollablePanel);
            spItemMineral.setMineralType(MineralType.fakeLiquids[i]);
            scrollablePanel.addItem(spItemMineral);
        }

        initBehavior();
    }


    private void initBehavior() {
        scrollablePanel.setBehavior(new SpBehavior() {
            @Override
            protected void onItemClicked(AbstractSpItem abstractSpItem) {
                // Only the row changes here; the manager sees the new state when onDestroy runs.
                abstractSpItem.activeState = !abstractSpItem.activeState;
            }


            @Override
            protected void onOptionButtonClicked(int action) {
                MineralsManager mineralsManager = scrollablePanel.getGameController().objectsLayer.mineralsManager;
                PermissionMineralsManager permissionMineralsManager = mineralsManager.permissionMineralsManager;

                // Flushing first means the bulk operation starts from any toggles made since the
                // panel appeared, not from the manager's older state.
                onDestroy();

                if (action == 0) {
                    permissionMineralsManager.applyMassSwitch();
                }

                if (action == 1) {
                    permissionMineralsManager.applyAlignByLevel();
                }

                // Reloads the rows so they show the result of the bulk operation; actions other
                // than 0 and 1 just flush and reload.
                onAppear();
            }


            @Override
            protected void onAppear() {
                MineralsManager mineralsManager = scrollablePanel.getGameController().objectsLayer.mineralsManager;
                PermissionMineralsManager permissionMineralsManager = mineralsManager.permissionMineralsManager;

                for (AbstractSpItem abstractSpItem : scrollablePanel.spItems) {
                    SpItemMineral spItemMineral = (SpItemMineral) abstractSpItem;
                    // Each row's state is overwritten from the manager, dropping any toggle not
                    // yet flushed.
                    abstractSpItem.activeState = permissionMineralsManager.isPermitted(spItemMineral.getMineralType());
                }
            }


            @Override
            protected void onDestroy() {
                MineralsManager mineralsManager = scrollablePanel.getGameController().objectsLayer.mineralsManager;
                PermissionMineralsManager permissionMineralsManager = mineralsManager.permissionMineralsManager;

                for (AbstractSpItem abstractSpItem : scrollablePanel.spItems) {
                    SpItemMineral spItemMineral = (SpItemMineral) abstractSpItem;
                    // Every row is written, so a type that is on in the panel becomes permitted
                    // and one that is off does not, whatever the manager held before.
                    permissionMineralsManager.setPermission(spItemMineral.getMineralType(), spItemMineral.activeState);
                }

                // Refreshes the open mineral-choice dialog so it reflects the new permissions. The
                // chooser builds its dialog on first use, which may not have happened yet.
                AbstractChooseMineralScene.getCurrentScene().checkToInitialize();
                AbstractChooseMineralScene.getCurrentScene().updateDialog();
            }
        });
    }
}
