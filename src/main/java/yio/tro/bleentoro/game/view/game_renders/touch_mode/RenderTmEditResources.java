/*
 * Draws a translucent square over each cell listed by the resource-editing touch mode. The squares
 * are red while that mode is in delete mode and green otherwise. render reads the mode from the
 * static TouchMode field on every frame. It lowers the movable batch alpha to 0.3 for the cell
 * loop and then restores it to full.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditResources;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderTmEditResources extends GameRender {

    TouchModeEditResources tm;
    float iconRadius;
    /**
     * Loaded in loadTextures and disposed in disposeTextures; the same two regions are reused for
     * every cell.
     */
    private TextureRegion redPixel, greenPixel;


    public RenderTmEditResources() {
        iconRadius = 0.025f * GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green.png", false);
    }


    @Override
    public void render() {
        tm = TouchMode.touchModeEditResources;
        GraphicsYio.setBatchAlpha(batchMovable, 0.3);
        renderCells();
        GraphicsYio.setBatchAlpha(batchMovable, 1.0);
    }


    private void renderCells() {
        for (Cell cell : tm.cells) {
            // Centers the square on the cell and passes half the cell size as the radius. For
            // example, a cell at (100, 200) of size 40 is drawn around (120, 220) with 20.
            GraphicsYio.drawFromCenter(batchMovable, getCellPixel(),
                    cell.getPosition().x + cell.getSize() / 2,
                    cell.getPosition().y + cell.getSize() / 2,
                    cell.getSize() / 2);
        }
    }


    private TextureRegion getCellPixel() {
        if (tm.deleteMode) {
            return redPixel;
        } else {
            return greenPixel;
        }
    }


    @Override
    protected void disposeTextures() {
        redPixel.getTexture().dispose();
        greenPixel.getTexture().dispose();
    }
}
