/*
 * Draws each visible pipe from the objects layer's pipe manager, rotated to its view angle and
 * sized by its view width. The pipe's view type picks one of three atlas textures, and the current
 * zoom quality picks that texture's resolution variant.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPipes extends GameRender{

    private PipeManager pipeManager;
    private Storage3xTexture straightTexture, clockwiseTexture, counterClockwiseTexture;


    @Override
    protected void loadTextures() {
        straightTexture = new Storage3xTexture(atlasLoader, "pipe_straight.png");
        clockwiseTexture = new Storage3xTexture(atlasLoader, "pipe_clockwise.png");
        counterClockwiseTexture = new Storage3xTexture(atlasLoader, "pipe_counter_clockwise.png");
    }


    @Override
    public void render() {
        pipeManager = gameController.objectsLayer.pipeManager;

        for (Pipe pipe : pipeManager.pipes) {
            // Hidden pipes are skipped before any texture lookup is made.
            if (!pipe.isVisible()) continue;

            renderPipe(pipe);
        }
    }


    @Override
    protected void disposeTextures() {

    }


    private void renderPipe(Pipe pipe) {
        // Zoom quality is asked for once per pipe here, whereas RenderMinerals caches it once per
        // frame.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getPipe3xTexture(pipe).getTexture(getCurrentZoomQuality()),
                pipe.viewPosition.x,
                pipe.viewPosition.y,
                pipe.viewWidth,
                pipe.viewAngle
                );
    }


    // view types: 0 - straight, 1 - clockwise, 2 - counter clockwise
    private Storage3xTexture getPipe3xTexture(Pipe pipe) {
        // Any view type other than 0, 1 or 2 yields null.
        return pipe.viewType == 0 ? straightTexture :
                pipe.viewType == 1 ? clockwiseTexture :
                        pipe.viewType == 2 ? counterClockwiseTexture :
                                null;
    }

}
