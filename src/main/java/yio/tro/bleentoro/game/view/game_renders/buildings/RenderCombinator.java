/*
 * Draws double combinators. renderMain paints the body with the combinator texture, and renderRoof
 * adds the recipe icon through the base class. Both cast the building to DoubleCombinator first.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.DoubleCombinator;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderCombinator extends RenderAbstractProductionBuilding{

    private Storage3xTexture texture;
    private DoubleCombinator doubleCombinator;


    @Override
    public void renderRoof(Building building) {
        // The cast throws ClassCastException if this render is handed any other building type.
        doubleCombinator = (DoubleCombinator) building;
        renderRecipe(doubleCombinator);
    }


    @Override
    public void renderMain(Building building) {
        doubleCombinator = (DoubleCombinator) building;
        renderBuilding(doubleCombinator, texture);
    }


    @Override
    protected void loadTextures() {
        texture = new Storage3xTexture(atlasLoader, "combinator.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
