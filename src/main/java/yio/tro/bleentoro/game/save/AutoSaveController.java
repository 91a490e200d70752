/*
 * Writes the current game periodically to the save slot keyed "autosave". checkToSave, polled by
 * the caller, saves once more than three minutes have passed since the last reset, and forceSave
 * saves immediately. Either way the timer restarts, even when the game mode forbids auto saving
 * and save returns early.
 */
package yio.tro.bleentoro.game.save;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class AutoSaveController {

    /**
     * In milliseconds; 180000 is three minutes.
     */
    private static final int autoSaveDelay = 180000;
    long lastAutoSaveTime;
    GameController gameController;
    SaveSystem saveSystem;


    public AutoSaveController(GameController gameController) {
        this.gameController = gameController;
        saveSystem = gameController.yioGdxGame.getSaveSystem();
        resetAutoSaveTime();
    }


    public void resetAutoSaveTime() {
        lastAutoSaveTime = System.currentTimeMillis();
    }


    public void checkToSave() {
        long currentTime = System.currentTimeMillis();

        if (currentTime - lastAutoSaveTime > autoSaveDelay) {
            save();
            resetAutoSaveTime();
        }
    }


    private void save() {
        if (!gameController.gameMode.isAutoSaveAllowed()) return;
        System.out.println("AutoSaveController.save");
        String key = "autosave";
        String name = LanguagesManager.getInstance().getString("auto_save_slot");
        Scenes.notification.show(name);
        saveSystem.saveGame(key);
        SaveSystem.SaveSlotInfo saveSlot = new SaveSystem.SaveSlotInfo();
        saveSlot.key = key;
        saveSlot.name = name;

        // The first autosave inserts its slot at the front of the slot list; later saves edit that
        // entry in place rather than adding another.
        if (!saveSystem.containsKey(key, "bleentoro.slot_prefs")) {
            saveSystem.addNewSlotToBeginning(saveSlot, "bleentoro.slot_prefs");
        } else {
            saveSystem.editSlot(key, saveSlot, "bleentoro.slot_prefs");
        }
    }


    public void forceSave() {
        save();
        resetAutoSaveTime();
    }

}
