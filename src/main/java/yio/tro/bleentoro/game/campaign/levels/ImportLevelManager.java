package yio.tro.bleentoro.game.campaign.levels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectFactory;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.BuildingFactory;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.game_objects.objects.minerals.PermissionMineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailLinker;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.loading.level_generators.LevelGenerator;
import yio.tro.bleentoro.game.recipe.RecipeCustom;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;

/**
 * Reads a level source into the game. The source is "name:value" sections joined by '#':
 * general, holes, camera, recipes, mineral_permissions, building_permissions, goals,
 * resource_fields, belts, buildings, railways, wagons, wires, pipes, modifiable, power_manager.
 * List sections hold comma-terminated entries. ExportLevelManager writes the same format.
 */
public class ImportLevelManager {

    LevelGenerator levelGenerator;
    GameController gameController;
    ObjectsLayer objectsLayer;
    CellField cellField;
    ObjectFactory objectFactory;
    BuildingFactory buildingFactory;
    HashMap<String, String> sections;


    public ImportLevelManager(LevelGenerator levelGenerator) {
        this.levelGenerator = levelGenerator;
        sections = new HashMap<>();
    }


    /**
     * A null source (placeholder levels) builds nothing. The order matters: cells before
     * objects, recipes before the buildings that use them, railways and pipes before the
     * buildings that sit on them, stations before wagon routes, and every object before the
     * modifiable flags.
     */
    public void perform(GameController gameController, String source) {
        if (source == null) return;

        this.gameController = gameController;
        objectsLayer = gameController.objectsLayer;
        cellField = gameController.cellField;
        objectFactory = objectsLayer.objectFactory;
        buildingFactory = objectsLayer.buildingFactory;

        parseSections(source);
        createHoles();
        applyCamera();
        createRecipes();
        applyMineralPermissions();
        applyBuildingPermissions();
        createGoals();
        createResourceFields();
        createRailways();
        createWires();
        createPipes();
        createBelts();
        createBuildings();
        createWagons();
        applyModifiable();
        applyPowerManager();

        // a campaign level is always completable, whatever the editor left in the scenario
        Scenario.getInstance().setCanBeCompleted(true);
    }


    void parseSections(String source) {
        sections.clear();
        for (String section : source.split("#")) {
            int index = section.indexOf(":");
            if (index == -1) continue;
            sections.put(section.substring(0, index), section.substring(index + 1));
        }
    }


    private String getSection(String name) {
        String value = sections.get(name);
        if (value == null) return "";
        return value;
    }


    private ArrayList<String> getEntries(String name) {
        ArrayList<String> entries = new ArrayList<>();
        for (String entry : getSection(name).split(",")) {
            if (entry.length() == 0) continue;
            entries.add(entry);
        }
        return entries;
    }


    private int[] getNumbers(String entry) {
        String[] split = entry.trim().split(" ");
        int[] numbers = new int[split.length];
        for (int i = 0; i < split.length; i++) {
            numbers[i] = Integer.valueOf(split[i]);
        }
        return numbers;
    }


    private void createHoles() {
        // "i j n": a run of n inactive cells from (i, j) towards +i; n is left out when it is 1
        for (String entry : getEntries("holes")) {
            int[] numbers = getNumbers(entry);
            int length = numbers.length > 2 ? numbers[2] : 1;
            for (int k = 0; k < length; k++) {
                Cell cell = cellField.getCell(numbers[0] + k, numbers[1]);
                if (cell == null) continue;
                cell.setActive(false);
            }
        }
    }


    private void applyCamera() {
        // "x y zoom": camera centre in screen widths, and zoom
        String value = getSection("camera").trim();
        if (value.length() == 0) return;
        gameController.cameraController.loadFromString(value);
    }


    private void createRecipes() {
        for (String entry : getEntries("recipes")) {
            RecipeCustom recipe = new RecipeCustom();
            recipe.loadFromString(entry);
            objectsLayer.recipeManager.addRecipe(recipe);
        }
    }


    private void applyMineralPermissions() {
        // the permitted normal minerals, separated by spaces
        HashSet<Integer> permitted = new HashSet<>();
        String value = getSection("mineral_permissions").trim();
        if (value.length() > 0) {
            for (int type : getNumbers(value)) {
                permitted.add(type);
            }
        }

        PermissionMineralsManager permissionMineralsManager = objectsLayer.mineralsManager.permissionMineralsManager;
        for (int type : MineralType.normalMinerals) {
            permissionMineralsManager.setPermission(type, permitted.contains(type));
        }
    }


    private void applyBuildingPermissions() {
        // "key limit", -1 is unlimited
        for (String entry : getEntries("building_permissions")) {
            String[] split = entry.trim().split(" ");
            objectsLayer.permissionBuildingsManager.setPermission(split[0], Integer.valueOf(split[1]));
        }
    }


