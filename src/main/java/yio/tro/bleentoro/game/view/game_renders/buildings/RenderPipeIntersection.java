/*
 * Draws a pipe intersection as one fixed sprite with no roof layer. No cast is needed, because
 * only the base Building is passed on to renderBuilding.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPipeIntersection extends GameRenderBuilding{


    private Storage3xTexture main;

    @Override
    public void renderRoof(Building object) {
    }


    @Override
    public void renderMain(Building object) {
        renderBuilding(object, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "pipe_intersection.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
