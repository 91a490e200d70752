/*
 * Single-output production building on a 2x2 footprint that outputs one cell forward and two cells
 * sideways from its starting corner. Its filter replaces the base one: it accepts compositions of
 * three or more entries without fake liquids and with a simple output. The four-input limit is
 * therefore enforced by setRecipe rather than by this filter.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.combinators;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class Combinator extends AbstractProductionBuilding {

    public Combinator(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initOutputPosition() {
        outputX = 1;
        outputY = 2;
    }


    @Override
    protected void initMaxInputSize() {
        maxInputSize = 4;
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
        // Does not call super, so recipes with more than four inputs pass here but are refused
        // when set.
        return recipe.getComposition().size() >= 3 && !recipe.containsFakeLiquids() && recipe.hasSimpleOutput();
    }


    @Override
    public double getPowerUsage() {
        return 2;
    }


    @Override
    public String getNameKey() {
        return "combinator";
    }


    @Override
    protected void initType() {
        type = 7;
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 2;
        verticalSizeNumber = 2;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderCombinator;
    }
}
