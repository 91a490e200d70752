/*
 * Draws light bulbs with an on or off texture depending on the bulb's activated flag. The roof
 * pass draws nothing.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LightBulb;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLightBulb extends GameRenderBuilding{

    private LightBulb lightBulb;
    private Storage3xTexture offTexture;
    private Storage3xTexture onTexture;


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        lightBulb = (LightBulb) building;
        renderBuilding(lightBulb, getTexture());
    }


    /**
     * Reads the lightBulb field set in renderMain, so it gives the right texture only after that
     * assignment. Activated bulbs map to onTexture.
     */
    Storage3xTexture getTexture() {
        return lightBulb.activated ? onTexture : offTexture;
    }


    @Override
    protected void loadTextures() {
        onTexture = new Storage3xTexture(atlasLoader, "bulb_on.png");
        offTexture = new Storage3xTexture(atlasLoader, "bulb_off.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
