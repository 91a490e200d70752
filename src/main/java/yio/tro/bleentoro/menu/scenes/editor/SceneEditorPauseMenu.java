/*
 * Shows the editor's pause menu with resume, save and editor menu buttons stacked from the top.
 * Each later button clones the one above it and sits 0.02 below it.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class SceneEditorPauseMenu extends SceneYio {
    @Override
    protected void initialize() {
        setBackground(3);

        uiFactory.getButton().
                setSize(0.8, 0.08).
                alignTop(0.35).
                centerHorizontal().
                renderText("resume").
                setReaction(Reaction.rbResumeGame).
                setAnimation(AnimationYio.center);

        // Opens the slot picker. Its back button, and a finished save, both return to this menu.
        uiFactory.getButton().
                clone(previousElement).
                alignBottom(previousElement, 0.02).
                renderText("save").
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.editorSave.create();
                    }
                });

        uiFactory.getButton().
                clone(previousElement).
                alignBottom(previousElement, 0.02).
                renderText("editor_menu").
                tagAsBackButton().
                setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        Scenes.editorLobby.create();
                    }
                });

    }
}
