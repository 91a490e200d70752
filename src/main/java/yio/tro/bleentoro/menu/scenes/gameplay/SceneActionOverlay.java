/*
 * Builds the action mode controls: a shadowed bar along the bottom holding a centered group of
 * three buttons. The buttons return to build mode, toggle play and pause, and fast forward. A top
 * info button and a goal status notifier are added too. initialize must create the bar before the
 * group and the group before the buttons, because each is parented to the one before it. The
 * play/pause icon is not switched by its own press; syncPlayPauseButtonWithSpeed reads the speed
 * manager and must be called whenever the speed changes.
 */
package yio.tro.bleentoro.menu.scenes.gameplay;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;
import yio.tro.bleentoro.menu.elements.gameplay.completion_notifier.GoalStatusNotifier;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class SceneActionOverlay extends GameplaySceneYio{

    public ButtonYio playPauseButton;
    private ButtonYio fastForwardButton;
    private double height;
    public ButtonYio buildModeButton;
    private ButtonYio label;
    private UiGroupYio uiGroupYio;
    public ButtonYio info;
    TextureRegion pauseTexture, playTexture;
    private GoalStatusNotifier goalStatusNotifier;


    @Override
    protected void initialize() {
        // Bar height as a screen fraction. Converted to a width fraction, it is also the button
        // size, so the buttons are square and as tall as the bar.
        height = 0.05;

        loadTextures();
        createBottomLabel();
        createGroup();
        createTimeControlButtons();
        // Centering comes after the buttons exist, so it works on the filled group.
        centerGroup();
        createInfoPanelButton();
        createCompletionNotifier();
    }


    private void createCompletionNotifier() {
        goalStatusNotifier = uiFactory.getGoalStatusNotifier();
    }


    private void createInfoPanelButton() {
        info = (ButtonYio) uiFactory.getButton()
                .setSize(GraphicsYio.convertToWidth(0.05))
                .setTouchOffset(0.08)
                .alignTop()
                .loadTexture("game/build_overlay/info_icon.png")
                .setSelectionTexture(GraphicsYio.loadTextureRegion("menu/selection.png", true))
                .setKey("info_button_in_action_mode");
        info.setReaction(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.infoPanel.create();
            }
        });
    }


    private void loadTextures() {
        playTexture = GraphicsYio.loadTextureRegion("game/action_overlay/play.png", true);
        pauseTexture = GraphicsYio.loadTextureRegion("game/action_overlay/pause.png", true);
    }


    private void centerGroup() {
        uiGroupYio.centerHorizontal();
    }


    private void createTimeControlButtons() {
        double width = GraphicsYio.convertToWidth(height);

        // The first button defines size, parent and touch offset, and the next two clone it. Its
        // reaction closes this overlay before asking the controller for build mode.
        buildModeButton = uiFactory.getButton()
                .setSize(width)
                .setParent(uiGroupYio)
                .setTouchOffset(width / 2)
                .loadTexture("game/action_overlay/stop.png")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        destroy();
                        gameController.applyBuildMode();
                    }
                });

        // previousElement is the build mode button here, so this clone sits one button width to
        // its right. It loads no texture of its own; the sync call below sets the icon. It is the
        // only button marked setIgnoreResumePause(true).
        playPauseButton = uiFactory.getButton().clone(previousElement)
                .alignRight(previousElement, width)
                .setIgnoreResumePause(true)
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        gameController.speedManager.onPlayPauseButtonPressed();
                    }
                });
        // Called at creation so the first icon matches the current speed, which may already be
        // zero.
        syncPlayPauseButtonWithSpeed();

        // previousElement is now the play/pause button, so fast forward sits one more width to the
        // right.
        fastForwardButton = uiFactory.getButton().clone(previousElement)
                .loadTexture("game/action_overlay/fast_forward.png")
                .alignRight(previousElement, width)
                .setKey("fast_forward")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        gameController.speedManager.onFastForwardButtonPressed();
                    }
                });
    }


    private void createGroup() {
        uiGroupYio = uiFactory.getUiGroupYio().setParent(label);
    }


    private void createBottomLabel() {
        label = (ButtonYio) uiFactory.getButton()
                .setSize(1, height)
                .loadTexture("game/action_overlay/background.png")
                .setTouchable(false)
                .setShadow(true)
                .setAnimation(AnimationYio.down);
    }


    public void syncPlayPauseButtonWithSpeed() {
        // Only a speed of exactly zero counts as paused. Paused shows the play icon, and any other
        // speed shows the pause icon.
        boolean paused = yioGdxGame.gameController.speedManager.getSpeed() == 0;

        if (paused) {
            playPauseButton.setTextureRegion(playTexture);
        } else {
            playPauseButton.setTextureRegion(pauseTexture);
        }
    }

    
}
