package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Incinerator;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * Draws the incinerator body, and on the roof the mineral it accepts when it has one.
 */
public class RenderIncinerator extends GameRenderBuilding {

    private Storage3xTexture main;
    private Incinerator incinerator;


    @Override
    public void renderRoof(Building building) {
        incinerator = (Incinerator) building;
        renderMineral();
    }


    private void renderMineral() {
        if (getCurrentZoomQuality() < 1) return;
        // -1 means any mineral is burned, so there is nothing to show
        if (incinerator.mineralType == -1) return;
        GameRendersList.renderMinerals.renderMineral(incinerator.mineralType, incinerator.viewPosition, incinerator.viewWidth / 4f);
    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "incinerator.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
