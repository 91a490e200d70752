/*
 * Lists the save slots stored under "bleentoro.slot_prefs" in an editable scrollable list with
 * screenshot icons. Tapping an item loads that save, and deleting an item removes its slot from
 * the save system. The list is refilled from the save system in onAppear, so it shows the current
 * saves each time the scene appears.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.game.ScreenshotIconManager;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ListItemReaction;
import yio.tro.bleentoro.menu.elements.scrollable_list.ScrollableListYio;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;

public class SceneLoadingMenu extends SceneYio{

    ScrollableListYio scrollableListYio;

    @Override
    public void initialize() {
        setBackground(2);
        initList();
        spawnBackButton(Reaction.rbChooseGameModeMenu);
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
                // The row index is mapped to a slot key by position, so this needs the list rows
                // to be in the same order as getSlotKeys returns them.
                String key = yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.slot_prefs").get(index);
                SaveSystem.SaveSlotInfo slotInfo
                        = yioGdxGame.getSaveSystem().getSlotInfo(key, "bleentoro.slot_prefs");
                yioGdxGame.getSaveSystem().deleteSlot(slotInfo, "bleentoro.slot_prefs");
                return true;
            }


            @Override
            public boolean hasIcons() {
                return true;
            }


            @Override
            public String getItemIconKey(SlyItem slyItem) {
                // Each item's icon key comes from the ScreenshotIconManager singleton.
                return ScreenshotIconManager.getInstance().convertSlyItemIntoIconKey(slyItem);
            }

        });

        scrollableListYio.setPosition(0.05, 0.05, 0.9, 0.8)
                .setActiveArea(0, 0, 1, 0.87)
                .setEditable(true);
    }


    private void onListItemClicked(ScrollableListYio scrollableListYio, int index) {
        SlyItem item = scrollableListYio.getListItem(index);
        // The save is loaded using the key stored on the clicked list item.
        yioGdxGame.getSaveSystem().loadGame(2, item.getKey());
    }


    @Override
    protected void onAppear() {
        // Refills the list on every appearance, so slots saved or deleted elsewhere show up.
        scrollableListYio.initItemsBySaveSystem(yioGdxGame.getSaveSystem(), "bleentoro.slot_prefs");
    }
}
