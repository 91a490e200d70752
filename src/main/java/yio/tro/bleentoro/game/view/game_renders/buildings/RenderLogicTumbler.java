/*
 * Draws a LogicTumbler with an on or off sprite picked from its activated flag, and draws no roof.
 * renderMain stores the cast building in a field that getTexture reads, so the cast must come
 * first.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicTumbler;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicTumbler extends GameRenderBuilding{

    private LogicTumbler logicTumbler;
    private Storage3xTexture offTexture;
    private Storage3xTexture onTexture;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        logicTumbler = (LogicTumbler) building;
        renderBuilding(logicTumbler, getTexture());
    }


    private Storage3xTexture getTexture() {
        // Chosen again on every draw, so toggling the tumbler changes its sprite the next time it
        // is drawn.
        return logicTumbler.activated ? onTexture : offTexture;
    }


    @Override
    protected void loadTextures() {
        offTexture = new Storage3xTexture(atlasLoader, "logic_tumbler_off.png");
        onTexture = new Storage3xTexture(atlasLoader, "logic_tumbler_on.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
