/*
 * Shows a small gray panel with three icon buttons, cut, copy and paste. Each button closes the
 * panel and puts the game controller into the matching touch mode. The label is built first and
 * the group is parented to it. The icons are added to the group, and only then is the group
 * centered and placed near the top of the label.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneCopyPaste extends GameplaySceneYio{

    private ButtonYio label, copyButton, pasteButton, cutButton;
    private UiGroupYio uiGroupYio;
    private double height;


    @Override
    protected void initialize() {
        // Icon height as a screen fraction. The label is made 0.05 taller than this, giving 0.102.
        height = 0.052;

        initDefaultCloseButton();
        createLabel();
        createGroup();
        createIcons();
        centerGroup();
    }


    private void createIcons() {
        // Converting the height to a width fraction makes the icons square. Each later icon is
        // placed one icon width to the right of the one before it.
        double width = GraphicsYio.convertToWidth(height);

        cutButton = uiFactory.getButton()
                .setSize(width)
                .setParent(uiGroupYio)
                .setTouchOffset(width / 2)
                .loadTexture("game/copy_paste/scissors.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Every icon reaction closes the panel first and only then sets the touch
                        // mode.
                        destroy();
                        gameController.setTouchMode(TouchMode.touchModeCut);
                    }
                });

        // Cloned from the cut button, so it takes its size, parent and touch offset.
        copyButton = uiFactory.getButton().clone(previousElement)
                .alignRight(previousElement, width)
                .loadTexture("game/copy_paste/copy_icon.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        destroy();
                        gameController.setTouchMode(TouchMode.touchModeCopy);
                    }
                });

        pasteButton = uiFactory.getButton().clone(previousElement)
                .alignRight(previousElement, width)
                .loadTexture("game/copy_paste/paste_icon.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        destroy();
                        gameController.setTouchMode(TouchMode.touchModePaste);
                    }
                });
    }


    private void centerGroup() {
        // The group is centered across the label and aligned 0.025 from its top.
        uiGroupYio.centerHorizontal().alignTop(0.025);
    }


    private void createGroup() {
        uiGroupYio = uiFactory.getUiGroupYio().setParent(label);
    }


    private void createLabel() {
        // The blank text gives the label its gray background with no caption. It takes no touches
        // itself, only its icons do.
        label = (ButtonYio) uiFactory.getButton()
                .setSize(0.6, height + 0.05)
                .alignBottom(0.07)
                .centerHorizontal()
                .renderText(" ", BackgroundYio.gray)
                .setTouchable(false);
        label.setAnimation(AnimationYio.down);
    }

}
