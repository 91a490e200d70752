/*
 * Draws a Mixer: renderMain paints its body sprite, and renderRoof hands the mixer to the
 * inherited renderRecipe for its recipe overlay. Each method casts the building itself, so either
 * can be called alone.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Mixer;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderMixer extends RenderAbstractProductionBuilding{

    private Mixer mixer;
    private Storage3xTexture main;


    @Override
    public void renderRoof(Building building) {
        mixer = (Mixer) building;
        renderRecipe(mixer);
    }


    @Override
    public void renderMain(Building building) {
        mixer = (Mixer) building;
        renderBuilding(mixer, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "mixer.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
