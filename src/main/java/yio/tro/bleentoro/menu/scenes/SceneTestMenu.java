/*
 * Layout test scene opened from the secret menu: a scrollable area holds two non-touchable panels.
 * The first has a sample check button, slider and button, and the second has a group of buttons
 * arranged around a center one plus a check button. Back returns to the secret menu.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;

public class SceneTestMenu extends SceneYio{

    private ButtonYio label;
    private ScrollableAreaYio scrollableAreaYio;
    private ButtonYio secondLabel;


    @Override
    public void initialize() {
        setBackground(1);

        createInternals();

        spawnBackButton(Reaction.rbSecretMenu);
    }


    private void createInternals() {
        // Parent of both panels; it takes the full width and 0.85 of the height.
        scrollableAreaYio = uiFactory.getScrollableAreaYio().setSize(1, 0.85);

        createFirstLabel();
        createSecondLabel();
    }


    private void createFirstLabel() {
        label = uiFactory.getButton()
                .setParent(scrollableAreaYio)
                .setSize(0.9, 0.5)
                .centerHorizontal()
                .alignTop()
                .setAnimation(AnimationYio.def)
                .setTouchable(false);

        uiFactory.getCheckButton()
                .setParent(label)
                .alignTop(0.05)
                .setName("Check name");

        // previousElement is the check button just created, so the slider sits 0.05 below it.
        uiFactory.getSlider()
                .setParent(label)
                .alignBottom(previousElement, 0.05)
                .setName("Slider");

        uiFactory.getButton().setSize(0.5, 0.06)
                .setParent(label).alignRight().renderText("Button");
    }


    private void createSecondLabel() {
        secondLabel = uiFactory.getButton()
                .setParent(scrollableAreaYio)
                .setSize(0.9, 0.4)
                .centerHorizontal()
                .alignBottom(label, 0.1)
                .setAnimation(AnimationYio.def)
                .setTouchable(false);

        UiGroupYio uiGroupYio = uiFactory.getUiGroupYio().setParent(secondLabel);

        ButtonYio center = uiFactory.getButton()
                .setSize(0.6, 0.06)
                .setParent(uiGroupYio)
                .renderText("Center");

        // previousElement is still the Center button here, so this clone is the Top button placed
        // 0.02 above Center.
        uiFactory.getButton().clone(previousElement)
                .alignTop(previousElement, 0.02)
                .renderText("Top");

        // previousElement is now the Top button, but alignBottom uses center, so this clone sits
        // 0.02 below Center rather than below Top.
        ButtonYio bottom = uiFactory.getButton().clone(previousElement)
                .alignBottom(center, 0.02)
                .renderText("Bottom");

        uiFactory.getCheckButton()
                .setParent(uiGroupYio)
                .setSize(0.4, 0.05)
                .setName("Check")
                .setChecked(true)
                .alignRight()
                .alignBottom(bottom, 0.02);

        // The group is centered only after all its members exist, placing it in the middle of the
        // second panel.
        uiGroupYio.centerHorizontal().centerVertical();
    }

}
