/*
 * Smallest production building: a 2x1 footprint accepting at most two inputs and producing one
 * simple output one cell forward and one cell sideways from its starting corner. Unlike the other
 * combinators, its filter builds on the base size check, so oversized recipes are rejected before
 * they are ever set.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.combinators;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class MicroCombinator extends AbstractProductionBuilding {


    public MicroCombinator(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initOutputPosition() {
        outputX = 1;
        outputY = 1;
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 2;
    }


    @Override
    public boolean hasDoubleOutput() {
        return false;
    }


    @Override
    public boolean isRecipeLocked() {
        return false;
    }


    @Override
    public boolean recipeFilter(Recipe recipe) {
        // The base check limits the composition to two entries; fake liquids and non-simple
        // outputs are also rejected.
        return super.recipeFilter(recipe) && !recipe.containsFakeLiquids() && recipe.hasSimpleOutput();
    }


    @Override
    protected void initType() {
        type = 24;
    }


    @Override
    public double getPowerUsage() {
        return 1;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderMicroCombinator;
    }


    @Override
    public String getNameKey() {
        return "micro_combinator";
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 1;
    }
}
