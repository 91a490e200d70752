/*
 * Builds the settings screen as a scrollable area holding two untouchable labelled panels. The
 * main panel holds a language button, a graphics slider and sound, double-tap and autosave checks.
 * The other panel holds full-screen and mineral-UI checks. Build order matters: each panel must
 * exist before children are parented to it, and every control must exist before
 * loadValuesFromSettings copies the current SettingsController values into them. Of the checks,
 * only the sound check gets a reaction here. An info button and a back button running the
 * exit-settings reaction are created without a parent, outside the scroll area.
 */
package yio.tro.bleentoro.menu.scenes.options;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CheckButtonYio;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.menu.elements.slider.SbGraphics;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneSettingsMenu extends SceneYio{

    public SliderYio graphicsSlider;
    private ButtonYio infoButton;
    public CheckButtonYio chkSound;
    public CheckButtonYio chkDoubleTap;
    public CheckButtonYio chkAutoSave;
    public CheckButtonYio chkFullScreen;
    public CheckButtonYio chkFastMineralUI;
    private ButtonYio langButton;
    ButtonYio mainLabel;
    private ButtonYio otherLabel;
    private ScrollableAreaYio scrollableAreaYio;

    @Override
    public void initialize() {
        setBackground(2);
        // Internals are built first; the back and info buttons that follow are created on the
        // scene itself with no parent.
        createInternals();
        spawnBackButton(Reaction.rbExitSettings);
        createInfoButton();
    }


    private void createInternals() {
        scrollableAreaYio = uiFactory.getScrollableAreaYio()
                .setSize(1, 0.85);
        createMainSection();
        createOthersSection();
        // Runs last so every slider and check it sets already exists; calling it earlier would
        // dereference null fields.
        loadValuesFromSettings();
    }


    private void createMainSection() {
        // The label comes first because the language button, slider and checks are all parented to
        // mainLabel.
        createMainLabel();
        createLangButton();
        graphicsSlider = uiFactory.getSlider().setParent(mainLabel)
                .setSize(0.8)
                .alignTop(0.08)
                .centerHorizontal()
                .setName("graphics")
                .setSegmentsVisible(true)
                .setValues(0.5, 3)
                .setBehavior(new SbGraphics());
        initMainChecks();
    }


    private void createInfoButton() {
        // The 0.07 size is converted to a width fraction, and x = 0.95 - infoSize puts the
        // button's right edge at 0.95; if the conversion gave 0.1, x would be 0.85.
        double infoSize = GraphicsYio.convertToWidth(0.07);
        infoButton = ((ButtonYio) uiFactory.getButton()
                .setPosition(0.95 - infoSize, 0.9, infoSize)
                .loadTexture("menu/info_icon.png")
                .setBorder(true)
                .setShadow(true)
                .setForcedShadow(true)
                .setAnimation(AnimationYio.up))
                .setReaction(Reaction.rbAboutGame);
    }


    private void createLangButton() {
        langButton = uiFactory.getButton()
                .setParent(mainLabel)
                .setSize(0.4, 0.05)
                .renderText("lang")
                .setReaction(Reaction.rbLanguageMenu);
    }


    private void createMainLabel() {
        mainLabel = (ButtonYio) uiFactory.getButton().setParent(scrollableAreaYio)
                .setSize(0.9, 0.6)
                .alignTop()
                .centerHorizontal()
                .renderText("main", 10)
                .setTouchable(false);
        mainLabel.setAnimation(AnimationYio.center);
    }


    private void initMainChecks() {
        chkSound = uiFactory.getCheckButton()
                .setParent(mainLabel)
                .setName("sound")
                .alignBottom(previousElement, 0.08)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Writes straight into the shared settings instance each time the box is
                        // toggled, using the new checked state.
                        SettingsController.getInstance().soundEnabled = chkSound.isChecked();
                    }
                });
        chkDoubleTap = uiFactory.getCheckButton()
                .setParent(mainLabel)
                .setName("double_tap")
                .alignBottom(previousElement);
        chkAutoSave = uiFactory.getCheckButton()
                .setParent(mainLabel)
                .setName("autosave")
                .alignBottom(previousElement);
    }


    private void createOthersSection() {
        otherLabel = (ButtonYio) uiFactory.getButton().setParent(scrollableAreaYio)
                .setSize(0.9, 0.6)
                .alignBottom(mainLabel, 0.05)
                .centerHorizontal()
                .renderText("other", 10)
                .setTouchable(false);
        otherLabel.setAnimation(AnimationYio.center);
        chkFullScreen = uiFactory.getCheckButton()
                .setParent(otherLabel)
                .setName("full_screen")
                .alignTop(0.08);
        chkFastMineralUI = uiFactory.getCheckButton()
                .setParent(otherLabel)
                .setName("simple_mineral_ui")
                .alignBottom(previousElement);
    }


    private void loadValuesFromSettings() {
        SettingsController instance = SettingsController.getInstance();
        // The stored graphicsQuality is used directly as the slider's runner index.
        graphicsSlider.setCurrentRunnerIndex(instance.graphicsQuality);
        chkSound.setChecked(instance.soundEnabled);
        chkDoubleTap.setChecked(instance.doubleTapEnabled);
        chkAutoSave.setChecked(instance.autoSaveEnabled);
        chkFullScreen.setChecked(instance.fullScreenMode);
        chkFastMineralUI.setChecked(instance.fastMineralUiEnabled);
    }

}
