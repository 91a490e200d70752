/*
 * A recipe with no inputs whose constructor sets a single output of type 0.
 */
package yio.tro.bleentoro.game.recipe;

public class RecipeEmpty extends Recipe {


    public RecipeEmpty() {
        super();
    }


    @Override
    protected void initComposition() {

    }


    @Override
    protected void initResult() {
        setOutput(0);
    }
}
