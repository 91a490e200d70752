/*
 * Draws a MicroCombinator in two passes: renderMain draws its body sprite and renderRoof overlays
 * the recipe through the inherited renderRecipe. Each pass casts the building itself, so neither
 * depends on the other having run.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.MicroCombinator;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderMicroCombinator extends RenderAbstractProductionBuilding{

    private MicroCombinator microCombinator;
    private Storage3xTexture main;


    @Override
    public void renderRoof(Building building) {
        // The cast throws ClassCastException if this renderer is handed any other building type.
        microCombinator = (MicroCombinator) building;
        renderRecipe(microCombinator);
    }


    @Override
    public void renderMain(Building building) {
        microCombinator = (MicroCombinator) building;
        renderBuilding(microCombinator, main);
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "micro_combinator.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
