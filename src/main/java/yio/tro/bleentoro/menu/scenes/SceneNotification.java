package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;

/**
 * Short message at the top of the screen, shown over whatever is there and hidden again after a
 * few seconds. show() takes a language key (unknown keys are shown as they are).
 */
public class SceneNotification extends SceneYio {

    public static final long DURATION = 2500; // ms
    private ButtonYio notificationButton;
    private long hideTime;


    @Override
    protected void initialize() {
        notificationButton = uiFactory.getButton()
                .setSize(1, 0.05)
                .alignTop(0)
                .setAnimation(AnimationYio.up)
                .setTouchable(false);
    }


    public void show(String key) {
        create();
        forceElementsToTop();
        notificationButton.renderText(key);
        hideTime = System.currentTimeMillis() + DURATION;
    }


    @Override
    protected void beginCreation() {
        // an overlay: the current screen stays
    }


    @Override
    public void move() {
        if (!notificationButton.getFactor().isInAppearState()) return;
        if (System.currentTimeMillis() < hideTime) return;
        destroy();
    }
}
