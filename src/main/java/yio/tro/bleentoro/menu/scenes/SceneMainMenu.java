/*
 * Builds the main menu. A large play button is centered at height 0.4, with settings on its left
 * and exit on its right, the logo above them and an invisible corner button that opens the secret
 * menu. Play starts the first campaign level if no level has been completed yet; otherwise it
 * opens game mode selection.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.campaign.LevelStorage;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.CircleButtonYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneMainMenu extends SceneYio {

    public CircleButtonYio playButton;
    public CircleButtonYio settingsButton;
    public CircleButtonYio exitButton;

    private ButtonYio logoButton;

    private double verticalPosition;
    private double iconSize;
    private double playButtonSize;
    private double logoWidth;
    private double iconOffset;
    private double touchOffset;


    @Override
    public void initialize() {
        setBackground(0);

        // Layout values are screen fractions; sizes are passed through convertToHeight before they
        // are used as vertical offsets.
        verticalPosition = 0.4;
        iconSize = 0.16;
        playButtonSize = 0.32;
        logoWidth = 0.6;
        iconOffset = 0.07;
        touchOffset = 0.05;

        // Bottom is verticalPosition minus half the icon's height, which centers the icon on the
        // 0.4 line; this button is tagged as the back button.
        exitButton = ((CircleButtonYio) uiFactory.getCircleButton()
                .setSize(iconSize)
                .alignBottom(verticalPosition - GraphicsYio.convertToHeight(iconSize) / 2)
                .alignRight(iconOffset)
                .setTouchOffset(touchOffset)
                .loadTexture("menu/main_menu/quit_icon.png")
                .setReaction(Reaction.rbExit)
                .setAnimation(AnimationYio.horizontal_center)).tagAsBackButton();

        // Built from exitButton through clone, then given its own bottom, left alignment and
        // reaction.
        settingsButton = uiFactory.getCircleButton().loadTexture("menu/main_menu/settings_icon.png")
                .clone(exitButton)
                .alignBottom(verticalPosition - GraphicsYio.convertToHeight(iconSize) / 2)
                .alignLeft(iconOffset)
                .setReaction(Reaction.rbSettingsMenu);

        // x is (1 - 0.32) / 2 = 0.34, which centers it horizontally, and y centers it on
        // verticalPosition like the side icons.
        playButton = uiFactory.getCircleButton().loadTexture("menu/main_menu/play_button.png")
                .setPosition((1 - playButtonSize) / 2, verticalPosition - GraphicsYio.convertToHeight(playButtonSize) / 2, playButtonSize)
                .setTouchOffset(touchOffset)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        onPlayButtonPressed();
                    }
                });

        // The logo's height is half its width converted to height units, its bottom is at 0.5
        // above the button row, and it takes no touches.
        logoButton = (ButtonYio) ((ButtonYio) uiFactory.getButton()
                .setSize(logoWidth, GraphicsYio.convertToHeight(logoWidth) / 2)
                .centerHorizontal().alignBottom(0.5).loadTexture("menu/main_menu/mm_logo.png")
                .setTouchable(false)).setAnimation(AnimationYio.none);

        createSecretButton();
    }


    private void onPlayButtonPressed() {
        // A player with no completed level goes straight into the first level.
        if (!CampaignProgressManager.getInstance().isAtLeastOneLevelCompleted()) {
            startFirstLevel();
        } else {
            Scenes.chooseGameMode.create();
        }
    }


    private void startFirstLevel() {
        AbstractCampaignLevel level = LevelStorage.getInstance().getFirstLevel();
        // If there is no first level, pressing play does nothing.
        if (level != null) {
            LoadingParameters params = new LoadingParameters();
            params.addParameter("level", level);
            // The level is passed to the loading screen under the "level" key.
            menuControllerYio.yioGdxGame.loadingController.applyLoadingScreen(
                    1,
                    params
            );
        }
    }


    private void createSecretButton() {
        // A 0.05-wide button in the top-right corner: x 0.95 reaches the right edge, and y is 1
        // minus its height. Its empty texture makes it invisible.
        uiFactory.getButton()
                .setPosition(0.95, 1 - GraphicsYio.convertToHeight(0.05), 0.05)
                .loadTexture("pixels/empty.png")
                .setReaction(Reaction.rbSecretMenu);
    }


}
