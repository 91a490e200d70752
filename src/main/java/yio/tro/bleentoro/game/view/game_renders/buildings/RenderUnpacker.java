/*
 * Draws an unpacker in two passes: the main pass draws the building body, and the roof pass
 * overlays two mineral icons marking the input and output spots. Each pass first stores the cast
 * building in a field for the helper to read.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Unpacker;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderUnpacker extends GameRenderBuilding {

    /**
     * Reassigned at the start of both renderRoof and renderMain, so renderIcons always sees the
     * building of the current call.
     */
    private Unpacker unpacker;
    private Storage3xTexture main;


    @Override
    public void renderRoof(Building building) {
        unpacker = (Unpacker) building;

        renderIcons();
    }


    @Override
    public void renderMain(Building building) {
        unpacker = (Unpacker) building;

        renderBuilding(unpacker, main);
    }


    private void renderIcons() {
        // Icons are skipped when the current zoom quality is below 2, so at those qualities only
        // the body from the main pass is drawn.
        if (getCurrentZoomQuality() < 2) return;

        // Mineral types 14 and 9 are drawn at the input and output positions, each sized a quarter
        // of the view height; with viewHeight 80 the size argument is 20.
        GameRendersList.renderMinerals.renderMineral(14, unpacker.inputMineralPosition, unpacker.viewHeight / 4);
        GameRendersList.renderMinerals.renderMineral(9, unpacker.outputMineralPosition, unpacker.viewHeight / 4);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "unpacker.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
