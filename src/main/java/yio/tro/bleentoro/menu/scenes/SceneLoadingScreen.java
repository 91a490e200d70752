/*
 * Creates a full-screen loading view with its own appear and destroy parameters, not placed on top
 * of the game view.
 */
package yio.tro.bleentoro.menu.scenes;

import yio.tro.bleentoro.menu.elements.LoadingScreenView;

public class SceneLoadingScreen extends SceneYio {

    public LoadingScreenView loadingScreenView;

    @Override
    protected void initialize() {
        setBackground(4);
        loadingScreenView = (LoadingScreenView) uiFactory.getLoadingScreen()
                .setSize(1, 1)
                .setAppearParameters(6, 1.5)
                .setDestroyParameters(6, 2)
                .setOnTopOfGameView(false);
    }


    @Override
    protected void onEndCreation() {
        super.onEndCreation();

        // Runs after the base creation step so the loading view's elements are moved above the
        // others.
        forceElementsToTop();
    }
}
