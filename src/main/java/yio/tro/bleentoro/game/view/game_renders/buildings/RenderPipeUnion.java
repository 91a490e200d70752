/*
 * Draws a PipeUnion as a single body sprite and leaves its roof empty. The texture is made once in
 * loadTextures, and renderMain casts the building to PipeUnion before drawing it.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeUnion;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPipeUnion extends GameRenderBuilding{

    private PipeUnion pipeUnion;
    private Storage3xTexture base;

    @Override
    public void renderRoof(Building object) {

    }


    @Override
    public void renderMain(Building object) {
        pipeUnion = (PipeUnion) object;

        renderBuilding(pipeUnion, base);
    }


    @Override
    protected void loadTextures() {
        base = new Storage3xTexture(atlasLoader, "pipe_union.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
