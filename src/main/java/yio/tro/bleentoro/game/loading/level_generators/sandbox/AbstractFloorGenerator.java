/*
 * Base for sandbox floor shapers. perform stores the level size, takes the shared game random and
 * the parent's cell field, and then calls makeFloor. Subclasses can therefore rely on levelSize,
 * random and cellField only from makeFloor onward.
 */
package yio.tro.bleentoro.game.loading.level_generators.sandbox;

import java.util.Random;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;

public abstract class AbstractFloorGenerator {

    SandboxLevelGenerator sandboxLevelGenerator; // parent

    protected int levelSize;
    protected Random random;
    protected CellField cellField;


    public AbstractFloorGenerator(SandboxLevelGenerator sandboxLevelGenerator) {
        this.sandboxLevelGenerator = sandboxLevelGenerator;
    }


    void perform(int levelSize) {
        this.levelSize = levelSize;

        random = YioGdxGame.random;
        cellField = sandboxLevelGenerator.getGameController().cellField;

        makeFloor();
    }


    abstract void makeFloor();
}
