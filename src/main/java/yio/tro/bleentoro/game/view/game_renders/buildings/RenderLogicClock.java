/*
 * Draws logic clocks as a body with a rotating arrow layered on top, both sized to the building's
 * view width and height. The roof pass draws nothing.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicClock;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicClock extends GameRenderBuilding {

    private Storage3xTexture main;
    private Storage3xTexture arrow;
    private LogicClock clock;

    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        clock = (LogicClock) building;
        renderBuilding(clock, main);
        // The arrow angle adds the clock's own view angle, so the arrow turns with the building:
        // an arrow angle of 0.5 on a clock at 1.0 draws at 1.5. The arrow uses the same zoom
        // quality as the body and is drawn after it, so it sits on top.
        GraphicsYio.drawRectangleRotatedByCenter(batchMovable, arrow.getTexture(getCurrentZoomQuality()),
                clock.viewPosition.x, clock.viewPosition.y,
                clock.viewWidth, clock.viewHeight, clock.getArrowViewAngle() + clock.viewAngle);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "logic_clock.png");
        arrow = new Storage3xTexture(atlasLoader, "logic_clock_arrow.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
