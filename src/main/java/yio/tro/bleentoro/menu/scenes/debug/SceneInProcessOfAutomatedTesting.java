package yio.tro.bleentoro.menu.scenes.debug;

import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;

/**
 * Shown between automated tests. It hides the game view: the test controller starts the next
 * test once the view is gone.
 */
public class SceneInProcessOfAutomatedTesting extends SceneYio {

    @Override
    protected void initialize() {
        setBackground(1);

        uiFactory.getButton()
                .setSize(0.8, 0.08)
                .centerHorizontal()
                .centerVertical()
                .renderText("Automated testing...")
                .setAnimation(AnimationYio.center)
                .setTouchable(false);
    }


    @Override
    protected void onAppear() {
        yioGdxGame.setGamePaused(true);
        yioGdxGame.gameView.destroy();
    }
}
