/*
 * Draws a SimpleSplitter as one body sprite with nothing on its roof. renderMain casts the
 * building to SimpleSplitter and keeps it in a field, then passes it to renderBuilding with the
 * texture from loadTextures.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.SimpleSplitter;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderSimpleSplitter extends GameRenderBuilding{

    private Storage3xTexture main;
    private SimpleSplitter simpleSplitter;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        simpleSplitter = (SimpleSplitter) building;
        renderBuilding(simpleSplitter, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "simple_splitter.png");
    }


    @Override
    protected void disposeTextures() {

    }

}
