/*
 * Shows a caught exception as an overlay. The panel holds non-touchable text, and the OK button is
 * its child, aligned to the panel's bottom-right corner and tagged as the back button.
 * showException creates the scene without clearing the screen, lifts its elements above the rest,
 * and fills the panel with the same lines the full report builds.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;

/**
 * Shows, over the current screen, an exception that was caught while the game went on. OK only
 * closes the report.
 */
public class SceneCatchedException extends SceneYio {

    private ButtonYio textPanel;
    public ButtonYio okButton;


    @Override
    protected void initialize() {
        textPanel = uiFactory.getButton()
                .setPosition(0.05, 0.2, 0.9, 0.6)
                .setTouchable(false)
                .setForcedShadow(true)
                .setAnimation(AnimationYio.center);

        okButton = uiFactory.getButton()
                .setParent(textPanel)
                .setSize(0.4, 0.07)
                .alignRight()
                .alignBottom()
                .renderText("end_game_ok")
                .setReaction(new Reaction() {
                    @Override
                    protected void reaction() {
                        // Only hides this overlay; the screen under it stays as it was.
                        destroy();
                    }
                })
                .tagAsBackButton();
    }


    @Override
    protected void beginCreation() {
        // an overlay: the current screen stays
    }


    public void showException(Throwable throwable) {
        create();
        // Needed because beginCreation keeps the current screen, so this report's elements are
        // moved above the elements already shown.
        forceElementsToTop();
        textPanel.renderText(SceneExceptionReport.getReportLines(throwable));
    }
}
