/*
 * Generates a sandbox level from loading parameters. createInternals first shapes the floor and
 * then may place resources. The "map_type" and "level_size" parameters choose and size the floor
 * generator, and "resources" sets the resource intensity. The helpers reach the controller through
 * getGameController.
 */
package yio.tro.bleentoro.game.loading.level_generators.sandbox;

import java.util.Random;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.loading.LoadingParameters;
import yio.tro.bleentoro.game.loading.level_generators.LevelGenerator;

public class SandboxLevelGenerator extends LevelGenerator {

    private CellField cellField;
    private LoadingParameters loadingParameters;
    private Random random;


    public SandboxLevelGenerator(GameController gameController, LoadingParameters loadingParameters) {
        super(gameController);
        this.loadingParameters = loadingParameters;
    }


    @Override
    protected void begin() {
        cellField = gameController.cellField;
        random = YioGdxGame.random;
    }


    @Override
    protected void createInternals() {
        createFloor();
        createResourceFields();
    }


    private void createResourceFields() {
        // The value is cast to Integer and unboxed, so a missing key (null) throws. 0 means no
        // resources; any other value is passed on as the intensity.
        int resources = (Integer) loadingParameters.getParameter("resources");

        if (resources == 0) return;

        RandomResFieldGenerator randomResFieldGenerator = new RandomResFieldGenerator(this);
        randomResFieldGenerator.perform(resources);
    }


    GameController getGameController() {
        return gameController;
    }


    private void createFloor() {
        int mapType = (Integer) loadingParameters.getParameter("map_type");
        // Both parameters must be present as Integers, because unboxing a missing one throws.
        int levelSize = (Integer) loadingParameters.getParameter("level_size");

        // 1 - continent, 2 - single island, 3 - multiple islands
        switch (mapType) {
            // A map type other than 1, 2 or 3 matches no case, so the floor is left as it is.
            case 1:
                new FloorGeneratorContinent(this).perform(levelSize);
                break;
            case 2:
                new FloorGeneratorIslands(this, true).perform(levelSize);
                break;
            case 3:
                new FloorGeneratorIslands(this, false).perform(levelSize);
                break;
        }

    }
}
