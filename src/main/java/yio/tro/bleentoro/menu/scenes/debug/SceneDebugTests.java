/*
 * Debug menu that shows every test held by an AutomationTestController as a button in a scrollable
 * group, with automated tests marked by an asterisk. Tapping a test button starts that test, and
 * Launch hands the controller to yioGdxGame.movableController. The controller is built before the
 * buttons because they are generated from its test list. Appearing pauses the game and destroys
 * the game view.
 */
package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.game.debug.tests.AbstractTest;
import yio.tro.bleentoro.game.debug.tests.AutomationTestController;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ScrollableAreaYio;
import yio.tro.bleentoro.menu.elements.UiGroupYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

public class SceneDebugTests extends SceneYio{

    private ScrollableAreaYio scrollableAreaYio;
    /**
     * Created once in initialize and shared by the test buttons and the Launch reaction.
     */
    public AutomationTestController automationTestController;


    @Override
    public void initialize() {
        // create interface for tests
        setBackground(1);

        createInternals();

        spawnBackButton(Reaction.rbMainMenu);
        createLaunchButton();
    }


    private void createInternals() {
        scrollableAreaYio = uiFactory.getScrollableAreaYio().setSize(1, 0.85);
        // Must run before createTestButtons, which reads the controller's tests.
        createTestController();
        createTestButtons();
    }


    @Override
    protected void onAppear() {
        yioGdxGame.setGamePaused(true);
        yioGdxGame.gameView.destroy();
    }


    private void createLaunchButton() {
        uiFactory.getButton().setSize(0.4, 0.07)
                .alignTop(0.03)
                .alignRight(0.05)
                .setForcedShadow(true)
                .renderText("Launch")
                .setAnimation(AnimationYio.up)
                .setReaction(new Reaction() {
            @Override
            protected void reaction() {
                yioGdxGame.movableController.addMovable(automationTestController);
            }
        });
    }


    private void createTestButtons() {
        final UiGroupYio uiGroupYio = uiFactory.getUiGroupYio().setParent(scrollableAreaYio);

        // Invisible top button inside the group that gives the first test button an element to
        // align below.
        uiFactory.getButton().setParent(uiGroupYio).alignTop().setRenderable(false);

        for (final AbstractTest abstractTest : automationTestController.getTests()) {
            uiFactory.getButton().setParent(uiGroupYio)
                    .setSize(0.9, 0.06)
                    .alignBottom(previousElement)
                    .setBorder(false)
                    .setShadow(true)
                    .renderText(getTestName(abstractTest), BackgroundYio.gray)
                    .setAnimation(AnimationYio.center)
                    .setReaction(new Reaction() {
                @Override
                protected void reaction() {
                    abstractTest.start();
                }
            });
        }

        // The group is centered and pinned to the top only after all its buttons exist.
        uiGroupYio.centerHorizontal();
        uiGroupYio.alignTop();
    }


    /**
     * An automated test named Walk is shown as "* Walk", and a manual one only by its name.
     */
    private String getTestName(AbstractTest abstractTest) {
        String prefix = "";

        if (abstractTest.isAutomated()) {
            prefix = "* ";
        }

        return prefix + abstractTest.getName();
    }


    private void createTestController() {
        automationTestController = new AutomationTestController(yioGdxGame);
    }
}
