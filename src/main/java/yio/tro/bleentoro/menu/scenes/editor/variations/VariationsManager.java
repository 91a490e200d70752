package yio.tro.bleentoro.menu.scenes.editor.variations;

import java.util.ArrayList;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.recipe.RecipeManager;
import yio.tro.bleentoro.game.save.SaveSystem;
import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * Debug aid of the level editor: saves the level being edited into several new editor slots, each
 * with its recipes in another random order, so the variants can be played side by side. The level
 * being edited keeps its own order.
 */
public class VariationsManager {

    public static final int NUMBER_OF_VARIATIONS = 3;
    YioGdxGame yioGdxGame;


    public VariationsManager() {
        yioGdxGame = Scenes.editorOther.yioGdxGame;
    }


    public void perform() {
        GameController gameController = yioGdxGame.gameController;
        SaveSystem saveSystem = yioGdxGame.getSaveSystem();
        RecipeManager recipeManager = gameController.objectsLayer.recipeManager;
        ArrayList<Recipe> originalOrder = new ArrayList<>(recipeManager.possibleRecipes);

        for (int i = 1; i <= NUMBER_OF_VARIATIONS; i++) {
            recipeManager.randomizeOrder();
            SaveSystem.SaveSlotInfo slotInfo = gameController.getSaveSlotInfo(0);
            slotInfo.name = slotInfo.name + ", variation " + i;
            saveSystem.addSlot(slotInfo, SaveSystem.EDITOR_SLOT_PREFS);
            saveSystem.saveGame(slotInfo.key);
        }

        recipeManager.possibleRecipes.clear();
        recipeManager.possibleRecipes.addAll(originalOrder);
        Scenes.notification.show("Variations saved: " + NUMBER_OF_VARIATIONS);
    }
}
