/*
 * Draws a PipeIndicator whose sprite shows the liquid in the pipe it is attached to. renderMain
 * stores the cast indicator, then getCurrentTexture reads its parentPipe and that pipe's liquid
 * type to pick one of seven textures, all created in loadTextures. With no parent pipe, or a
 * liquid type of -1, the plain indicator sprite is used.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeIndicator;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderPipeIndicator extends GameRenderBuilding{

    private PipeIndicator pipeIndicator;
    private Storage3xTexture main;
    private Storage3xTexture waterIcon;
    private Storage3xTexture juiceIcon;
    private Storage3xTexture kisselIcon;
    private Storage3xTexture lemonadeIcon;
    private Storage3xTexture poisonIcon;
    private Storage3xTexture liquidFuelIcon;

    @Override
    public void renderRoof(Building object) {
    }


    @Override
    public void renderMain(Building object) {
        pipeIndicator = (PipeIndicator) object;
        renderBuilding(pipeIndicator, getCurrentTexture());
    }


    private Storage3xTexture getCurrentTexture() {
        // This guard must come before reading parentPipe.liquid, which would throw a
        // NullPointerException for an indicator with no parent pipe.
        if (pipeIndicator.parentPipe == null) return main;

        // liquid types: -1 none, 0 water, 1 juice, 2 kissel, 3 lemonade, 4 poison, 5 liquid fuel
        switch (pipeIndicator.parentPipe.liquid.type) {
            // An unknown type prints a warning and then falls through to the -1 case, so it still
            // draws the plain sprite instead of failing; for example, type 7 logs the message and
            // returns main.
            default:
                System.out.println("Problem in RenderPipeIndicator.getCurrentTexture()");
            case -1:
                return main;
            case 0:
                return waterIcon;
            case 1:
                return juiceIcon;
            case 2:
                return kisselIcon;
            case 3:
                return lemonadeIcon;
            case 4:
                return poisonIcon;
            case 5:
                return liquidFuelIcon;
        }
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "pipe_indicator.png");
        waterIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_water.png");
        juiceIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_juice.png");
        kisselIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_kissel.png");
        lemonadeIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_lemonade.png");
        poisonIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_poison.png");
        liquidFuelIcon = new Storage3xTexture(atlasLoader, "pipe_indicator_liquid_fuel.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
