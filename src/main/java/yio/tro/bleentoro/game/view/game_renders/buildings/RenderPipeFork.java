/*
 * Draws a PipeFork as a single body sprite with nothing on its roof. renderMain casts to PipeFork
 * before drawing, so passing any other building type fails with a ClassCastException.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeFork;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPipeFork extends GameRenderBuilding{

    private PipeFork pipeFork;
    private Storage3xTexture base;

    @Override
    public void renderRoof(Building object) {
    }


    @Override
    public void renderMain(Building object) {
        pipeFork = (PipeFork) object;

        renderBuilding(pipeFork, base);
    }


    @Override
    protected void loadTextures() {
        base = new Storage3xTexture(atlasLoader, "pipe_fork.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
