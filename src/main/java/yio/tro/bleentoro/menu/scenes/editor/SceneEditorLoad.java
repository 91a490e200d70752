/*
 * Shows the stored editor levels in a scrollable list and loads the tapped one, with back
 * returning to the editor lobby. initialize builds the list once, and onAppear refills it from the
 * save system under the editor slot prefs each time the scene appears, so slots added or deleted
 * in other scenes show up. Taps reach onListItemClicked through the list's item behaviour, and
 * deletes remove the slot at the same index from the save system.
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

public class SceneEditorLoad extends SceneYio{

    private ScrollableListYio scrollableListYio;


    @Override
    protected void initialize() {
        setBackground(2);
        initList();

        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.editorLobby.create();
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
                // List position i is used directly as an index into the stored slot keys, so the
                // list must keep the same order as getSlotKeys. Unlike the save scene, this list
                // has no extra leading entry.
                String slotKey = (String) yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.editor_slot_prefs").get(i);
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
        // Loading goes by the item's slot key rather than by index. The first argument here is 2,
        // while the play list passes 5 for the same slots.
        SlyItem item = scrollableListYio.getListItem(i);
        yioGdxGame.getSaveSystem().loadGame(2, item.getKey());
    }


    @Override
    protected void onAppear() {
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "bleentoro.editor_slot_prefs");
    }
}
