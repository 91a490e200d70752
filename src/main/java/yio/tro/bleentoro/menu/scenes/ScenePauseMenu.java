/*
 * Builds the pause menu as a column of four 0.8 x 0.08 buttons (resume, restart, save and main
 * menu), starting at (0.1, 0.6) with each one 0.02 below the last.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;

public class ScenePauseMenu extends SceneYio{

    public ButtonYio resumeButton;
    public ButtonYio restartButton;
    public ButtonYio mainMenuButton;
    public ButtonYio saveButton;


    @Override
    public void initialize() {
        setBackground(3);

        resumeButton = (ButtonYio) uiFactory.getButton().setSize(0.8,0.08)
                .setPosition(0.1, 0.6).renderText("resume")
                .setReaction(Reaction.rbResumeGame).setAnimation(AnimationYio.center);

        // Restart opens a confirmation scene instead of restarting right away.
        restartButton = (ButtonYio) uiFactory.getButton().setSize(0.8,0.08)
                .centerHorizontal().alignBottom(resumeButton, 0.02)
                .renderText("restart")
                .setReaction(Reaction.rbCreateConfirmRestart).setAnimation(AnimationYio.center);

        saveButton = (ButtonYio) uiFactory.getButton().setSize(0.8,0.08)
                .centerHorizontal().alignBottom(restartButton, 0.02)
                .renderText("save")
                .setReaction(Reaction.rbSavingMenu).setAnimation(AnimationYio.center);

        // The main menu button is tagged as the back button.
        mainMenuButton = ((ButtonYio) uiFactory.getButton().setSize(0.8,0.08)
                .centerHorizontal().alignBottom(saveButton, 0.02)
                .renderText("main_menu")
                .setReaction(Reaction.rbMainMenuFromPause).setAnimation(AnimationYio.center))
                .tagAsBackButton();
    }
}
