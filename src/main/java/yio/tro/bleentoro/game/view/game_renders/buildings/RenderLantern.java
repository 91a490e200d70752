/*
 * Draws lanterns with one of two textures chosen by the lantern's output state. There is no roof
 * layer.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.Lantern;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLantern extends GameRenderBuilding {

    private Storage3xTexture off;
    private Storage3xTexture on;
    private Lantern lantern;


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        // Stored so getTexture reads the lantern currently being drawn.
        lantern = (Lantern) building;
        renderBuilding(lantern, getTexture());
    }


    private Storage3xTexture getTexture() {
        // A true output state picks the on texture; false picks the off texture.
        return lantern.getOutputState() ? on : off;
    }


    @Override
    protected void loadTextures() {
        off = new Storage3xTexture(atlasLoader, "lantern_off.png");
        on = new Storage3xTexture(atlasLoader, "lantern_on.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
