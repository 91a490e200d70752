/*
 * Draws the crooked underground belt as one texture through renderBuilding. It has no roof layer
 * and disposes nothing.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderCrookedUndergroundBelt extends GameRenderBuilding {

    private Storage3xTexture main;


    /**
     * The roof pass draws nothing here, so the body is all that shows.
     */
    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "crooked_under_belt.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
