/*
 * Draws a signal receiver by passing the building and the main texture field straight to
 * renderBuilding, without a cast, and leaves the roof pass empty.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderSignalReceiver extends GameRenderBuilding{

    private Storage3xTexture main;


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {

    }


    @Override
    protected void disposeTextures() {

    }
}
