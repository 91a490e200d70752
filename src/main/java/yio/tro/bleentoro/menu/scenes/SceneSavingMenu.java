/*
 * Shows the save slots stored under "bleentoro.slot_prefs" in an editable scrollable list. Each
 * time the scene appears, the list is rebuilt and a synthetic "new slot" row is put at position 0.
 * Tapping row 0 adds a slot for the current game, and tapping another row overwrites that slot.
 * Both paths then save the game under the slot key, store a screenshot icon and return to the
 * pause menu. Because of the extra row, every list index is one ahead of its position in the save
 * system's key list.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.game.ScreenshotIconManager;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ListItemReaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;

public class SceneSavingMenu extends SceneYio{

    ScrollableListYio scrollableListYio;


    @Override
    public void initialize() {
        setBackground(2);
        initList();
        spawnBackButton(Reaction.rbPauseMenu);
    }


    private void initList() {
        scrollableListYio = uiFactory.getScrollableList();
        scrollableListYio.setItemBehavior(new ListItemReaction() {
            @Override
            public void reaction(ScrollableListYio scrollableListYio, int index) {
                onListItemClicked(scrollableListYio, index);
            }

            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int index) {
                // The "new slot" row (index 0) is never deleted; returning false leaves it in the
                // list.
                if (index == 0) return false;

                // Subtracts one to skip the new-slot row: list row 1 maps to key 0, row 2 to key
                // 1. This relies on the list being built in getSlotKeys order.
                String key = yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.slot_prefs").get(index - 1);
                SaveSystem.SaveSlotInfo slotInfo = yioGdxGame.getSaveSystem().getSlotInfo(key, "bleentoro.slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(slotInfo, "bleentoro.slot_prefs");

                return true;
            }

            @Override
            public boolean hasIcons() {
                return true;
            }

            @Override
            public String getItemIconKey(SlyItem slyItem) {
                return ScreenshotIconManager.getInstance().convertSlyItemIntoIconKey(slyItem);
            }
        });
        scrollableListYio.setPosition(0.05, 0.05, 0.9, 0.8)
                .setActiveArea(0, 0, 1, 0.87)
                .setEditable(true);
    }


    private void onListItemClicked(ScrollableListYio scrollableListYio, int index) {
        // The slot info describing the current game is built once and used by both the add and the
        // edit branch.
        SaveSystem.SaveSlotInfo slotInfo = yioGdxGame.gameController.getSaveSlotInfo(index);
        String key;
        SlyItem slyItem = scrollableListYio.getListItem(index);
        if (index == 0) { // we are adding new slot
            yioGdxGame.getSaveSystem().addSlot(slotInfo, "bleentoro.slot_prefs");
            // The key is read from slotInfo after addSlot, and the row adopts it so that the icon
            // key derived from the row below matches the stored slot.
            key = slotInfo.key;
            slyItem.setKey(key);
        } else { // we are editing slot
            // Editing keeps the row's existing key, so the stored slot is replaced under the same
            // key while the row's display is refreshed from the new info.
            key = slyItem.getKey();
            slyItem.set(slotInfo);
            yioGdxGame.getSaveSystem().editSlot(key, slotInfo, "bleentoro.slot_prefs");
        }
        yioGdxGame.getSaveSystem().saveGame(key);

        ScreenshotIconManager iconManager = ScreenshotIconManager.getInstance();
        // Uses the same row-to-key conversion as getItemIconKey, so the list later finds this
        // screenshot for the slot.
        iconManager.saveImage(iconManager.convertSlyItemIntoIconKey(slyItem));

        Scenes.pauseMenu.create();
    }


    @Override
    protected void onAppear() {
        // Rebuilt from the save system on every appearance so that additions, edits and deletions
        // show up, then the new-slot row is inserted at index 0.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "bleentoro.slot_prefs");
        addNewSaveSlotToSelector();
    }


    private void addNewSaveSlotToSelector() {
        SaveSystem.SaveSlotInfo emptySlotInfo = new SaveSystem.SaveSlotInfo();
        emptySlotInfo.name = languagesManager.getString("new_slot");
        emptySlotInfo.description = languagesManager.getString("new_slot_description");
        SlyItem slyItem = scrollableListYio.addListItem(emptySlotInfo, 0);
        // The new-slot row has no saved game behind it, so icon loading is suppressed for it.
        slyItem.preventIconFromLoading();
    }

}
