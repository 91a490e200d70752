/*
 * Builds one random output and then two to four random inputs from the normal minerals. The base
 * constructor runs `initResult` before `initComposition`, so `getOutputType` already returns the
 * chosen output and no input equals it.
 */
package yio.tro.bleentoro.game.recipe;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;

public class RecipeRandom extends Recipe {

    public RecipeRandom() {
        super();
    }


    @Override
    protected void initComposition() {
        int amount = 2 + (YioGdxGame.random.nextInt(3));
        for (int i = 0; i < amount; i++) {
            addMineral(getRandomMineralTypeExceptOne(getOutputType()));
        }
    }


    @Override
    protected void initResult() {
        setOutput(getRandomMineralType());
    }


    /**
     * Redraws until the candidate differs from `exception`, which relies on more than one normal
     * mineral type existing.
     */
    protected int getRandomMineralTypeExceptOne(int exception) {
        while (true) {
            int candidate = getRandomMineralType();
            if (candidate != exception) return candidate;
        }
    }


    protected int getRandomMineralType() {
        int length = MineralType.normalMinerals.length;
        int index = YioGdxGame.random.nextInt(length);
        return MineralType.normalMinerals[index];
    }

}
