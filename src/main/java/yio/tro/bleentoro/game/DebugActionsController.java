/*
 * Bundles developer-only actions that inspect or alter a running game through one GameController
 * and the menu controller it leads to. The constructor caches the game and menu controllers, and
 * debugActions is the single entry point, calling updateReferences and then exactly one chosen
 * action, currently doForceException. The other actions each either print state to the console,
 * queue test scripts, change rules or speed, alter cells and goals, or export the level as source
 * lines to the system clipboard. All of them read the shared game state directly, so they assume a
 * loaded level with its objects layer and cell field in place.
 */
package yio.tro.bleentoro.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Clipboard;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.campaign.CampaignProgressManager;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Spawner;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.conveers.UndergroundBelt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scripts.ScriptManager;
import yio.tro.bleentoro.game.scripts.ScriptType;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.behaviors.Reaction;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.SaveImageTestElement;
import yio.tro.bleentoro.menu.elements.gameplay.forefinger.ForefingerElement;
import yio.tro.bleentoro.menu.elements.snake.SnakeUiElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class DebugActionsController {

    /**
     * Source of every subsystem the actions touch; the two final fields below are taken from it
     * once, so it must already hold its game instance when this controller is built.
     */
    GameController gameController;
    private final YioGdxGame yioGdxGame;
    private final MenuControllerYio menuControllerYio;


    public DebugActionsController(GameController gameController) {
        this.gameController = gameController;

        yioGdxGame = gameController.yioGdxGame;
        menuControllerYio = yioGdxGame.menuControllerYio;
    }


    /**
     * Runs updateReferences first and then the one action wired in; switching the tested behaviour
     * means changing the call on the line after it.
     */
    public void debugActions() {
        updateReferences();

        doForceException();
    }


    /**
     * Adds five tail parts of random normal minerals, but only when the snake element exists and
     * its factor reads exactly 1; any other value returns without changes.
     */
    private void doAddSnakeTail() {
        SnakeUiElement snakeUiElement = Scenes.snake.snakeUiElement;
        if (snakeUiElement == null) return;
        if (snakeUiElement.getFactor().get() != 1) return;

        for (int i = 0; i < 5; i++) {
            int[] normalMinerals = MineralType.normalMinerals;
            int index = YioGdxGame.random.nextInt(normalMinerals.length);
            int mineralType = normalMinerals[index];
            snakeUiElement.snake.addTailPart(mineralType);
        }
    }


    /**
     * Only goals not yet completed are marked, so goals that already count as done are not marked
     * a second time.
     */
    private void doTagScenarioAsComplete() {
        for (AbstractGoal abstractGoal : Scenario.getInstance().getGoals()) {
            if (!abstractGoal.isCompleted()) {
                abstractGoal.markAsCompleted();
            }
        }
    }


    private void doShowCameraController() {
        System.out.println("gameController.cameraController = " + gameController.cameraController);
    }


    private void doEmulateNextLevelButtonPress() {
        CampaignProgressManager.getInstance().launchNextLevel(menuControllerYio);
    }


    /**
     * The queue is cleared first so the console listing shows only these eight scripts, in the
     * order they are added here.
     */
    private void doTestForefingerScripts() {
        ScriptManager scriptManager = gameController.scriptManager;

        scriptManager.clear();
        scriptManager.addScript(ScriptType.point_at_ui_element, "info_button");
        scriptManager.addScript(ScriptType.point_at_swipe, "0.9 0.2 0.1 0.2");
        scriptManager.addScript(ScriptType.point_at_position, "0.5 0.7");
        scriptManager.addScript(ScriptType.focus_lock_camera, "1.84 1.79 0.34");
        scriptManager.addScript(ScriptType.point_at_ui_element, "construction_menu_button");
        scriptManager.addScript(ScriptType.point_at_ui_tag, "construction_menu 8");
        scriptManager.addScript(ScriptType.point_at_swipe, "0.5 0.05 0.4 0.6");
        scriptManager.addScript(ScriptType.unlock_camera);

        scriptManager.showInConsole();
    }


    /**
     * Picks a random element among those currently visible; when the pick is the forefinger
     * itself, no target is set, so it never points at itself.
     */
    private void doTestForefinger() {
        Scenes.forefinger.create();
        ForefingerElement forefinger = Scenes.forefinger.forefinger;
        ArrayList<InterfaceElement> visibleElements = menuControllerYio.getVisibleElements();
        int index = YioGdxGame.random.nextInt(visibleElements.size());
        InterfaceElement element = visibleElements.get(index);

        System.out.println("element = " + element);

        if (element != forefinger) {
            forefinger.setTarget(element);
        }
    }


    private void doTestScripts() {
        ScriptManager scriptManager = gameController.scriptManager;

        scriptManager.clear();
        scriptManager.addScript(ScriptType.message, "Random text message.");
        scriptManager.addScript(ScriptType.building_description, "1");
        scriptManager.addScript(ScriptType.message, "One more text message.");

        scriptManager.showInConsole();
    }


    /**
     * The screenshot is taken before the pause menu reaction runs, so it records the screen as it
     * was beforehand, and the test scene then displays that region.
     */
    private void doTestSlotIcon() {
        ScreenshotIconManager instance = ScreenshotIconManager.getInstance();
        TextureRegion textureRegion = instance.takeSmallScreenshot();
        Reaction.rbPauseMenu.performReactActions(menuControllerYio);
        Scenes.testImageSaving.create();
        SaveImageTestElement testElement = Scenes.testImageSaving.testElement;
        testElement.setTextureRegion(textureRegion);
    }


    /**
     * Turns on the electricity rule and sets the power limit to 50 and the energy limit to 5000 on
     * the shared power consumption manager, then confirms with a notification.
     */
    private void doEnableElectricity() {
        GameRules.electricityEnabled = true;
        gameController.objectsLayer.powerConsumptionManager.powerLimit = 50;
        gameController.objectsLayer.powerConsumptionManager.energyLimit = 5000;
        Scenes.notification.show("electricity enabled");
    }


    /**
     * Works as a two-step toggle: any speed other than 50 is set to 50 and the method returns;
     * only a call made while speed is already 50 prints the active and stopped mineral counts.
     */
    private void doIncreaseGameSpeed() {
        SpeedManager speedManager = gameController.speedManager;

        if (speedManager.getSpeed() != 50) {
            speedManager.setSpeed(50);
            return;
        }

        MineralsManager mineralsManager = gameController.objectsLayer.mineralsManager;
        System.out.println();
        System.out.println("mineralsManager.activeMinerals.size() = " + mineralsManager.activeMinerals.size());
        System.out.println("mineralsManager.stoppedMinerals.size() = " + mineralsManager.stoppedMinerals.size());
    }


    private void doShowGameClipboard() {
        gameController.objectsLayer.clipboardManager.showInConsole();
    }


    private void doShowScenarioDebugInfo() {
        Scenario.getInstance().printDebugInfo();
    }


    /**
     * Disables each cell independently with probability 0.05, so a 20 by 20 field loses about 20
     * cells on average; the ground textures are then refreshed for indices 0 to 4 so the change
     * becomes visible.
     */
    private void doDisableSomeCells() {
        CellField cellField = gameController.cellField;

        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];

                if (YioGdxGame.random.nextDouble() < 0.05) {
                    cell.disable();
                }
            }
        }

        for (int i = 0; i < 5; i++) {
            yioGdxGame.gameView.groundCacheManager.updateTextures(i);
        }
    }


    /**
     * Adds one burn-minerals goal with a random amount from 0 to 39 before printing, so each call
     * grows the scenario by another goal.
     */
    private void doShowGoals() {
        Scenario.getInstance().goalFactory.addGoalBurnMinerals(YioGdxGame.random.nextInt(40));
        Scenario.getInstance().printDebugInfo();
    }


    private void doShowPossibleRecipes() {
        gameController.objectsLayer.recipeManager.showAllRecipesInConsole();
    }


    private void doShowCameraInfo() {
        CameraController cameraController = gameController.cameraController;
        System.out.println("doShowCameraInfo:");
        System.out.println("targetZoomLevel = " + cameraController.targetZoomLevel);
        System.out.println("position = " + cameraController.position);
        System.out.println("viewPosition = " + cameraController.viewPosition);
        System.out.println();
    }


    /**
     * The local is set to null before appear is called on it, so this always ends in a
     * NullPointerException.
     */
    private void doForceException() {
        FactorYio factor = new FactorYio();
        factor = null;
        factor.appear(3, 3);
    }


    private void updateReferences() {
    }


    private void doShowWagonInfo() {
        for (Wagon wagon : gameController.objectsLayer.railwayModel.wagons) {
            System.out.println();
            System.out.println("wagon = " + wagon);
            wagon.printDebugInfo();
        }
    }


    private void doShowSelectedObject() {
        GameObject selectedObject = gameController.objectsLayer.selectedObject;
        System.out.println("selectedObject = " + selectedObject);
    }


    /**
     * Builds the text in three blocks separated by blank lines: belts, then buildings, then pipes,
     * each emitted as one factory call per line and finally copied to the system clipboard.
     */
    private void doExportLevelDirectlyToClipboardAsCode() {
        StringBuilder general = new StringBuilder();
        StringBuilder buffer = new StringBuilder();

        for (Belt belt : gameController.objectsLayer.belts) {
            // The buffer is reused across belts, so it is emptied before each one to keep the
            // previous belt's text out.
            buffer.setLength(0);
            buffer.append("objectFactory.makeBelt(").append(belt.getConnection().i).append(", ").append(belt.getConnection().j).append(", ");

            // Rotations -1 and 1 write both start and finish directions, while rotation 0 writes
            // only the finish direction; a belt at cell (3, 4) with rotation 0 and finish name n
            // becomes objectFactory.makeBelt(3, 4, Direction.N);.
            switch (belt.getRotation()) {
                case -1:
                case 1:
                    buffer.append(getDirectionNameCode(belt.startDirection)).append(", ");
                    buffer.append(getDirectionNameCode(belt.finishDirection)).append(");");
                    break;
                case 0:
                    buffer.append(getDirectionNameCode(belt.finishDirection)).append(");");
                    break;
            }

            general.append(buffer).append("\n");
        }

        general.append("\n");

        for (Building building : gameController.objectsLayer.buildings) {
            // Underground belts are written only as comment lines showing their connection and
            // text form, not as factory calls.
            if (building instanceof UndergroundBelt) {
                general.append("// building = ").append(building.getConnection()).append(": ").append(building).append("\n");
                continue;
            }

            // Spawners need their mineral type and direction in the call, so they get their own
            // factory method; every other building goes through createBuilding with its type and
            // cell coordinates.
            if (building instanceof Spawner) {
                general.append("buildingFactory.makeSpawner(").append(building.getConnection().i).append(", ")
                        .append(building.getConnection().j).append(", ").append(((Spawner) building).mineralType)
                        .append(", ").append(getDirectionNameCode(((Spawner) building).direction)).append(");").append("\n");
                continue;
            }

            general.append("buildingFactory.createBuilding(").append(building.getType()).append(", ").append(building.getConnection().i).append(", ").append(building.getConnection().j).append(");").append("\n");
        }

        general.append("\n");

        for (Pipe pipe : gameController.objectsLayer.pipeManager.pipes) {
            String rotation = null;
            // View type 0 writes one direction; types 1 and 2 write the last direction followed by
            // the current one, joined by a comma.
            switch (pipe.viewType) {
                case 0:
                    rotation = getDirectionNameCode(pipe.getDirection());
                    break;
                case 1:
                case 2:
                    rotation = getDirectionNameCode(pipe.getLastDirection()) + ", " + getDirectionNameCode(pipe.getDirection());
                    break;
            }

            general.append("objectFactory.makePipe(getCell(").append(pipe.getConnection().i).append(", ").append(pipe.getConnection().j).append("), ")
                    .append(rotation).append(");").append("\n");
        }

        Clipboard clipboard = Gdx.app.getClipboard();
        clipboard.setContents(general.toString());

        System.out.println("Level exported to clipboard as code");
    }


    /**
     * Builds a source reference from the direction's name, for example a name n becomes
     * Direction.N after upper-casing.
     */
    private String getDirectionNameCode(int direction) {
        return "Direction." + Direction.getName(direction).toUpperCase();
    }


    private void doShowObjectsAndTheirPositions() {
        System.out.println("Objects:");
        for (Belt belt : gameController.objectsLayer.belts) {
            System.out.println(belt.getConnection() + ": " + belt);
        }
        for (Building building : gameController.objectsLayer.buildings) {
            System.out.println(building.getConnection() + ": " + building);
        }
    }


    /**
     * Visits every cell column by column, with i as the outer index, and prints only the cells
     * that hold an object.
     */
    private void doShowObjectsOnField() {
        CellField cellField = gameController.objectsLayer.getCellField();
        Cell matrix[][] = cellField.matrix;
        int width = cellField.width;
        int height = cellField.height;
        System.out.println("Objects:");
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                Cell cell = matrix[i][j];
                if (!cell.hasObject()) continue;

                GameObject object = cell.getObject();
                System.out.println("object = " + object);
            }
        }
    }


    /**
     * Times 3000 way searches between random cell pairs and prints the average milliseconds per
     * search; 4500 ms in total would print 1.5.
     */
    private void doBenchmarkPathFind() {
        long startTime = System.currentTimeMillis();
        double N = 3000;
        CellField cellField = gameController.cellField;

        for (int i = 0; i < N; i++) {
            Cell start = getRandomCell();
            Cell end = getRandomCell();
            // An occupied start or end cell undoes the increment and retries, so only pairs of
            // empty cells are counted, and the loop ends only after 3000 such pairs have been
            // found.
            if (start.hasObject() || end.hasObject()) {
                i--;
                continue;
            }
            cellField.wayFinder.findWay(start, end);
        }
        long deltaTime = System.currentTimeMillis() - startTime;
        // N is a double, so the long elapsed time is divided without integer truncation.
        double result = deltaTime / N;
        System.out.println("Path find benchmark finished. Result: " + Yio.roundUp(result, 2));
    }


    private Cell getRandomCell() {
        return gameController.cellField.getRandomCell();
    }


    private void doShowVisibleInterfaceElements() {
        menuControllerYio.showVisibleElementsInConsole();
    }


    private void doForceAutoSave() {
        gameController.autoSaveController.forceSave();
    }

}
