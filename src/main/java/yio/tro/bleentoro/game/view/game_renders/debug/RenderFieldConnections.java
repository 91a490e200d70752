/*
 * Debug overlay, shown only while the field connections flag of the debug menu is on, that walks
 * every cell of the cell field. Each occupied cell gets a small circle at its center and a black
 * line from that center to the position of the object it holds. This shows which cells point to
 * which object.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderFieldConnections extends GameRender {

    private CellField cellField;
    /**
     * Line thickness scaled by screen width; on a screen 1000 wide the lines are 2 units thick.
     */
    private double thickness = 0.002 * GraphicsYio.width;
    private GameObject object;
    /**
     * A fixed size argument for the center circles, also scaled by screen width: 3 units on a
     * screen 1000 wide.
     */
    private final float circleSize = 0.003f * GraphicsYio.width;
    private Storage3xTexture beltCircleTexture;
    private TextureRegion blackPixel;


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        beltCircleTexture = new Storage3xTexture(atlasLoader, "belt_circle.png");
    }


    @Override
    public void render() {
        if (!SceneDebugGameplayMenu.fieldConnections) return;

        cellField = gameController.cellField;

        // The loops run over all width by height entries of the matrix, with i as the column index
        // and j as the row index.
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                renderCell(cellField.matrix[i][j]);
            }
        }
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
    }


    private void renderCell(Cell cell) {
        // Empty cells draw nothing at all, neither circle nor line.
        if (!cell.hasObject()) return;

        // The center is the cell position plus half a cell on each axis; a cell at (200, 300) with
        // cellSize 50 gets its circle at (225, 325).
        GraphicsYio.drawFromCenter(
                batchMovable,
                beltCircleTexture.getTexture(getCurrentZoomQuality()),
                cell.getPosition().x + cellField.cellSize / 2,
                cell.getPosition().y + cellField.cellSize / 2,
                circleSize
        );

        object = cell.getObject();

        // If several cells hold the same object, each of them draws its own line to that object's
        // position, so the lines meet at the object.
        GraphicsYio.drawLine(
                batchMovable,
                blackPixel,
                cell.getPosition().x + cellField.cellSize / 2,
                cell.getPosition().y + cellField.cellSize / 2,
                object.position.x,
                object.position.y,
                thickness
        );
    }
}
