/*
 * Shows the paste preview at 0.4 alpha: a black border around the paste mode's view rectangle,
 * then the preview texture in that same rectangle, with alpha reset to 1 afterwards.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.copy_paste.TouchModePaste;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderTmPaste extends GameRender {

    private TouchModePaste tm;
    private float thickness;


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        tm = TouchMode.touchModePaste;
        GraphicsYio.setBatchAlpha(batchMovable, 0.4);
        updateThickness();
        GraphicsYio.renderBorder(batchMovable, gameView.blackPixel, tm.viewPosition, thickness);
        GraphicsYio.drawByRectangle(batchMovable, tm.previewTexture, tm.viewPosition);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void updateThickness() {
        // The border scales with the camera zoom and is clamped to at least 1 so it stays visible.
        // For example, zoom 0.5 with border thickness 1.5 gives 0.75, which is raised to 1.
        thickness = gameController.cameraController.viewZoomLevel * GraphicsYio.borderThickness;
        if (thickness < 1) thickness = 1;
    }


    @Override
    protected void disposeTextures() {

    }
}
