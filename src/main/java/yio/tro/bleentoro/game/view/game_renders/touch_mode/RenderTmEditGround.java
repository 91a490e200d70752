/*
 * Tints every cell listed by the ground-editing touch mode. Each cell is drawn as a square that
 * fills it, centered on its middle. The texture is a white pixel while the mode is adding, and the
 * hole background otherwise.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.editor.TouchModeEditGround;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderTmEditGround extends GameRender{

    private TouchModeEditGround tm;
    private TextureRegion whitePixel;
    private TextureRegion holeBackground;


    @Override
    protected void loadTextures() {
        holeBackground = GraphicsYio.loadTextureRegion("game/holes/hole_background.png", false);
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    @Override
    public void render() {
        tm = TouchMode.touchModeEditGround;
        for (Cell cell : tm.cells) {
            // Half the cell size is passed because drawFromCenter takes a half extent, so the
            // square covers the whole cell.
            GraphicsYio.drawFromCenter(batchMovable, getCellPixel(), cell.getPosition().x + cell.getSize() / 2,
                    cell.getPosition().y + cell.getSize() / 2, cell.getSize() / 2);
        }

    }


    @Override
    protected void disposeTextures() {
        holeBackground.getTexture().dispose();
        whitePixel.getTexture().dispose();
    }


    private TextureRegion getCellPixel() {
        // The texture is chosen again for every cell, so a change to addMode shows up on the next
        // frame.
        if (tm.addMode) return whitePixel;
        return holeBackground;
    }
}
