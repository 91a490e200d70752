/*
 * Splits the level bounds into screen-sized ground blocks and drives the renderer that bakes their
 * textures, either one step per call or all five steps at once. onLevelSizeSet must run before any
 * texture update, since it lays out both the background tiles and the blocks the renderer draws.
 */
package yio.tro.bleentoro.game.view.ground_cache;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.view.GameView;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class GroundCacheManager {

    GroundCacheRenderer groundCacheRenderer;
    public ArrayList<GroundBlock> groundBlocks;
    GameView gameView;


    public GroundCacheManager(GameView gameView) {
        this.gameView = gameView;
        groundCacheRenderer = new GroundCacheRenderer(this);
        groundBlocks = new ArrayList<>();
    }


    public void onLevelSizeSet(int levelSize) {
        groundCacheRenderer.initBackgroundPositions(levelSize);

        groundBlocks.clear();
        double bWidth = GraphicsYio.width;
        double bHeight = GraphicsYio.height;

        GameController gameController = gameView.gameController;
        // Blocks tile row by row from the origin and edge blocks are clipped: with a bound width
        // of 2.5 screen widths, each row has blocks starting at 0, 1 and 2 widths, the last one
        // half a width wide.
        for (double y = 0; y < gameController.boundHeight; y += bHeight) {
            for (double x = 0; x < gameController.boundWidth; x += bWidth) {
                GroundBlock block = new GroundBlock();
                groundBlocks.add(block);
                double w = Math.min(bWidth, gameController.boundWidth - x);
                double h = Math.min(bHeight, gameController.boundHeight - y);
                block.position.set(x, y, w, h);
            }
        }
    }


    public void updateTextures(int step) {
        groundCacheRenderer.renderArrayOfBlocks(groundBlocks, step);
    }


    public void renderAllBlocks() {
        for (int i = 0; i < 5; i++) {
            groundCacheRenderer.renderArrayOfBlocks(groundBlocks, i);
        }
    }
}
