/*
 * Builds a random recipe whose output and one or two ingredients are drawn from a fixed set of six
 * type codes. With a 35% chance, one extra ordinary mineral is added first, ahead of those
 * ingredients.
 */
package yio.tro.bleentoro.game.recipe;

import yio.tro.bleentoro.YioGdxGame;

public class RecipeRandomWithLiquid extends RecipeRandom{
    @Override
    protected void initComposition() {
        if (YioGdxGame.random.nextDouble() < 0.35){
            addMineral(getRandomMineralType());
        }
        // nextInt(2) yields 0 or 1, so count is 1 or 2.
        int count = YioGdxGame.random.nextInt(2) + 1;
        for (int i = 0; i < count; i++) {
            addMineral(getRandomFakeLiquid());
        }
    }


    @Override
    protected void initResult() {
        setOutput(getRandomFakeLiquid());
    }


    protected int getRandomFakeLiquid() {
        int liquidType;
        switch (YioGdxGame.random.nextInt(6)) {
            // Grouping default with case 0 keeps liquidType definitely assigned; nextInt(6) only
            // yields 0 to 5.
            default:
            case 0:
                liquidType = 7;
                break;
            case 1:
                liquidType = 8;
                break;
            case 2:
                liquidType = 18;
                break;
            case 3:
                liquidType = 19;
                break;
            case 4:
                liquidType = 20;
                break;
            case 5:
                liquidType = 21;
                break;
        }
        return liquidType;
    }
}
