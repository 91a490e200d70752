/*
 * Serializes the level into preferences as a flat map from id to string. prepareTree first numbers
 * every game object and recipe from 0, so node keys built by LevelTreeFactory, such as "belt" plus
 * an id, carry fresh ids. It then numbers the tree's nodes in horizontalLoop order. saveGame
 * writes one entry per node holding its key, value and child ids, and then flushes. Both
 * numberings use currentId and each restarts it at 0.
 */
package yio.tro.bleentoro.game.save;

import com.badlogic.gdx.Preferences;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.stuff.containers.tree.NodeAction;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class GameSaver {

    GameController gameController;
    private int currentId;
    LevelTreeFactory levelTreeFactory;


    public GameSaver(GameController gameController) {
        this.gameController = gameController;
        levelTreeFactory = new LevelTreeFactory();
    }


    public void saveGame(final Preferences preferences) {
        NodeYio<String, String> root = prepareTree();

        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                String id = String.valueOf(node.id);
                String value = convertNodeToString(node);
                preferences.putString(id, value);
            }
        });
        // Flushing persists the puts; without it the entries may never reach storage.
        preferences.flush();
    }


    public NodeYio<String, String> prepareTree() {
        // Object ids must be assigned before the tree is built, because node keys such as
        // "building3" are made from them.
        giveIdToEveryObjectInLevel();
        NodeYio<String, String> root = levelTreeFactory.createTree(gameController);
        giveIdToEveryNode(root);
        return root;
    }


    /**
     * Ids run on across categories in this fixed order, so with 2 buildings and 3 belts the belts
     * get 2, 3 and 4; recipes draw from the same counter.
     */
    public void giveIdToEveryObjectInLevel() {
        currentId = 0;
        ObjectsLayer objectsLayer = gameController.objectsLayer;

        for (Building building : objectsLayer.buildings) {
            setGameObjectId(building);
        }

        for (Belt belt : objectsLayer.belts) {
            setGameObjectId(belt);
        }

        for (Railway railway : objectsLayer.railwayModel.railways) {
            setGameObjectId(railway);
        }

        for (Wagon wagon : objectsLayer.railwayModel.wagons) {
            setGameObjectId(wagon);
        }

        for (Pipe pipe : objectsLayer.pipeManager.pipes) {
            setGameObjectId(pipe);
        }

        for (Recipe recipe : objectsLayer.recipeManager.possibleRecipes) {
            recipe.setId(getNextId());
        }

        for (Wire wire : objectsLayer.wiresManager.wires) {
            setGameObjectId(wire);
        }
    }


    private void setGameObjectId(GameObject gameObject) {
        gameObject.setId(getNextId());
    }


    private void giveIdToEveryNode(NodeYio<String, String> root) {
        // Node ids restart at 0 independently of object ids; parseHashMap starts reading from
        // entry "0", so the root must get that id.
        currentId = 0;
        root.horizontalLoop(new NodeAction<String, String>() {
            @Override
            public void action(NodeYio<String, String> node) {
                node.id = getNextId();
            }
        });
    }


    private int getNextId() {
        return currentId++;
    }


    private String convertNodeToString(NodeYio<String, String> node) {
        com.badlogic.gdx.utils.StringBuilder builder = new com.badlogic.gdx.utils.StringBuilder();
        // The format is key:value:childIds, with "-" for a null key, an empty value or no
        // children; e.g. null key, value "root" and children 1 and 2 give "-:root:1 2 ". A null
        // value becomes the text "null".
        if (node.getKey() == null) {
            builder.append("-");
        }
        else {
            builder.append(node.getKey());
        }
        builder.append(":");
        String value = String.valueOf(node.getValue());
        if (value.length() == 0) {
            value = "-";
        }
        builder.append(value).append(":");

        for (NodeYio<String, String> child : node.getChildren()) {
            String id = String.valueOf(child.id);
            builder.append(id).append(" ");
        }

        if (node.getChildren().size() == 0) {
            builder.append("-");
        }

        return builder.toString();
    }

}
