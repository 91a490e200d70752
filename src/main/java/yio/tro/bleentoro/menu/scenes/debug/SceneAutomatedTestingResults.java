/*
 * Shows the text lines of an automated test run in a centered, non-touchable label, with a back
 * button that returns to the debug tests scene. setResults writes into the label built in
 * initialize, so it needs the scene to have been initialized first, and appearing pauses the game
 * and destroys its view.
 */
package yio.tro.bleentoro.menu.scenes.debug;

import java.util.ArrayList;

import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.AnimationYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.scenes.SceneYio;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class SceneAutomatedTestingResults extends SceneYio{


    public static final int LINES = 10;
    public ButtonYio resultsLabel;


    @Override
    protected void initialize() {
        setBackground(1);

        resultsLabel = (ButtonYio) uiFactory.getButton().setSize(0.8, 0.5)
                .centerHorizontal().centerVertical().setAnimation(AnimationYio.center).setTouchable(false);

        spawnBackButton(new Reaction() {
            @Override
            protected void reaction() {
                Scenes.debugTests.create();
            }
        });
    }


    /**
     * Pads the caller's list in place with empty strings up to LINES entries before rendering it.
     * For example, 3 results render as 3 text lines plus 7 blanks, while lists already at 10 or
     * more entries pass through unchanged.
     */
    public void setResults(ArrayList<String> results) {
        while (results.size() < LINES) {
            results.add("");
        }
        resultsLabel.renderText(results);
    }


    @Override
    protected void onAppear() {
        yioGdxGame.setGamePaused(true);
        yioGdxGame.gameView.destroy();
    }
}
