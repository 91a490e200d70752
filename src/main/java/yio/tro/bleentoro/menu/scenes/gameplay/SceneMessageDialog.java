/*
 * Shows a message dialog: a full-screen invisible button under a text panel that holds an ok
 * button. createMessage by key looks up the localized text, splits it into lines and hands them to
 * the line-list overload. That overload creates the scene, lifts it to the top, sizes the panel
 * from the parsed line count and renders the text. Pressing ok unpauses the game, destroys the
 * dialog and asks the script manager to run its next script sooner.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.scripts.ScriptManager;
import yio.tro.bleentoro.menu.ButtonRenderer;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class SceneMessageDialog extends GameplaySceneYio {

    public ButtonYio invisibleCloseButton;
    public ButtonYio textPanel;
    public ButtonYio okButton;


    public void createMessage(String key) {
        String message = languagesManager.getString(key);
        // Goes through the shared Scenes.messageDialog instance rather than this object.
        Scenes.messageDialog.createMessage(SceneYio.convertStringToArray(message));
    }


    public void createMessage(ArrayList<String> lines) {
        // The scene is created and moved to the top before the panel is resized, so the new
        // position applies to the elements now showing.
        create();
        forceElementsToTop();
        // Two empty lines are appended to the caller's list, which is changed in place. They count
        // toward the height estimate, adding 0.1 below the text.
        for (int i = 0; i < 2; i++) {
            lines.add("");
        }
        // For example, three lines that parse to three, plus the two blanks, give 5 × 0.05 = 0.25
        // of height.
        textPanel.setPosition(0, 0.1, 1, getEstimatedHeight(lines));
        textPanel.renderText(lines);
    }


    private double getEstimatedHeight(ArrayList<String> lines) {
        ButtonRenderer buttonRenderer = ButtonRenderer.getInstance();
        // The renderer is a shared singleton, so its horizontal offset is reset before parsing.
        buttonRenderer.resetHorizontalOffset();
        // Height grows by 0.05 for each line returned by parseText with the button font.
        return 0.05 * buttonRenderer.parseText(lines, Fonts.buttonFont).size();
    }


    public boolean isCurrentlyVisible() {
        // Visible means the panel's factor is above zero; this is false before initialize.
        return textPanel != null && textPanel.getFactor().get() > 0;
    }


    @Override
    public void initialize() {
        // Covers the whole screen with a reaction that does nothing, and is not drawn.
        invisibleCloseButton = uiFactory.getButton()
                .setPosition(0, 0, 1, 1)
                .setReaction(Reaction.rbNothing)
                .setAnimation(AnimationYio.down)
                .setRenderable(false);

        // The 0.3 height is only a starting value; createMessage replaces it with the estimate.
        textPanel = (ButtonYio) uiFactory.getButton()
                .setPosition(0, 0.1, 1, 0.3)
                .setTouchable(false)
                .setAnimation(AnimationYio.down)
                .setForcedShadow(true)
                .setAppearParameters(3, 1.5);

        okButton = uiFactory.getButton()
                .setParent(textPanel)
                .setSize(0.4, 0.07)
                .alignRight()
                .renderText("end_game_ok")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        yioGdxGame.setGamePaused(false);
                        Scenes.messageDialog.destroy();
                        notifyScriptManager();
                    }
                });
    }


    private void notifyScriptManager() {
        ScriptManager scriptManager = menuControllerYio.yioGdxGame.gameController.scriptManager;
        // Runs after the dialog is destroyed, so the next script is sped up only once the message
        // has been dismissed.
        scriptManager.prepareToExecuteNextScriptFaster();
    }
}
