/*
 * Rebuilds a saved level from a string-keyed node tree. begin loads game rules, camera, game mode,
 * recipes, minerals, permissions and the scenario, and at its end stores objectsLayer and
 * cellField, which the create steps read afterwards. createInternals then sets cell state and
 * creates game objects in a fixed order. Railways and their linked pairs come first; wagons come
 * after buildings because each wagon looks up its home railway and its route railways by id among
 * the railways already created. Each object is made through the inherited factories and fills its
 * own fields from its node.
 */
package yio.tro.bleentoro.game.loading.level_generators;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailLinker;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class LevelGeneratorFromTree extends LevelGenerator {

    private NodeYio<String, String> rootNode;
    private ObjectsLayer objectsLayer;
    private CellField cellField;


    public LevelGeneratorFromTree(GameController gameController, NodeYio<String, String> treeNode) {
        super(gameController);
        rootNode = treeNode;
    }


    @Override
    protected void begin() {
        super.begin();

        // The GameRules instance is not kept, so whatever the rules change happens inside
        // loadFrom.
        new GameRules().loadFrom(rootNode.getChild("game_rules"));

        NodeYio<String, String> generalInfoNode = rootNode.getChild("general_info");
        gameController.cameraController.loadFrom(generalInfoNode.getChild("camera"));
        gameController.gameMode.loadFrom(generalInfoNode.getChild("game_mode_stuff"));

        gameController.objectsLayer.recipeManager.loadFrom(rootNode.getChild("recipe_manager"));
        gameController.objectsLayer.mineralsManager.loadFrom(rootNode.getChild("possible_minerals"));
        loadPermissions();
        Scenario.getInstance().loadFrom(rootNode.getChild("scenario"));

        // These two fields are only set here, so the create steps depend on begin having run
        // first, which generate ensures.
        objectsLayer = gameController.objectsLayer;
        cellField = gameController.cellField;
    }


    /**
     * Passes the "minerals" and "buildings" children of the "permissions" node to the mineral and
     * building permission managers.
     */
    private void loadPermissions() {
        NodeYio<String, String> permissionsNode = rootNode.getChild("permissions");
        gameController.objectsLayer.mineralsManager.permissionMineralsManager.loadFrom(permissionsNode.getChild("minerals"));
        gameController.objectsLayer.permissionBuildingsManager.loadFrom(permissionsNode.getChild("buildings"));
    }


    @Override
    protected void createInternals() {
        // Cell activity is set before any object is created. createWagons must stay after
        // createRailwayModel because it resolves railway ids, and scripts load last.
        createInactiveCells();
        createRailwayModel();
        createWireModel();
        createResourceFields();
        createPipes();
        createBelts();
        createBuildings();
        createWagons();
        loadSpecificObjectLayerStuff();
        loadScripts();
    }


    private void loadScripts() {
        gameController.scriptManager.loadFrom(rootNode.getChild("scripts"));
    }


    private void loadSpecificObjectLayerStuff() {
        objectsLayer.loadFrom(rootNode.getChild("obj_layer"));
    }


    private void createWireModel() {
        createWires();
    }


    private void createWires() {
        // Wires sit under wire_model/wires, and each child node becomes one new wire that loads
        // itself from that node.
        NodeYio<String, String> wiresNode = rootNode.getChild("wire_model").getChild("wires");
        for (NodeYio<String, String> node : wiresNode.getChildren()) {
            Wire wire = objectFactory.makeWire();
            wire.loadFrom(node);
        }
    }


    private void createResourceFields() {
        // Each child value has the form "i j#type". For example, "3 5#2" gives spaceIndex 1 and
        // resIndex 3, so i = 3, j = 5, and resource type 2 is set on matrix[3][5]. A value with no
        // space or '#' makes indexOf return -1, and substring then throws; non-numeric parts make
        // Integer.valueOf throw; indices outside the matrix throw as well.
        NodeYio<String, String> resourceFieldsNode = rootNode.getChild("resource_fields");
        for (NodeYio<String, String> nodeYio : resourceFieldsNode.getChildren()) {
            String value = nodeYio.getValue();
            int spaceIndex = value.indexOf(" ");
            int resIndex = value.indexOf("#");
            int i = Integer.valueOf(value.substring(0, spaceIndex));
            int j = Integer.valueOf(value.substring(spaceIndex + 1, resIndex));
            int resType = Integer.valueOf(value.substring(resIndex + 1));
            cellField.matrix[i][j].setResourceType(resType);
        }
    }


    private void createInactiveCells() {
        // Child values have the form "i j", and everything after the first space is parsed as j.
        // For example, "4 7" marks matrix[4][7] inactive.
        NodeYio<String, String> inactiveCellsNode = rootNode.getChild("inactive_cells");
        for (NodeYio<String, String> nodeYio : inactiveCellsNode.getChildren()) {
            String value = nodeYio.getValue();
            int spaceIndex = value.indexOf(" ");
            int i = Integer.valueOf(value.substring(0, spaceIndex));
            int j = Integer.valueOf(value.substring(spaceIndex + 1));
            cellField.matrix[i][j].setActive(false);
        }
    }


    private void createPipes() {
        // Each child of "pipes" becomes one new pipe loaded from its node.
        for (NodeYio<String, String> node : rootNode.getChild("pipes").getChildren()) {
            Pipe pipe = objectFactory.makePipe();
            pipe.loadFrom(node);
        }
    }


    private void createRailwayModel() {
        // Every railway must exist before linking, because linkRailwaysPairs walks the whole
        // railway list.
        createRailways();
        linkRailwaysPairs();
    }


    private void createWagons() {
        NodeYio<String, String> wagonsNode = rootNode.getChild("railway_model").getChild("wagons");
        for (NodeYio<String, String> node : wagonsNode.getChildren()) {
            Wagon wagon = objectFactory.makeWagon();
            wagon.loadFrom(node);

            // Wagon ids refer to railways created earlier by createRailwayModel.
            int home_railway_id = node.getChild("home_railway").getIntValue();
            wagon.setHomeRailway((Railway) ObjectsLayer.getGameObjectById(objectsLayer.railwayModel.railways, home_railway_id));

            int route_one_id = node.getChild("route_one").getIntValue();
            int route_two_id = node.getChild("route_two").getIntValue();
            Railway rOne = (Railway) ObjectsLayer.getGameObjectById(objectsLayer.railwayModel.railways, route_one_id);
            Railway rTwo = (Railway) ObjectsLayer.getGameObjectById(objectsLayer.railwayModel.railways, route_two_id);
            // The route is set only when both route railways exist and each has a railway station.
            // Otherwise the wagon keeps its loaded state and home railway, and its route is left
            // untouched.
            if (rOne == null || !rOne.hasRailwayStation() || rTwo == null || !rTwo.hasRailwayStation()) continue;
            wagon.getRoute().setOne(rOne);
            wagon.getRoute().setTwo(rTwo);
        }
    }


    private void linkRailwaysPairs() {
        // With the filter on, the linker's pairs are cleared, then each saved cell pair
        // (x1,y1)-(x2,y2) is passed to allowLink. After that every railway tries to connect to its
        // adjacent railways, and finally the filter is switched off again.
        RailLinker railLinker = objectsLayer.railwayModel.railLinker;
        railLinker.setFilterEnabled(true);
        railLinker.clearPairs();
        NodeYio<String, String> pairsNode = rootNode.getChild("railway_model").getChild("pairs");
        for (NodeYio<String, String> node : pairsNode.getChildren()) {
            Cell one = cellField.getCell(node.getChild("x1").getIntValue(), node.getChild("y1").getIntValue());
            Cell two = cellField.getCell(node.getChild("x2").getIntValue(), node.getChild("y2").getIntValue());
            railLinker.allowLink(one, two);
        }

        for (Railway railway : objectsLayer.railwayModel.railways) {
            railway.tryToConnectToAllAdjacentRailways();
        }

        railLinker.setFilterEnabled(false);
    }


    private void createRailways() {
        NodeYio<String, String> railwaysNode = rootNode.getChild("railway_model").getChild("railways");
        for (NodeYio<String, String> node : railwaysNode.getChildren()) {
            Railway railway = objectFactory.makeRailway();
            railway.loadFrom(node);
        }
    }


    private void createBelts() {
        // Each child of "belts" becomes one new belt loaded from its node.
        for (NodeYio<String, String> node : rootNode.getChild("belts").getChildren()) {
            Belt belt = objectFactory.makeBelt();
            belt.loadFrom(node);
        }
    }


    private void createBuildings() {
        NodeYio<String, String> buildingsNode = rootNode.getChild("buildings");
        for (NodeYio<String, String> node : buildingsNode.getChildren()) {
            // The factory chooses the building kind from building_type. If the factory returns
            // null for a type, that node is skipped.
            int buildingType = node.getChild("building_type").getIntValue();
            Building building = buildingFactory.createBuilding(buildingType);
            if (building == null) continue;
            building.loadFrom(node);
        }
    }


    @Override
    protected void end() {
        super.end();

    }
}
