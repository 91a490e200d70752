/*
 * Builds a panel of extra editor tools on the downside label: auto recipes, floor removal and
 * filling, recipe mixing, random recipes, and an optional variations tool behind a debug flag. The
 * first button is pinned to the label's top. Each later one is cloned from previousElement and
 * placed just under it, so the order of the addInnerButton calls is the top-to-bottom order on
 * screen. Most reactions close the panel, but adding random recipes keeps it open and shows a
 * notification instead.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.editor.variations.VariationsManager;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditorOther extends GameplaySceneYio {

    @Override
    protected void initialize() {
        initDownsideLabel(0.5);
        createInternals();
    }


    private void createInternals() {
        ((ButtonYio) uiFactory.getButton().
                setParent(defaultLabel).
                setSize(0.85, 0.05).
                alignTop(0.03).
                setTouchOffset(0.02).
                centerHorizontal()).
                renderText("auto_recipes", BackgroundYio.gray).
                setBorder(false).setReaction(new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                gameController.objectsLayer.recipeManager.applyAutoRecipes();
            }
        });

        addInnerButton("remove_floor", new Reaction() {
            @Override
            protected void reaction() {
                gameController.cellField.removeFloor();
                destroy();
            }
        });

        addInnerButton("fill_floor", new Reaction() {
            @Override
            protected void reaction() {
                // This only switches the game's touch mode, then closes the panel.
                gameController.setTouchMode(TouchMode.touchModeFillFloor);
                destroy();
            }
        });

        addInnerButton("mix_recipes", new Reaction() {
            @Override
            protected void reaction() {
                gameController.objectsLayer.recipeManager.randomizeOrder();
                destroy();
            }
        });

        addInnerButton("add_random_recipes", new Reaction() {
            @Override
            protected void reaction() {
                // Each press adds six random recipes and leaves the panel open. The notification
                // is the only feedback, and repeated presses keep adding more.
                gameController.objectsLayer.recipeManager.addRandomRecipes(6);
                Scenes.notification.show("added_random_recipes");
            }
        });

        // The variations button is added only if the debug flag is set at the moment the panel is
        // built.
        if (DebugFlags.variations) {
            addInnerButton("Variations", new Reaction() {
                @Override
                protected void reaction() {
                    new VariationsManager().perform();
                }
            });
        }
    }


    private void addInnerButton(String key, Reaction reaction) {
        // The new button clones the size and look of the last element the factory made, and is
        // placed 0.005 below it.
        uiFactory.getButton().
                clone(previousElement).
                alignBottom(previousElement, 0.005).
                renderText(key, BackgroundYio.gray).
                setReaction(reaction);
    }
}
