/*
 * Draws a transmitter input as one fixed sprite through renderBuilding, with an empty roof pass.
 * The texture is built once in loadTextures, and any Building passed in is drawn with it.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderTransmitterInput extends GameRenderBuilding{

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
        main = new Storage3xTexture(atlasLoader, "logic_transmitter_input.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
