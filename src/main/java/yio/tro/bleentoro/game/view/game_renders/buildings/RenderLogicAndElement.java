/*
 * Draws the logic AND element as one texture through renderBuilding. It has no roof layer and
 * disposes nothing, since its texture is built through atlasLoader.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicAndElement extends GameRenderBuilding {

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
        main = new Storage3xTexture(atlasLoader, "logic_and.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
