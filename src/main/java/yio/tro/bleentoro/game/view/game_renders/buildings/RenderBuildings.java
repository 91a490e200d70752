/*
 * Runs the two building passes over the objects layer's building list. render draws each visible
 * building's main layer and renderRoofs draws its roof, each through the GameRenderBuilding the
 * building returns. Loading and disposing are empty here because the per-type renders load their
 * own textures.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderBuildings extends GameRender{


    @Override
    protected void loadTextures() {

    }


    /**
     * Kept apart from render so a caller can draw every roof after every body.
     */
    public void renderRoofs() {
        for (Building building : gameController.objectsLayer.buildings) {
            // Uses the same visibility filter as render, so hidden buildings get neither layer.
            if (!building.isVisible()) continue;
            building.getGameRenderBuilding().renderRoof(building);
        }
    }


    @Override
    public void render() {
        for (Building building : gameController.objectsLayer.buildings) {
            if (!building.isVisible()) continue;

            building.getGameRenderBuilding().renderMain(building);
        }
    }

    @Override
    protected void disposeTextures() {

    }

    private void renderCenterPoint(Building building) {
        GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel, building.getPosition().x, building.getPosition().y, 0.003*GraphicsYio.width);
    }
}
