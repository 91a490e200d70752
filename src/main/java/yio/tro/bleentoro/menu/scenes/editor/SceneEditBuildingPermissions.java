/*
 * Builds an editor panel of building permissions: five string keys for special construction items,
 * followed by four groups of numeric building types, all backed by the objects layer's
 * PermissionBuildingsManager. Clicking a row opens the single-permission scene for that row's
 * command, which reports the chosen value back through applyItemChange when it closes. The option
 * buttons run a mass switch or a level alignment on the manager and then redraw every row's text.
 * Closing the panel tells the construction menu that permissions changed.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.AbstractSpItem;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.ScrollablePanel;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpBehavior;
import yio.tro.bleentoro.menu.elements.gameplay.ScrollablePanel.SpItemBuilding;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditBuildingPermissions extends GameplaySceneYio{

    /**
     * Holds one SpItemBuilding for each command key and each building type, in the order they were
     * added; every callback casts the items back to SpItemBuilding.
     */
    private ScrollablePanel scrollablePanel;


    @Override
    protected void initialize() {
        initDefaultCloseButton();

        scrollablePanel = uiFactory.getScrollablePanel()
                .setSize(1, 0.5)
                .setAnimation(AnimationYio.down_short)
                .setTitle("building_permissions")
                .setItemOffset(0)
                .setTextOffset(-0.03f);

        // The same keys array is handed to the manager further down, so the rows and the manager
        // use one shared set of string keys.
        String[] keys = getCommandsList();
        for (String key : keys) {
            SpItemBuilding spItemBuilding = new SpItemBuilding(scrollablePanel);
            spItemBuilding.setCommand(key);
            scrollablePanel.addItem(spItemBuilding);
        }

        // four groups of building types, each group after the first starts with a jump flag
        for (int i = 0; i < 4; i++) {
            int[] buildings = getTypeList(i);
            for (int j = 0; j < buildings.length; j++) {
                SpItemBuilding spItemBuilding = new SpItemBuilding(scrollablePanel);
                spItemBuilding.setBuildingType(buildings[j]);

                // E.g. group 1 starts with 6, so the row for 6 gets the jump flag, while 45, the
                // first entry of group 0, does not.
                if (i > 0 && j == 0) spItemBuilding.setJumpFlag(true);

                scrollablePanel.addItem(spItemBuilding);
            }
        }

        ObjectsLayer objectsLayer = menuControllerYio.yioGdxGame.gameController.objectsLayer;
        PermissionBuildingsManager permissionBuildingsManager = objectsLayer.permissionBuildingsManager;

        // Passes the manager the same string keys that the first five rows carry, so later
        // getPermission and setPermission calls with those keys match.
        permissionBuildingsManager.beAwareAboutAdditionalKeys(keys);

        initBehavior();
    }


    /**
     * Non-numeric permission keys, shown above the building-type rows in this order.
     */
    private String[] getCommandsList() {
        return new String[]{
                "underground_belt",
                "railway",
                "wagon",
                "pipe_straight",
                "wires"
        };
    }


    /**
     * Returns the building types for group i; initialize asks only for 0 to 3, and each array's
     * order is the row order in the panel.
     */
    private int[] getTypeList(int i) {
        switch (i) {
            default:
                return null;
            case 0:
                return new int[] {45, 5, 29, 42, 2, 8, 24, 7, 4, 27};
            case 1:
                return new int[] {6, 25, 26, 1, 22, 43, 44};
            case 2:
                return new int[] {11, 12, 13, 14, 15, 28, 16, 18, 19, 23, 21};
            case 3:
                return new int[] {30, 31, 10, 17, 32, 33, 35, 36, 37, 38, 39, 41};
        }
    }


    private void initBehavior() {
        scrollablePanel.setBehavior(new SpBehavior() {
            @Override
            protected void onItemClicked(AbstractSpItem abstractSpItem) {
                SpItemBuilding spItemBuilding = (SpItemBuilding) abstractSpItem;
                // The scene is created before setCommand, because setCommand loads the scene's
                // slider with the current permission for that command.
                Scenes.editSingleBuildingPermission.create();
                Scenes.editSingleBuildingPermission.setCommand(spItemBuilding.getCommand());
            }


            @Override
            protected void onOptionButtonClicked(int action) {
                ObjectsLayer objectsLayer = menuControllerYio.yioGdxGame.gameController.objectsLayer;
                PermissionBuildingsManager permissionBuildingsManager = objectsLayer.permissionBuildingsManager;

                // Actions 0 and 1 run the manager's bulk operations; any other action changes
                // nothing but still redraws the rows.
                if (action == 0) {
                    permissionBuildingsManager.applyMassSwitch();
                }

                if (action == 1) {
                    permissionBuildingsManager.applyAlignByLevel();
                }

                // A bulk operation can change many permissions at once, so every row's text is
                // redrawn, not just one.
                for (AbstractSpItem spItem : scrollablePanel.spItems) {
                    SpItemBuilding spItemBuilding = (SpItemBuilding) spItem;
                    spItemBuilding.updateText();
                }
            }


            @Override
            protected void onAppear() {
                // Rows are redrawn on each appearance so they show the manager's current values.
                for (AbstractSpItem spItem : scrollablePanel.spItems) {
                    SpItemBuilding spItemBuilding = (SpItemBuilding) spItem;
                    spItemBuilding.updateText();
                }
            }


            @Override
            protected void onDestroy() {
                // Lets the construction menu react to the edited permissions once the panel
                // closes.
                Scenes.constructionMenu.constructionMenu.onPermissionsChanged();
            }
        });
    }


    /**
     * Called by the single-permission scene when it closes. Stores the value in the manager, then
     * redraws only the first row whose command matches. A value of -1 is that scene's encoding for
     * no limit.
     */
    public void applyItemChange(String command, int value) {
        ObjectsLayer objectsLayer = menuControllerYio.yioGdxGame.gameController.objectsLayer;
        PermissionBuildingsManager permissionBuildingsManager = objectsLayer.permissionBuildingsManager;
        permissionBuildingsManager.setPermission(command, value);
        for (AbstractSpItem spItem : scrollablePanel.spItems) {
            SpItemBuilding spItemBuilding = (SpItemBuilding) spItem;
            if (spItemBuilding.getCommand().equals(command)) {
                spItemBuilding.updateText();
                break;
            }
        }
    }
}
