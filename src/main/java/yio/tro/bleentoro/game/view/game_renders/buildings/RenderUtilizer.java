/*
 * Draws the utilizer body in the main pass from one atlas texture, draws nothing in the roof pass,
 * and loadTextures must run first so main is set.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderUtilizer extends GameRenderBuilding {

    private Storage3xTexture main;


    public RenderUtilizer() {

    }


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "utilizer.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
