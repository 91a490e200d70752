/*
 * Hidden info screen with cheat and debug controls: unlocking all levels, turning on the FPS
 * display, opening the debug tests scene, and setting the fast-forward speed. The speed slider
 * maps a runner index to a speed by adding 4 and back by subtracting 4. loadSliderValue runs at
 * the end of initialize to place the runner from GameRules.fastForwardSpeed, and each slider
 * change writes the new speed straight back to GameRules.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.info.AbstractInfoScene;

public class SceneSecretScreen extends AbstractInfoScene {

    private ButtonYio unlockLevelsButton;
    private ButtonYio testMenuButton;
    private SliderYio ffSlider;


    @Override
    public void initialize() {
        createInfoMenu("secret_screen_text", Reaction.rbMainMenu, 16, 2);

        unlockLevelsButton = uiFactory.getButton().setSize(0.6, 0.05).setParent(infoPanel)
                .alignRight(infoPanel, 0).renderText("Unlock all levels")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        GameRules.cheatUnlockLevels = true;
                        // The campaign menu is created once if its level tabs are not built yet,
                        // so onCheatActivated has an object to act on; it is then created again to
                        // show the updated tabs.
                        if (Scenes.campaignMenu.levelTabsUI == null) Scenes.campaignMenu.create();
                        Scenes.campaignMenu.levelTabsUI.onCheatActivated();
                        Scenes.campaignMenu.create();
                        Scenes.notification.show("Cheat unlock levels activated");
                    }
                });

        testMenuButton = uiFactory.getButton().setSize(0.6, 0.05).setParent(infoPanel).alignRight(infoPanel, 0)
                .alignTop(unlockLevelsButton).renderText("Show FPS").setReaction(new Reaction() {
            @Override
            protected void reaction() {
                DebugFlags.showFps = true;
            }
        });

        // Cloned from the Show FPS button (the previous element) and stacked above it.
        uiFactory.getButton().clone(previousElement).alignRight().alignTop(previousElement)
                .renderText("Debug tests").setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.debugTests.create();
            }
        });

        ffSlider = uiFactory.getSlider().setParent(infoPanel)
                .setSize(0.8).alignBottom(0.25).centerHorizontal()
                .setName("Fast forward speed")
                .setValues(0, 61)
                .setBehavior(new SliderBehavior() {
                    @Override
                    public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                        int value = convertSliderIndexToFfSpeed(sliderYio.getCurrentRunnerIndex());
                        return "" + value + "x";
                    }

                    @Override
                    public void onValueChanged(SliderYio sliderYio) {
                        GameRules.fastForwardSpeed = convertSliderIndexToFfSpeed(sliderYio.getCurrentRunnerIndex());
                    }
                });
        loadSliderValue();
    }


    private int convertFfSpeedToSliderIndex(int ffSpeed) {
        // Inverse of convertSliderIndexToFfSpeed: a speed of 10 gives index 6. A speed below 4
        // would give a negative index.
        return ffSpeed - 4;
    }


    private int convertSliderIndexToFfSpeed(int sliderIndex) {
        // Index 0 gives 4x and index 60 gives 64x, so the slowest selectable speed is 4.
        return sliderIndex + 4;
    }


    private void loadSliderValue() {
        ffSlider.setCurrentRunnerIndex(convertFfSpeedToSliderIndex(GameRules.fastForwardSpeed));
    }

}
