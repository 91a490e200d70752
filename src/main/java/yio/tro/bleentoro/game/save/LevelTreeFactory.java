/*
 * Converts the live level into a string tree for saving, and rebuilds such a tree from a loaded
 * map of id to string. createTree makes a root, and parseLevel adds one child section per aspect
 * of the level in a fixed order, with general info first and scripts last; each section delegates
 * its details to the owning object's saveTo. parseHashMap reverses GameSaver's flat format: it
 * reads node 0, queues child ids first in, first out, then links children to their parents.
 * gameController, objectsLayer and rootNode are set on each createTree call and read by the save
 * methods.
 */
package yio.tro.bleentoro.game.save;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.GameRules;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeManager;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailLinker;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailwayModel;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.game_objects.objects.wires.WiresManager;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class LevelTreeFactory {

    GameController gameController;
    private ObjectsLayer objectsLayer;
    private NodeYio<String, String> rootNode;


    NodeYio<String, String> createTree(GameController gameController) {
        this.gameController = gameController;
        // The root has a null key and the value "root"; in the saved format the null key is
        // written as "-".
        NodeYio<String, String> root = new NodeYio<>(null, "root", null);
        parseLevel(root);
        return root;
    }


    private void parseLevel(NodeYio<String, String> root) {
        rootNode = root;
        objectsLayer = gameController.objectsLayer;
        // The order of these calls fixes the order of root's children and therefore, through
        // GameSaver's horizontalLoop numbering, the ids of the saved entries.
        saveGeneralInfo();
        saveGameRules();
        saveScenario();
        saveInactiveCells();
        saveResourceFields();
        saveBuildings();
        saveBelts();
        saveRailwayModel();
        saveWireModel();
        savePipes();
        saveSpecificObjectLayerStuff();
        saveScripts();
    }


    private void saveScripts() {
        NodeYio<String, String> scriptsNode = rootNode.addChild("scripts");
        gameController.scriptManager.saveTo(scriptsNode);
    }


    private void saveSpecificObjectLayerStuff() {
        NodeYio<String, String> objLayerNode = rootNode.addChild("obj_layer");
        objectsLayer.saveTo(objLayerNode);
    }


    private void saveWireModel() {
        WiresManager wiresManager = objectsLayer.wiresManager;
        NodeYio<String, String> wireModelNode = rootNode.addChild("wire_model");

        saveWires(wiresManager, wireModelNode);
    }


    private void saveWires(WiresManager wiresManager, NodeYio<String, String> wireModelNode) {
        NodeYio<String, String> wiresNode = wireModelNode.addChild("wires");
        for (Wire wire : wiresManager.wires) {
            NodeYio<String, String> wireNode = wiresNode.addChild("wire" + wire.getId());
            wire.saveTo(wireNode);
        }
    }


    private void saveResourceFields() {
        NodeYio<String, String> resourceFieldsNode = rootNode.addChild("resource_fields");

        CellField cellField = objectsLayer.getCellField();
        // Each cell holding a resource becomes a "res" child with value "i j#type", e.g. cell 4,7
        // with type 2 gives "4 7#2"; cells without a resource are skipped.
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                if (!cell.hasResource()) continue;

                resourceFieldsNode.addChild("res", cell.i + " " + cell.j + "#" + cell.resourceType);
            }
        }
    }


    private void saveInactiveCells() {
        NodeYio<String, String> inactiveCellsNode = rootNode.addChild("inactive_cells");

        CellField cellField = objectsLayer.getCellField();
        for (int i = 0; i < cellField.width; i++) {
            for (int j = 0; j < cellField.height; j++) {
                Cell cell = cellField.matrix[i][j];
                // Only inactive cells are listed, each as an "ij" child with value "i j".
                if (cell.active) continue;

                inactiveCellsNode.addChild("ij", cell.i + " " + cell.j);
            }
        }
    }


    private void saveScenario() {
        NodeYio<String, String> scenarioNode = rootNode.addChild("scenario");
        Scenario.getInstance().saveTo(scenarioNode);
    }


    private void savePossibleMinerals() {
        NodeYio<String, String> possibleMineralsNode = rootNode.addChild("possible_minerals");
        objectsLayer.mineralsManager.saveTo(possibleMineralsNode);
    }


    private void saveRecipes() {
        NodeYio<String, String> recipeManagerNode = rootNode.addChild("recipe_manager");
        objectsLayer.recipeManager.saveTo(recipeManagerNode);
    }


    private void savePipes() {
        PipeManager pipeManager = objectsLayer.pipeManager;
        NodeYio<String, String> pipesNode = rootNode.addChild("pipes");
        for (Pipe pipe : pipeManager.pipes) {
            NodeYio<String, String> pipeNode = pipesNode.addChild("pipe" + pipe.getId());
            pipe.saveTo(pipeNode);
        }
    }

    
    private void saveRailwayModel() {
        RailwayModel railwayModel = objectsLayer.railwayModel;
        NodeYio<String, String> railwayModelNode = rootNode.addChild("railway_model");
        saveRailways(railwayModel, railwayModelNode);
        saveRailwayPairs(railwayModel, railwayModelNode);
        saveWagons(railwayModel, railwayModelNode);
    }


    private void saveWagons(RailwayModel railwayModel, NodeYio<String, String> railwayModelNode) {
        NodeYio<String, String> wagonsNode = railwayModelNode.addChild("wagons");
        for (Wagon wagon : railwayModel.wagons) {
            NodeYio<String, String> wagonNode = wagonsNode.addChild("wagon" + wagon.getId());
            wagon.saveTo(wagonNode);
        }
    }


    private void saveRailwayPairs(RailwayModel railwayModel, NodeYio<String, String> railwayModelNode) {
        NodeYio<String, String> pairsNode = railwayModelNode.addChild("pairs");
        RailLinker railLinker = railwayModel.railLinker;
        // Pairs are refreshed from the current links just before writing, so the saved list
        // reflects the railways written just above.
        railLinker.updatePairsByAllLinks();
        for (RailLinker.PairRail pair : railLinker.getPairs()) {
            NodeYio<String, String> pairNode = pairsNode.addChild("pair");
            pair.saveTo(pairNode);
        }
    }


    private void saveRailways(RailwayModel railwayModel, NodeYio<String, String> railwayModelNode) {
        NodeYio<String, String> railwaysNode = railwayModelNode.addChild("railways");
        for (Railway railway : railwayModel.railways) {
            NodeYio<String, String> railwayNode = railwaysNode.addChild("railway" + railway.getId());
            railway.saveTo(railwayNode);
        }
    }


    private void saveBelts() {
        NodeYio<String, String> beltsNode = rootNode.addChild("belts");
        for (Belt belt : objectsLayer.belts) {
            NodeYio<String, String> beltNode = beltsNode.addChild("belt" + belt.getId());
            belt.saveTo(beltNode);
        }
    }


    private void saveBuildings() {
        NodeYio<String, String> buildingsNode = rootNode.addChild("buildings");
        for (Building building : objectsLayer.buildings) {
            NodeYio<String, String> buildingNode = buildingsNode.addChild("building" + building.getId());
            building.saveTo(buildingNode);
        }
    }


    private void saveGameRules() {
        NodeYio<String, String> gameRulesNode = rootNode.addChild("game_rules");
        // A newly constructed GameRules is saved, not one held by the controller, so this section
        // contains what a fresh instance's saveTo writes.
        GameRules gameRules = new GameRules();
        gameRules.saveTo(gameRulesNode);
    }


    private void saveGeneralInfo() {
        NodeYio<String, String> generalInfoNode = rootNode.addChild("general_info");
        // Level size is stored as an enum ordinal, so reordering that enum changes the meaning of
        // existing saves.
        generalInfoNode.addChild("level_size", gameController.getInitialLevelSize().ordinal());
        generalInfoNode.addChild("game_mode_index", gameController.gameMode.getIndex());
        gameController.gameMode.saveTo(generalInfoNode.addChild("game_mode_stuff"));
        gameController.cameraController.saveTo(generalInfoNode.addChild("camera"));
        // These three calls add sections to the root, not to general_info, so they follow it
        // directly among root's children.
        saveRecipes();
        savePossibleMinerals();
        savePermissions();
    }


    private void savePermissions() {
        NodeYio<String, String> permissionsNode = rootNode.addChild("permissions");
        gameController.objectsLayer.mineralsManager.permissionMineralsManager.saveTo(permissionsNode.addChild("minerals"));
        gameController.objectsLayer.permissionBuildingsManager.saveTo(permissionsNode.addChild("buildings"));
    }


    /**
     * Rebuilds the tree from the map GameSaver produced, where each key is a node id and each
     * value reads "key:value:children". Starting from "0", ids are taken from the front of the
     * queue and each node's child ids are appended at the back, so nodes are created level by
     * level. getNodeFromList then treats an id as a position in createdNodes, which holds only
     * when creation order matches the saved numbering; checkIfNodeListIsSortedById reports whether
     * it does.
     */
    NodeYio<String, String> parseHashMap(HashMap<String, String> hashMap) {
        ArrayList<String> openNodes = new ArrayList<>();
        openNodes.add("0");
        ArrayList<NodeYio<String, String>> createdNodes = new ArrayList<>();
        while (openNodes.size() > 0) {
            String nodeId = openNodes.get(0);
            openNodes.remove(0);
            NodeYio<String, String> node = createNodeFromHashMap(hashMap, nodeId);
            // Ids are parsed back so the linking pass can look up each node's map entry.
            node.id = Integer.parseInt(nodeId);
            createdNodes.add(node);
            openNodes.addAll(getChildrenListFromHashMap(hashMap, nodeId));
        }


        for (NodeYio<String, String> node : createdNodes) {
            // Children are linked only under nodes whose key was "-"; a node with a key gets no
            // children here, even if its entry lists child ids.
            if (node.getKey() == null) { // check if it has children
                ArrayList<String> children = getChildrenListFromHashMap(hashMap, String.valueOf(node.id));
                for (String childId : children) {
                    NodeYio<String, String> childNode = getNodeFromList(createdNodes, childId);
                    childNode.setParent(node);
                    // Children are appended in the order listed in the entry, which is the order
                    // in which they were saved.
                    Yio.addToEndByIterator(node.getChildren(), childNode);
                }
            }
        }

        return createdNodes.get(0);
    }


    /**
     * Prints whether every node's id equals its list index, the assumption getNodeFromList makes,
     * and stops at the first mismatch.
     */
    private void checkIfNodeListIsSortedById(ArrayList<NodeYio<String, String>> nodes) {
        for (int i = 0; i < nodes.size(); i++) {
            NodeYio<String, String> node = nodes.get(i);
            if (node.id != i) {
                Yio.safeSay("Problem! Node list is not sorted by id");
                return;
            }
        }
        Yio.safeSay("Everything fine, node list is sorted by id");
    }


    private NodeYio<String, String> getNodeFromList(ArrayList<NodeYio<String, String>> nodes, String id) {
        int index = Integer.parseInt(id);
        return nodes.get(index);
    }


    private ArrayList<String> getChildrenListFromHashMap(HashMap<String, String> hashMap, String nodeId) {
        // Passes the whole entry string to TreeHashMapConverter.parseValue, which fills list with
        // the child ids used by both passes of parseHashMap.
        String result = hashMap.get(nodeId);
        ArrayList<String> list = new ArrayList<>();
        TreeHashMapConverter.parseValue(list, result);
        return list;
    }


    private NodeYio<String, String> createNodeFromHashMap(HashMap<String, String> hashMap, String nodeId) {
        String source = hashMap.get(nodeId);
        // StringTokenizer skips empty tokens, and the "-" placeholders GameSaver writes keep every
        // part non-empty; e.g. "-:root:1 2 " splits into "-", "root" and "1 2 ".
        StringTokenizer tokenizer = new StringTokenizer(source, ":");
        ArrayList<String> parts = new ArrayList<>();
        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }
        String key = parts.get(0);
        // The "-" key is turned back into null, while a value saved as "-" is kept as the text
        // "-".
        if (key.equals("-")) {
            key = null;
        }
        String value = parts.get(1);
        NodeYio<String, String> node = new NodeYio<>(key, value, null);
        return node;
    }



}
