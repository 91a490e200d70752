/*
 * Draws a Packer's body sprite in renderMain and, in renderRoof, two mineral icons at the packer's
 * input and output positions through the shared mineral renderer. renderRoof sets the packer field
 * that renderIcons reads, so the cast must come before the call.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Packer;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPacker extends GameRenderBuilding{

    private Packer packer;
    private Storage3xTexture main;

    @Override
    public void renderRoof(Building building) {
        packer = (Packer) building;

        renderIcons();
    }


    @Override
    public void renderMain(Building building) {
        packer = (Packer) building;

        renderBuilding(packer, main);
    }


    private void renderIcons() {
        // Icons are skipped when zoom quality is 0 or 1, so only the body shows then.
        if (getCurrentZoomQuality() < 2) return;
        // Icon size is a quarter of the packer's view height; for example, a view height of 40
        // gives icons of 10.
        GameRendersList.renderMinerals.renderMineral(9, packer.inputMineralPosition, packer.viewHeight / 4);
        GameRendersList.renderMinerals.renderMineral(14, packer.outputMineralPosition, packer.viewHeight / 4);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "packer.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
