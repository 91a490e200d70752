/*
 * Shows where a wagon being placed will attach while the add-wagon touch mode holds a wagon.
 * render reads the wagon from touchModeAddWagon, returns when there is none, tints the wagon's
 * connection cell green or red, and then has renderRailwaySystem draw the wagon itself. Because
 * the tint is drawn first, the wagon appears on top of it.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.construction.TouchModeAddWagon;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderBuildingWagon extends GameRender {

    Wagon wagon;
    private CellField cellField;
    private TextureRegion redPixel;
    private TextureRegion greenPixel;
    private Cell connection;


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("game/construction/red.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("game/construction/green.png", false);
    }


    @Override
    public void render() {
        // Read again every frame, so the preview vanishes as soon as the touch mode holds no
        // wagon.
        wagon = TouchMode.touchModeAddWagon.getWagon();

        if (wagon == null) return;

        renderValidCells(wagon);
        GameRendersList.renderRailwaySystem.renderSingleWagon(wagon);
    }


    @Override
    protected void disposeTextures() {
        // Each region was loaded from its own image, so the underlying textures are disposed.
        redPixel.getTexture().dispose();
        greenPixel.getTexture().dispose();
    }


    /**
     * Only the single connection cell is tinted, not every cell the wagon covers.
     */
    public void renderValidCells(Wagon wagon) {
        cellField = gameController.cellField;
        connection = wagon.getConnection();

        // The cell position is used as the lower-left corner, and the square spans exactly one
        // cell.
        batchMovable.draw(
                getCellTexture(connection),
                connection.getPosition().x, connection.getPosition().y,
                cellField.cellSize,
                cellField.cellSize
        );
    }


    private TextureRegion getCellTexture(Cell cell) {
        // Validity is decided by TouchModeAddWagon, so this renderer stays consistent with the
        // placement rule.
        if (TouchModeAddWagon.isWagonInValidPlace(cell)) {
            return greenPixel;
        } else {
            return redPixel;
        }
    }

}
