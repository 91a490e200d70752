/*
 * Draws a Storage building as one body sprite with nothing on its roof. renderMain casts the
 * building to Storage, keeps it in a field and passes it with the loaded texture to
 * renderBuilding.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Storage;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderStorage extends GameRenderBuilding{

    private Storage storage;
    private Storage3xTexture texture;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        storage = (Storage) building;
        renderBuilding(storage, texture);
    }


    @Override
    protected void loadTextures() {
        texture = new Storage3xTexture(atlasLoader, "storage.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
