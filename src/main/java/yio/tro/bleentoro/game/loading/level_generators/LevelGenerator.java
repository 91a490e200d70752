/*
 * Base for level builders. generate runs begin, createInternals and end in that fixed order, and
 * subclasses override these steps. The constructor takes the object and building factories from
 * the controller's objects layer, so every subclass can create game objects.
 */
package yio.tro.bleentoro.game.loading.level_generators;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.objects.ObjectFactory;
import yio.tro.bleentoro.game.game_objects.objects.buildings.BuildingFactory;

public abstract class LevelGenerator {

    protected GameController gameController;
    protected ObjectFactory objectFactory;
    protected BuildingFactory buildingFactory;


    public LevelGenerator(GameController gameController) {
        this.gameController = gameController;

        // collect data
        objectFactory = gameController.objectsLayer.objectFactory;
        buildingFactory = gameController.objectsLayer.buildingFactory;
    }


    /**
     * Declared final so that no subclass can change the begin, create, end order.
     */
    public final void generate() {
        begin();
        createInternals();
        end();
    }


    protected void begin() {

    }


    protected void end() {

    }


    protected abstract void createInternals();

}
