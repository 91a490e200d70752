/*
 * Draws selection feedback on the game field each frame. This covers tinted cells from the cell
 * field's selection controller, and a faint red area with a black border for a selected logic
 * power station or saboteur suitcase. It also draws a growing circle under the selected object.
 * render takes the cell field and selected object from gameController, draws cells, then action
 * areas, then the circle, and leaves batch alpha at 1.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.SaboteurSuitcase;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderSelection extends GameRender{

    private float tempRadius;
    private TextureRegion selectEffectTexture;
    private CellField cellField;
    private TextureRegion blackPixel;
    private GameObject selectedObject;
    private float selectionFactor;
    private TextureRegion greenPixel;
    private TextureRegion redPixel;
    private TextureRegion backgroundSelectionTexture;
    private float borderDelta;


    public RenderSelection() {
        // Extra radius for the green background circle, 0.5% of screen width, so it extends past
        // the selection effect as a rim.
        borderDelta = 0.005f*GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("game/construction/green.png", false);
        selectEffectTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
        backgroundSelectionTexture = GraphicsYio.loadTextureRegion("menu/green_selection.png", true);
    }


    @Override
    public void render() {
        cellField = gameController.cellField;
        selectedObject = gameController.objectsLayer.selectedObject;
        renderCellFieldSelection();
        checkToRenderActionAreas();
        renderSelectedObjectByCircle();
        // The cell loop and the circle leave alpha at their own values, so it is reset here for
        // later renders sharing batchMovable.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void checkToRenderActionAreas() {
        // Both checks run independently; only these two types supply an actionAreaView to show.
        if (selectedObject instanceof LogicPowerStation) {
            renderActionArea(((LogicPowerStation) selectedObject).actionAreaView);
        }

        if (selectedObject instanceof SaboteurSuitcase) {
            renderActionArea(((SaboteurSuitcase) selectedObject).actionAreaView);
        }
    }


    private void renderActionArea(RectangleYio selectedObject) {
        // The fill is faint red at alpha 0.1. Alpha goes back to 1 before the border so the
        // outline is solid.
        GraphicsYio.setBatchAlpha(batchMovable, 0.1);
        GraphicsYio.drawByRectangle(batchMovable, redPixel, selectedObject);
        GraphicsYio.setBatchAlpha(batchMovable, 1);
        // Border thickness is multiplied by the camera's viewZoomLevel.
        GraphicsYio.renderBorder(batchMovable, blackPixel, selectedObject, GraphicsYio.borderThickness * gameController.cameraController.viewZoomLevel);
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
        redPixel.getTexture().dispose();
        greenPixel.getTexture().dispose();
        selectEffectTexture.getTexture().dispose();
        backgroundSelectionTexture.getTexture().dispose();
    }


    private void renderSelectedObjectByRectangle() {
        if (selectedObject == null) return;

        GraphicsYio.setBatchAlpha(batchMovable, 0.2);
        GraphicsYio.drawRectangleRotatedByCenter(batchMovable, blackPixel,
                selectedObject.viewPosition.x, selectedObject.viewPosition.y,
                selectedObject.viewWidth, selectedObject.viewHeight, selectedObject.viewAngle);
    }


    private void renderSelectedObjectByCircle() {
        if (selectedObject == null) return;

        selectionFactor = gameController.objectsLayer.selectionFactor.get();
        // The radius grows with selectionFactor from the larger side. A 2 by 4 object at factor
        // 0.5 gives 0.5 * 1.7 * 4 = 3.4.
        tempRadius = selectionFactor * 1.7f * Math.max(selectedObject.viewWidth, selectedObject.viewHeight);
        // Alpha is half the squared factor, so it rises more slowly than the radius: factor 0.5
        // gives 0.125 and factor 1 gives 0.5.
        GraphicsYio.setBatchAlpha(batchMovable, 0.5*selectionFactor*selectionFactor);
        GraphicsYio.drawFromCenter(batchMovable, backgroundSelectionTexture,
                selectedObject.viewPosition.x, selectedObject.viewPosition.y, tempRadius + borderDelta);
        GraphicsYio.drawFromCenter(batchMovable, selectEffectTexture,
                selectedObject.viewPosition.x, selectedObject.viewPosition.y, tempRadius);
    }


    private void renderCellFieldSelection() {
        for (Cell cell : cellField.getSelectionController().getSelectedCells()) {
            // Cells in the list that no longer report isSelected are skipped.
            if (!cell.isSelected()) continue;
            // Each cell fades with its own selection factor, capped at half opacity.
            GraphicsYio.setBatchAlpha(batchMovable, cell.getSelectionFactor().get() * 0.5);
            // The region is drawn from the cell position as its lower-left corner, with full cell
            // size on both sides.
            batchMovable.draw(getTexture(cell), cell.getPosition().x, cell.getPosition().y,
                    cellField.cellSize, cellField.cellSize);
        }
    }


    private TextureRegion getTexture(Cell cell) {
        // Selection type 0 maps to black, 1 to red and 2 to green. Any other value prints a
        // message and falls through to case 0, returning black.
        switch (cell.getSelectionType()) {
            default:
                System.out.println("Problem in RenderSelection.getTexture()");
            case 0:
                return blackPixel;
            case 1:
                return redPixel;
            case 2:
                return greenPixel;
        }
    }
}
