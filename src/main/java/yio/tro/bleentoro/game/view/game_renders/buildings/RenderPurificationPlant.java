/*
 * Draws the purification plant as one body sprite through renderBuilding, with nothing on the
 * roof. The sprite is created in loadTextures and reused for every plant drawn.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPurificationPlant extends GameRenderBuilding{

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
        main = new Storage3xTexture(atlasLoader, "purification_plant.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
