package yio.tro.bleentoro.game.recipe;

/**
 * Starts with no inputs and no output. The caller fills it through addInputType and setOutput (or
 * loads it), then calls onCompositionChanged.
 */
public class RecipeCustom extends Recipe {


    public RecipeCustom() {
        super();
    }


    @Override
    protected void initComposition() {

    }


    @Override
    protected void initResult() {

    }
}
