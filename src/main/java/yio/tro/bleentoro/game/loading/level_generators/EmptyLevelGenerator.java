/*
 * Generator whose createInternals does nothing, so generate leaves the field exactly as the
 * controller already holds it.
 */
package yio.tro.bleentoro.game.loading.level_generators;

import yio.tro.bleentoro.game.GameController;

public class EmptyLevelGenerator extends LevelGenerator{


    public EmptyLevelGenerator(GameController gameController) {
        super(gameController);
    }


    @Override
    protected void createInternals() {

    }
}
