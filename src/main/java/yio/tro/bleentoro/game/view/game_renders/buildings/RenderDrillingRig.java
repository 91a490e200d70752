/*
 * Draws drilling rigs. renderMain draws the body, and renderRoof draws an icon of the mineral
 * under the rig through the shared renderMinerals render. The roof pass stores the rig in a field
 * that renderMineral then reads.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.DrillingRig;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderDrillingRig extends GameRenderBuilding {

    private Storage3xTexture main;
    private DrillingRig drillingRig;


    @Override
    public void renderRoof(Building building) {
        drillingRig = (DrillingRig) building;
        renderMineral();
    }


    private void renderMineral() {
        // The mineral icon appears only at zoom quality 2 or higher.
        if (getCurrentZoomQuality() < 2) return;
        // -1 means no resource under the rig
        if (drillingRig.resourceType == -1) return;
        // The icon is centered on the rig at a quarter of its view width; for example, a width of
        // 40 gives a size of 10.
        GameRendersList.renderMinerals.renderMineral(drillingRig.resourceType, drillingRig.viewPosition, drillingRig.viewWidth / 4f);
    }


    @Override
    public void renderMain(Building building) {
        // renderMain does not cast, so it accepts any building.
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "drilling_rig.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
