/*
 * Draws a RailwayStation by drawing its sprite rotated directly instead of using renderBuilding,
 * and draws nothing on the roof.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderRailwayStation extends GameRenderBuilding{

    private RailwayStation station;
    private Storage3xTexture texture;

    @Override
    public void renderRoof(Building object) {

    }


    @Override
    public void renderMain(Building object) {
        station = (RailwayStation) object;

        // The texture level follows the current zoom quality. The sprite is centered on the
        // station's position field, sized to viewWidth and turned by viewAngle.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                texture.getTexture(getCurrentZoomQuality()),
                station.position.x, station.position.y,
                station.viewWidth,
                station.viewAngle);
    }


    @Override
    protected void loadTextures() {
        texture = new Storage3xTexture(atlasLoader, "railway_station.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
