/*
 * Draws a Spawner in two layers: renderMain draws the rotated base sprite, and renderRoof draws
 * the spawner's mineral at its mineral position. Both store the cast spawner in a shared field
 * that the private helpers read, so each public method must set it before calling its helper.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Spawner;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderSpawner extends GameRenderBuilding{

    private Storage3xTexture spawnerTexture;
    private Spawner spawner;

    @Override
    public void renderRoof(Building building) {
        spawner = (Spawner) building;
        renderMineral();
    }


    @Override
    public void renderMain(Building building) {
        spawner = (Spawner) building;
        renderBase();
    }


    private void renderMineral() {
        // The mineral is skipped only at zoom quality 0. Its size is a quarter of viewWidth; for
        // example, a width of 80 gives 20.
        if (getCurrentZoomQuality() < 1) return;
        GameRendersList.renderMinerals.renderMineral(spawner.mineralType, spawner.mineralPosition, spawner.viewWidth / 4);
    }


    private void renderBase() {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                spawnerTexture.getTexture(getCurrentZoomQuality()),
                spawner.viewPosition.x, spawner.viewPosition.y,
                spawner.viewWidth,
                spawner.viewAngle);
    }


    @Override
    protected void loadTextures() {
        spawnerTexture = new Storage3xTexture(atlasLoader, "spawner.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
