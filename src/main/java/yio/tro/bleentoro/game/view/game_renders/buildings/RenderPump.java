/*
 * Draws a Pump's body sprite in renderMain and, in renderRoof, an icon for the mineral type the
 * pump reports through getFakeMineralType. renderRoof stores the cast pump in a field that
 * renderIcon then reads.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Pump;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPump extends GameRenderBuilding{

    private Pump pump;
    private Storage3xTexture main;

    @Override
    public void renderRoof(Building building) {
        pump = (Pump) building;
        renderIcon();
    }


    @Override
    public void renderMain(Building building) {
        pump = (Pump) building;
        renderBuilding(pump, main);
    }


    private void renderIcon() {
        // The icon is skipped only at zoom quality 0; any higher level draws it.
        if (getCurrentZoomQuality() < 1) return;
        int fakeMineralType = pump.getFakeMineralType();
        // The icon is centered on the pump's view position, sized to a third of the pump's view
        // width; for example, a width of 90 gives an icon of 30.
        GraphicsYio.drawFromCenter(
                batchMovable,
                GameRendersList.renderMinerals.getMineralTexture(fakeMineralType, -1),
                pump.viewPosition.x,
                pump.viewPosition.y,
                pump.viewWidth / 3
        );
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "pump.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
