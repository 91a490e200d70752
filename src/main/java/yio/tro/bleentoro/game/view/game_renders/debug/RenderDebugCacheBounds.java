/*
 * Debug overlay, drawn only while the ground-cache flag of the debug menu is on, that outlines
 * every ground cache block and the rectangle of the level. Each outline is a thick black border
 * with a thinner white border on top of it. Black comes first so the white line lies centered on
 * it and stays visible on both light and dark ground.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.ground_cache.GroundBlock;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderDebugCacheBounds extends GameRender{

    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        // With the flag off, nothing is drawn for this frame.
        if (!SceneDebugGameplayMenu.groundCache) return;

        // All black borders go down before any white one, so a neighbouring block's black border
        // can never cover a white one that was drawn earlier.
        for (GroundBlock groundBlock : gameView.groundCacheManager.groundBlocks) {
            GraphicsYio.renderBorder(
                    batchMovable,
                    gameView.blackPixel,
                    groundBlock.position,
                    10 * GraphicsYio.borderThickness
            );
        }

        // The second pass repeats the same blocks at half the thickness, 5 against 10 units of
        // borderThickness; with borderThickness 2 that is 10 over 20, which leaves a black rim
        // around each white line.
        for (GroundBlock groundBlock : gameView.groundCacheManager.groundBlocks) {
            GraphicsYio.renderBorder(
                    batchMovable,
                    gameView.whitePixel,
                    groundBlock.position,
                    5 * GraphicsYio.borderThickness
            );
        }

        // The level border uses the same black-then-white order and the same thickness ratio as
        // the blocks.
        renderLevelBorder(gameView.blackPixel, 10 * GraphicsYio.borderThickness);
        renderLevelBorder(gameView.whitePixel, 5 * GraphicsYio.borderThickness);
    }


    @Override
    protected void disposeTextures() {

    }


    /**
     * Draws the four edges of the rectangle from (0, 0) to (boundWidth, boundHeight): the bottom
     * and left edges start at the origin, and the right and top edges start at the far corner.
     */
    private void renderLevelBorder(TextureRegion pixel, float thickness) {
        GraphicsYio.drawLine(
                batchMovable,
                pixel,
                0,
                0,
                gameController.boundWidth,
                0,
                thickness
        );

        GraphicsYio.drawLine(
                batchMovable,
                pixel,
                0,
                0,
                0,
                gameController.boundHeight,
                thickness
        );

        GraphicsYio.drawLine(
                batchMovable,
                pixel,
                gameController.boundWidth,
                gameController.boundHeight,
                gameController.boundWidth,
                0,
                thickness
        );

        GraphicsYio.drawLine(
                batchMovable,
                pixel,
                gameController.boundWidth,
                gameController.boundHeight,
                0,
                gameController.boundHeight,
                thickness
        );
    }
}
