/*
 * Draws Combinator buildings: renderMain draws the mini_combinator.png body through
 * renderBuilding, and renderRoof passes the building to the inherited renderRecipe, so the recipe
 * lies above every body.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.Combinator;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * Renders the single-output Combinator (type 7): body in the main pass, recipe in the roof pass.
 */
public class RenderMiniCombinator extends RenderAbstractProductionBuilding {

    private Storage3xTexture main;
    private Combinator combinator;


    @Override
    public void renderRoof(Building building) {
        // Each pass casts and stores the building itself, because the shared combinator field
        // holds whatever building was drawn last.
        combinator = (Combinator) building;
        renderRecipe(combinator);
    }


    @Override
    public void renderMain(Building building) {
        combinator = (Combinator) building;
        renderBuilding(combinator, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "mini_combinator.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
