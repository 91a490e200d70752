/*
 * Shows a confirmation dialog for going to the main menu: a non-touchable label with the
 * "confirm_main_menu" text, with yes and no buttons placed as its children.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;

public class SceneConfirmMainMenu extends SceneYio {

    private ButtonYio labelButton;
    private ButtonYio yesButton;
    private ButtonYio noButton;

    @Override
    public void initialize() {
        setBackground(3);

        labelButton = uiFactory.getButton().setPosition(0.05, 0.4, 0.9, 0.15)
                .renderText("confirm_main_menu", 2)
                .setAnimation(AnimationYio.center)
                .setTouchable(false);

        // Yes is 0.45 x 0.06, aligned to the right within the label, and goes to the main menu.
        yesButton = uiFactory.getButton().setParent(labelButton).setSize(0.45, 0.06)
                .alignRight().renderText("yes")
                .setReaction(Reaction.rbMainMenu);

        // No copies the yes button's size and returns to the pause menu; it is tagged as the back
        // button.
        noButton = uiFactory.getButton().setParent(labelButton).setSize(yesButton)
                .renderText("no")
                .setReaction(Reaction.rbPauseMenu).tagAsBackButton();
    }
}
