/*
 * Overlays faint mineral icons on resource cells that have no object on them, so deposits stay
 * visible when zoomed in. render returns early at low graphics quality or when zoomed out, sets
 * alpha 0.35, culls cells against the camera frame, and then restores alpha. isCellVisible reads
 * the position and cellSize fields that render sets just before calling it.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderHighlightedResources extends GameRender {

    /**
     * Margin of 10% of screen width around the camera frame, so icons near the edge are drawn
     * before they scroll in.
     */
    private float visibilityOffset = 0.1f * GraphicsYio.width;
    private PointYio position;
    private float cellSize;
    private RectangleYio frame;


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        if (SettingsController.getInstance().graphicsQuality < 1) return;
        // Levels above 0.5 skip the overlay; both early returns occur before alpha is changed, so
        // no reset is needed.
        if (gameController.cameraController.viewZoomLevel > 0.5) return;
        GraphicsYio.setBatchAlpha(batchMovable, 0.35);

        cellSize = gameController.cellField.cellSize;
        for (Cell cell : gameController.cellField.resourceFieldsManager.resourceFields) {
            if (cell.hasObject()) continue;
            position = cell.getPosition();
            if (!isCellVisible()) continue;

            // Centred in the cell at a quarter of its size; with cellSize 40 at (100, 200), the
            // icon is centred at (120, 220) with size 10.
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    GameRendersList.renderMinerals.getMineralTexture(cell.resourceType, getCurrentZoomQuality()),
                    position.x + cellSize / 2,
                    position.y + cellSize / 2,
                    cellSize / 4
            );
        }

        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private boolean isCellVisible() {
        frame = gameController.cameraController.getFrame();
        // With frame x 100, width 500 and offset 100, a cell is rejected when its x exceeds 700 or
        // its right edge (x + cellSize) lies below 0; y works the same way.
        if (position.x > frame.x + frame.width + visibilityOffset) return false;
        if (position.x + cellSize < frame.x - visibilityOffset) return false;
        if (position.y > frame.y + frame.height + visibilityOffset) return false;
        if (position.y + cellSize < frame.y - visibilityOffset) return false;
        return true;
    }


    @Override
    protected void disposeTextures() {

    }
}
