/*
 * Draws the editor's bottom bar with three buttons. Add opens the construction menu, action
 * switches the game into action mode, and params opens the editor parameters panel. The add button
 * sets the size and touch area that the other two copy by cloning, and the params button is
 * aligned against the action button. So initialize must build them in that order, after the bar
 * label.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneEditorOverlay extends GameplaySceneYio {

    /**
     * addButton is the template that the action and params buttons clone.
     */
    public ButtonYio addButton;
    public ButtonYio actionButton;
    public ButtonYio paramsButton;
    private ButtonYio label;
    private double height;


    @Override
    protected void initialize() {
        // This must be set before createBottomLabel, which reads it for the bar's height.
        height = 0.05;

        createBottomLabel();
        createAddButton();
        createActionButton();
        createParamsButton();
    }


    private void createActionButton() {
        actionButton = uiFactory.getButton().
                clone(addButton).
                alignRight().
                loadTexture("game/build_overlay/action.png").
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        destroy();
                        gameController.applyActionMode();
                    }
                });
    }


    private void createParamsButton() {
        paramsButton = uiFactory.getButton().
                clone(addButton).
                loadTexture("game/editor/params.png").
                alignLeft(actionButton, 0.04).
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.editorParamsPanel.create();
                    }
                });
    }


    private void createAddButton() {
        addButton = uiFactory.getButton().
                setSize(GraphicsYio.convertToWidth(0.05)).
                loadTexture("game/build_overlay/plus.png").
                setTouchOffset(0.04).
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        gameController.objectsLayer.deselect();
                        Scenes.constructionMenu.create();
                    }
                });
    }


    private void createBottomLabel() {
        label = uiFactory.getButton().
                setSize(1, height).
                loadTexture("game/editor/bottom_background.png").
                setTouchable(false).
                setAnimation(AnimationYio.down);
    }
}
