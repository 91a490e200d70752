/*
 * Draws the saboteur suitcase as a single body sprite through renderBuilding, with an empty roof
 * pass. The texture is built once in loadTextures and reused on each call.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderSaboteurSuitcase extends GameRenderBuilding{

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
        main = new Storage3xTexture(atlasLoader, "saboteur_suitcase.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
