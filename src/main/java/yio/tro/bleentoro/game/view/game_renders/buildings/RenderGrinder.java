/*
 * Renders grinders in the two building passes: renderMain draws the grinder.png body through
 * renderBuilding, while renderRoof stores the cast Grinder in a field and draws the rotor as two
 * black lines through the building centre.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Grinder;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * Draws the grinder body, and on the roof a two-bladed rotor turned by the grinder's roofAngle,
 * which spins in action mode.
 */
public class RenderGrinder extends GameRenderBuilding {

    private Storage3xTexture main;
    private Grinder grinder;


    @Override
    public void renderRoof(Building building) {
        grinder = (Grinder) building;
        renderRotor();
    }


    private void renderRotor() {
        // At the lowest zoom quality the rotor is skipped and only the body shows.
        if (getCurrentZoomQuality() < 1) return;
        // Adding viewAngle keeps the rotor aligned with the building's rotation.
        double angle = grinder.viewAngle + grinder.roofAngle;
        renderBlade(angle);
        renderBlade(angle + Math.PI / 2);
    }


    private void renderBlade(double angle) {
        float x = grinder.viewPosition.x;
        float y = grinder.viewPosition.y;
        // Each blade runs from -r to +r around the centre: with viewWidth 50, r is 20, and at
        // angle 0 the line goes from x-20 to x+20.
        double r = 0.4 * grinder.viewWidth;
        double dx = r * Math.cos(angle);
        double dy = r * Math.sin(angle);
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, x - dx, y - dy, x + dx, y + dy, 2 * GraphicsYio.borderThickness);
    }


    @Override
    public void renderMain(Building building) {
        renderBuilding(building, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "grinder.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
