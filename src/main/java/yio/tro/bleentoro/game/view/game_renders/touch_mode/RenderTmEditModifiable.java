/*
 * Serves the editor mode that sets which objects may be modified. Cells listed by the touch mode
 * are shaded at 30% alpha, red in forbid mode and gray otherwise. Then, at full alpha, every
 * active cell whose object is visible but not modifiable gets a cancel icon at its center. The
 * shading is done first so that the icons are drawn over it.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditModifiable;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderTmEditModifiable extends GameRender{

    private TextureRegion redPixel, grayPixel;
    private TextureRegion cancelIcon;
    private TouchModeEditModifiable tm;
    /**
     * Icon radius is 2.5% of screen width: 25 on a 1000-pixel-wide screen.
     */
    float iconRadius = 0.025f * GraphicsYio.width;
    private Cell[][] matrix;


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        grayPixel = GraphicsYio.loadTextureRegion("pixels/gray.png", false);
        cancelIcon = GraphicsYio.loadTextureRegion("game/build_overlay/cancel.png", true);
    }


    @Override
    public void render() {
        tm = TouchMode.touchModeEditModifiable;
        GraphicsYio.setBatchAlpha(batchMovable, 0.3);
        renderCells();
        // Alpha is restored before the icons so they are drawn fully opaque.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
        renderIndicatorsOnAllCells();
    }


    @Override
    protected void disposeTextures() {
        redPixel.getTexture().dispose();
        grayPixel.getTexture().dispose();
        cancelIcon.getTexture().dispose();
    }


    private void renderIndicatorsOnAllCells() {
        matrix = gameController.cellField.matrix;
        // Scans the whole field rather than the touch mode's list, so every locked object shows an
        // icon, even in unselected cells.
        for (int i = 0; i < gameController.cellField.width; i++) {
            for (int j = 0; j < gameController.cellField.height; j++) {
                Cell cell = matrix[i][j];

                // Skips inactive cells, empty cells, hidden objects and modifiable objects, so
                // only visible objects that are not modifiable get the icon.
                if (!cell.active) continue;
                if (!cell.hasObject()) continue;
                GameObject object = cell.getObject();
                if (!object.isVisible()) continue;
                if (object.isModifiable()) continue;

                GraphicsYio.drawFromCenter(batchMovable, cancelIcon,
                        cell.getPosition().x + cell.getSize() / 2,
                        cell.getPosition().y + cell.getSize() / 2,
                        iconRadius);
            }
        }
    }


    private void renderIndicatorsOnBuildings() {
        for (Building building : gameController.objectsLayer.buildings) {
            if (building.isModifiable()) continue;

            GraphicsYio.drawFromCenter(batchMovable, cancelIcon, building.getPosition().x, building.getPosition().y, iconRadius);
        }
    }


    private void renderCells() {
        for (Cell cell : tm.cells) {
            GraphicsYio.drawFromCenter(batchMovable, getCellPixel(), cell.getPosition().x + cell.getSize() / 2,
                    cell.getPosition().y + cell.getSize() / 2, cell.getSize() / 2);
        }
    }


    private TextureRegion getCellPixel() {
        // forbidMode shades the cells red; otherwise they are gray.
        if (tm.forbidMode) return redPixel;
        return grayPixel;
    }
}
