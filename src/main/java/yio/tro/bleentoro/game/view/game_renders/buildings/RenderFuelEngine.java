package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.AbstractPowerGenerator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.FuelManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * Draws the engine body (a fuel or steam engine), and on the roof the fuel gauge pointer at the fuel manager's
 * viewPointerAngle (which already includes the building's view angle).
 */
public class RenderFuelEngine extends GameRenderBuilding {

    protected Storage3xTexture main;
    private AbstractPowerGenerator engine;


    @Override
    public void renderRoof(Building building) {
        engine = (AbstractPowerGenerator) building;
        renderPointer();
    }


    private void renderPointer() {
        if (getCurrentZoomQuality() < 1) return;
        FuelManager fuelManager = engine.getFuelManager();
        float x = engine.viewPosition.x;
        float y = engine.viewPosition.y;
        // The pointer reaches 0.6 of the half-width from the centre.
        double length = 0.6 * engine.viewWidth;
        GraphicsYio.drawLine(
                batchMovable,
                gameView.blackPixel,
                x,
                y,
                x + length * Math.cos(fuelManager.viewPointerAngle),
                y + length * Math.sin(fuelManager.viewPointerAngle),
                GraphicsYio.borderThickness
        );
    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "fuel_engine.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