    private void createGoals() {
        // "type>argument"
        for (String entry : getEntries("goals")) {
            int index = entry.indexOf(">");
            int goalType = Integer.valueOf(entry.substring(0, index));
            AbstractGoal goal = Scenario.getInstance().goalFactory.addGoal(goalType);
            if (goal == null) continue;
            goal.loadFromString(entry.substring(index + 1));
        }
    }


    private void createResourceFields() {
        // "i j type"
        for (String entry : getEntries("resource_fields")) {
            int[] numbers = getNumbers(entry);
            Cell cell = cellField.getCell(numbers[0], numbers[1]);
            if (cell == null) continue;
            cell.setResourceType(numbers[2]);
        }
    }


    private void createRailways() {
        // while the filter is on, only the links that the entries allow are made
        RailLinker railLinker = objectsLayer.railwayModel.railLinker;
        railLinker.setFilterEnabled(true);
        railLinker.clearPairs();

        for (String entry : getEntries("railways")) {
            objectFactory.makeRailway().loadFromString(entry);
        }

        for (Railway railway : objectsLayer.railwayModel.railways) {
            railway.tryToConnectToAllAdjacentRailways();
        }

        railLinker.setFilterEnabled(false);
    }


    private void createWires() {
        for (String entry : getEntries("wires")) {
            objectFactory.makeWire().loadFromString(entry);
        }
    }


    private void createPipes() {
        for (String entry : getEntries("pipes")) {
            objectFactory.makePipe().loadFromString(entry);
        }
    }


    private void createBelts() {
        // "i j start finish": direction of travel into the cell, then out of it
        for (String entry : getEntries("belts")) {
            int[] numbers = getNumbers(entry);
            objectFactory.makeBelt(numbers[0], numbers[1], numbers[2], numbers[3]);
        }
    }


    private void createBuildings() {
        // "id type i j direction[extra]", or "ub 3 entryI entryJ exitI exitJ" for underground belts
        for (String entry : getEntries("buildings")) {
            int type = 3;
            if (!entry.startsWith("ub")) {
                type = Integer.valueOf(entry.split(" ")[1]);
            }
            Building building = buildingFactory.createBuilding(type);
            if (building == null) continue;
            building.loadFromString(entry);
        }
    }


    private void createWagons() {
        // "id home one two": railway ids of the wagon's home and of its route ends (-1 = none)
        ArrayList<Railway> railways = objectsLayer.railwayModel.railways;
        for (String entry : getEntries("wagons")) {
            int[] numbers = getNumbers(entry);
            Railway home = (Railway) ObjectsLayer.getGameObjectById(railways, numbers[1]);
            if (home == null) continue;

            Wagon wagon = objectFactory.makeWagon();
            wagon.setId(numbers[0]);
            wagon.setConnection(home.getConnection());
            wagon.onFinishedBuilding(); // takes the railway on that cell as its home

            Railway one = (Railway) ObjectsLayer.getGameObjectById(railways, numbers[2]);
            Railway two = (Railway) ObjectsLayer.getGameObjectById(railways, numbers[3]);
            if (one == null || !one.hasRailwayStation() || two == null || !two.hasRailwayStation()) continue;
            wagon.getRoute().setOne(one);
            wagon.getRoute().setTwo(two);
        }
    }


    /**
     * Every object of the level is locked, except the ones on the listed cells. Objects that sit
     * on another object's cell (stations on railways, wagons) follow that object.
     */
    private void applyModifiable() {
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!cell.hasObject()) continue;
                cell.getObject().setModifiable(false);
            }
        }

        for (String entry : getEntries("modifiable")) {
            int[] numbers = getNumbers(entry);
            Cell cell = cellField.getCell(numbers[0], numbers[1]);
            if (cell == null || !cell.hasObject()) continue;
            cell.getObject().setModifiable(true);
        }

        for (Building building : objectsLayer.buildings) {
            Cell cell = building.getConnection();
            if (cell == null || !cell.hasObject() || cell.getObject() == building) continue;
            building.setModifiable(cell.getObject().isModifiable());
        }

        for (Wagon wagon : objectsLayer.railwayModel.wagons) {
            if (wagon.homeRailway == null) continue;
            wagon.setModifiable(wagon.homeRailway.isModifiable());
        }
    }


    private void applyPowerManager() {
        // "electricity,powerLimit energyLimit"
        String value = getSection("power_manager").trim();
        int index = value.indexOf(",");
        if (index == -1) return;
        GameRules.electricityEnabled = Boolean.parseBoolean(value.substring(0, index));
        objectsLayer.powerConsumptionManager.loadFromString(value.substring(index + 1));
    }
}
