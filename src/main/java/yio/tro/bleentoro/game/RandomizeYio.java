/*
 * Shared random generators: an unseeded one made by init, and a seeded one whose seed is recorded
 * in savedSeed; init clears the seeded one.
 */
package yio.tro.bleentoro.game;

import java.util.Random;

public class RandomizeYio {

    public static Random random;
    public static Random predictableRandom;
    public static int savedSeed;


    public static void init() {
        random = new Random();
        predictableRandom = null;
    }


    public static void initPredictableRandom(int seed) {
        predictableRandom = new Random(seed);
        savedSeed = seed;
    }

}
