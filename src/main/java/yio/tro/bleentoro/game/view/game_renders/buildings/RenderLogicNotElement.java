/*
 * Draws the logic NOT element as one body sprite with nothing on its roof. The texture is created
 * once in loadTextures and reused by every renderMain call.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicNotElement extends GameRenderBuilding{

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
        main = new Storage3xTexture(atlasLoader, "logic_not.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
