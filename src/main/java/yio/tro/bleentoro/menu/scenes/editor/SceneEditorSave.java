/*
 * Saves the current editor level into a new or an existing editor slot, then returns to the pause
 * menu. onAppear refills the list from the save system and inserts a new-slot entry at position 0,
 * so every stored slot sits one index later in the list than in getSlotKeys. Tapping index 0 adds
 * a slot, and tapping any other entry overwrites that slot's info. Either way the game is saved
 * under the key, and a screenshot icon is stored for the item.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.ScreenshotIconManager;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ListItemReaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class SceneEditorSave extends SceneYio {

    private ScrollableListYio scrollableListYio;


    @Override
    protected void initialize() {
        setBackground(2);
        initList();

        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.editorPauseMenu.create();
            }
        });
    }


    private void initList() {
        scrollableListYio = uiFactory.getScrollableList();
        scrollableListYio.setItemBehavior(new ListItemReaction() {
            @Override
            public void reaction(ScrollableListYio scrollableListYio, int i) {
                onListItemClicked(scrollableListYio, i);
            }


            @Override
            public boolean deleteReaction(ScrollableListYio scrollableListYio, int i) {
                // Index 0 is the new-slot entry, which has no stored slot, so deleting it is
                // refused. For the other entries, list index 3 maps to slot key index 2.
                if (i == 0) return false;
                String slotKey = yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.editor_slot_prefs").get(i - 1);
                SaveSystem.SaveSlotInfo saveSlotInfo = yioGdxGame.getSaveSystem().getSlotInfo(slotKey, "bleentoro.editor_slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(saveSlotInfo, "bleentoro.editor_slot_prefs");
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
        scrollableListYio.setPosition(0.05, 0.05, 0.9, 0.8).setActiveArea(0, 0, 1, 0.87).setEditable(true);
    }


    private void onListItemClicked(ScrollableListYio scrollableListYio, int i) {
        // Slot info comes from the game controller for position i. It is used both to create a new
        // slot and to overwrite an existing one.
        SaveSystem.SaveSlotInfo slotInfo = yioGdxGame.gameController.getSaveSlotInfo(i);
        SlyItem slyItem = scrollableListYio.getListItem(i);

        String key;
        if (i == 0) {
            yioGdxGame.getSaveSystem().addSlot(slotInfo, "bleentoro.editor_slot_prefs");
            key = slotInfo.key;
            // The item gets the new key, so the icon key derived from it below matches the saved
            // slot.
            slyItem.setKey(key);
        } else {
            key = slyItem.getKey();
            // The existing key is kept and only the slot's info is replaced, so saveGame
            // overwrites that same slot.
            slyItem.set(slotInfo);
            yioGdxGame.getSaveSystem().editSlot(key, slotInfo, "bleentoro.editor_slot_prefs");
        }
        yioGdxGame.getSaveSystem().saveGame(key);

        ScreenshotIconManager iconManager = ScreenshotIconManager.getInstance();
        iconManager.saveImage(iconManager.convertSlyItemIntoIconKey(slyItem));

        Scenes.editorPauseMenu.create();
    }


    @Override
    protected void onAppear() {
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "bleentoro.editor_slot_prefs");
        // This runs after initItemsBySaveSystem and puts the entry at position 0. That gives the
        // offset-by-one layout that the delete and click handlers rely on.
        addNewSaveSlotToSelector();
    }


    private void addNewSaveSlotToSelector() {
        SaveSystem.SaveSlotInfo newSlot = new SaveSystem.SaveSlotInfo();
        newSlot.name = languagesManager.getString("new_slot");
        newSlot.description = languagesManager.getString("new_slot_description");
        SlyItem newItem = scrollableListYio.addListItem(newSlot, 0);
        // The new-slot entry has no stored slot yet, so no icon is loaded for it.
        newItem.preventIconFromLoading();
    }
}
