package yio.tro.bleentoro.game;

import yio.tro.bleentoro.menu.scenes.Scenes;

/**
 * Simulation speed in action mode: 0 is paused, 1 is normal, anything above runs the objects layer
 * that many times per frame. Fast forward uses GameRules.fastForwardSpeed.
 */
public class SpeedManager {

    public static final int SPEED_PAUSED = 0;
    public static final int SPEED_NORMAL = 1;

    GameController gameController;
    int speed;


    public SpeedManager(GameController gameController) {
        this.gameController = gameController;
        defaultValues();
    }


    public void defaultValues() {
        speed = SPEED_NORMAL;
        syncActionOverlay();
    }


    /**
     * Paused goes back to normal speed; any running speed pauses.
     */
    public void onPlayPauseButtonPressed() {
        if (speed == SPEED_PAUSED) {
            setSpeed(SPEED_NORMAL);
        } else {
            setSpeed(SPEED_PAUSED);
        }
    }


    /**
     * Toggles between fast forward and normal speed; from a pause it goes straight to fast forward.
     */
    public void onFastForwardButtonPressed() {
        if (speed == GameRules.fastForwardSpeed) {
            setSpeed(SPEED_NORMAL);
        } else {
            setSpeed(GameRules.fastForwardSpeed);
        }
    }


    public void setSpeed(int speed) {
        this.speed = Math.max(SPEED_PAUSED, speed);
        syncActionOverlay();
    }


    private void syncActionOverlay() {
        if (Scenes.actionOverlay == null || Scenes.actionOverlay.playPauseButton == null) return;
        Scenes.actionOverlay.syncPlayPauseButtonWithSpeed();
    }


    public int getSpeed() {
        return speed;
    }


    public boolean isSpeedNormal() {
        return speed == SPEED_NORMAL;
    }
}
