/*
 * Builds the editor parameters panel. Its buttons open editing scenes for recipes, minerals,
 * buildings, tasks, electricity and other tools, switch the touch mode for obstacles, modifiable
 * cells and resources, or export the level. The buttons sit in two columns. Each new one is cloned
 * from previousElement and stacked below it, and addInnerButton moves it to the top of the right
 * column once it would sink too close to the label's bottom. Every reaction closes the panel.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneEditorParamsPanel extends GameplaySceneYio {

    private double innerButtonWidth;
    private double topOffset;


    @Override
    protected void initialize() {
        initDownsideLabel(0.45);
        // initMetrics must run before createInternals, which reads both metrics.
        initMetrics();
        createInternals();
    }


    private void initMetrics() {
        innerButtonWidth = 0.45;
        topOffset = 0.03;
    }


    private void createInternals() {
        ((ButtonYio) uiFactory.getButton().
                setParent(defaultLabel).
                setSize(innerButtonWidth, 0.05).
                alignTop(topOffset).
                setTouchOffset(0.02).
                alignLeft(0.5 - innerButtonWidth)).
                renderText("recipes", BackgroundYio.gray).
                setBorder(false).setReaction(new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.chooseRecipe.create();
                Scenes.chooseRecipe.setRecipeHolder(Scenes.editRecipe);
            }
        });

        addInnerButton("minerals", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editMineralPermissions.create();
            }
        });

        addInnerButton("buildings", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editBuildingPermissions.create();
            }
        });

        addInnerButton("obstacles", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                gameController.setTouchMode(TouchMode.touchModeEditGround);
            }
        });

        addInnerButton("modifiable", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                gameController.setTouchMode(TouchMode.touchModeEditModifiable);
            }
        });

        addInnerButton("tasks", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editTasksPanel.create();
            }
        });

        addInnerButton("resources", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                gameController.setTouchMode(TouchMode.touchModeEditResources);
            }
        });

        addInnerButton("electricity", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editorElectricity.create();
            }
        });

        addInnerButton("other", new Reaction() {
            @Override
            protected void reaction() {
                destroy();
                Scenes.editorOther.create();
            }
        });

        addInnerButton("export", new Reaction() {
            @Override
            protected void reaction() {
                gameController.exportLevelManager.perform();
                destroy();
            }
        });

    }


    private void addInnerButton(String key, Reaction reaction) {
        ButtonYio buttonYio = uiFactory.getButton().
                clone(previousElement).
                alignBottom(previousElement, 0.005).
                renderText(key, BackgroundYio.gray).
                setReaction(reaction);
        // when the left column runs out of space, continue in the right column
        if (buttonYio.getPosition().y < defaultLabel.getPosition().y + 0.1f * GraphicsYio.width) {
            ((ButtonYio) buttonYio.alignRight(0.5 - innerButtonWidth)).alignTop(topOffset);
        }
    }
}
