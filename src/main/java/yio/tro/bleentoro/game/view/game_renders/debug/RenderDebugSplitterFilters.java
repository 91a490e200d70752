/*
 * Debug overlay, shown only while the splitter filters flag of the debug menu is on, that marks
 * where each splitter sends minerals. Every output destination of each filtered output manager
 * gets a half-transparent icon of the mineral type it is filtered on, or a black square when no
 * filter is set. Buildings that are not splitters are ignored.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.OutputManagerFiltered;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderDebugSplitterFilters extends GameRender{

    /**
     * Copied from the cell field each frame; icons are sized at 0.24 of it, so a cell of 100 gives
     * a size argument of 24.
     */
    private float cellSize;


    @Override
    protected void loadTextures() {

    }


    @Override
    public void render() {
        if (!SceneDebugGameplayMenu.splitterFilters) return;

        cellSize = gameController.cellField.cellSize;

        for (Building building : gameController.objectsLayer.buildings) {
            // Only Splitter buildings pass this check; all other buildings in the list are
            // skipped.
            if (!(building instanceof Splitter)) continue;

            renderSingleSplitterInfo((Splitter) building);
        }
    }


    @Override
    protected void disposeTextures() {

    }


    private void renderSingleSplitterInfo(Splitter splitter) {
        // Half alpha for one splitter's markers, so the destination tiles stay visible underneath.
        GraphicsYio.setBatchAlpha(batchMovable, 0.5);

        for (OutputManagerFiltered outputManagerFiltered : splitter.getOutputManagers()) {
            renderOutputManagerInfo(outputManagerFiltered);
        }

        // Restores full alpha after every splitter, so renders that share the movable batch are
        // not left translucent.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderOutputManagerInfo(OutputManagerFiltered outputManagerFiltered) {
        for (OutputWpPair outputWpPair : outputManagerFiltered.getPairs()) {
            WayPoint destination = outputWpPair.destination;
            // The filter belongs to the manager, so every pair in one manager shows the same icon.
            int mineralType = outputManagerFiltered.getFilterMineralType();

            GraphicsYio.drawFromCenter(
                    batchMovable,
                    getMineralTexture(mineralType),
                    destination.getPosition().x,
                    destination.getPosition().y,
                    cellSize * 0.24f
            );
        }
    }


    private TextureRegion getMineralTexture(int mineralType) {
        // A filter type of -1 is drawn as the view's black pixel; any other value goes to the
        // minerals renderer at the current zoom quality.
        if (mineralType == -1) {
            return gameView.blackPixel;
        } else {
            return GameRendersList.renderMinerals.getMineralTexture(mineralType, getCurrentZoomQuality());
        }
    }
}
