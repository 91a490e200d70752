/*
 * Draws a TeleportOut building as one fixed sprite through renderBuilding, with an empty roof
 * pass. No cast is made, so any Building passed in is drawn with this texture.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderTeleportOut extends GameRenderBuilding{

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
        main = new Storage3xTexture(atlasLoader, "teleport_out.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
