package yio.tro.bleentoro.menu.behaviors;

import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * Opens the loading menu only when the save system reports at least one slot.
 */
public class RbLoadingMenu extends Reaction{
    @Override
    protected void reaction() {
        // nothing to load when no save slots exist
        if (yioGdxGame.getSaveSystem().getSlotKeys("bleentoro.slot_prefs").size() == 0) return;

        Scenes.loadingMenu.create();
    }
}
