/*
 * Draws a LogicPowerStation with one of two sprites chosen by its circuitState flag. renderMain
 * casts the building into the shared field that getTexture then reads, so getTexture must only run
 * after that assignment.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicPowerStation extends GameRenderBuilding{

    private LogicPowerStation deactivator;
    private Storage3xTexture offTexture;
    private Storage3xTexture onTexture;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        deactivator = (LogicPowerStation) building;
        renderBuilding(deactivator, getTexture());
    }


    private Storage3xTexture getTexture() {
        // True selects the on sprite and false the off sprite, read again on every draw so the
        // picture follows the current circuit state.
        return deactivator.circuitState ? onTexture : offTexture;
    }


    @Override
    protected void loadTextures() {
        offTexture = new Storage3xTexture(atlasLoader, "logic_deactivator_off.png");
        onTexture = new Storage3xTexture(atlasLoader, "logic_deactivator_on.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
