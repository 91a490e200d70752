/*
 * Draws double mixers. renderMain paints the body from the double mixer texture, and renderRoof
 * adds the recipe icon from RenderAbstractProductionBuilding.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.DoubleMixer;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderDoubleMixer extends RenderAbstractProductionBuilding{

    private Storage3xTexture main;
    private DoubleMixer doubleMixer;


    @Override
    public void renderRoof(Building building) {
        // The cast requires a DoubleMixer; any other building throws ClassCastException.
        doubleMixer = (DoubleMixer) building;
        renderRecipe(doubleMixer);
    }


    @Override
    public void renderMain(Building building) {
        doubleMixer = (DoubleMixer) building;
        renderBuilding(doubleMixer, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "double_mixer.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
