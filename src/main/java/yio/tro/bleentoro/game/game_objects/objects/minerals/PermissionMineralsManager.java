package yio.tro.bleentoro.game.game_objects.objects.minerals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

/**
 * Stores an on/off permission for each mineral type, keyed by every entry of MineralType.allTypes,
 * and all on at creation. The public operations flip all flags together, or enable only the types
 * still used by some building or possible recipe. Permissions are saved to a single child string
 * of "type-state" tokens and rebuilt from it on load.
 */
public class PermissionMineralsManager implements SavableYio {

    HashMap<Integer, Boolean> permissionMap;
    MineralsManager mineralsManager;


    public PermissionMineralsManager(MineralsManager mineralsManager) {
        this.mineralsManager = mineralsManager;

        initPermissionMap();
    }


    private void initPermissionMap() {
        permissionMap = new HashMap<>();

        for (int i = 0; i < MineralType.allTypes.length; i++) {
            permissionMap.put(MineralType.allTypes[i], true);
        }
    }


    public void resetPermissions() {
        for (Integer key : permissionMap.keySet()) {
            // setPermission only replaces values for keys that already exist, so writing while
            // iterating keySet does not change the map's structure.
            setPermission(key, true);
        }
    }


    /**
     * Enables everything if any type is off, otherwise disables everything. The check goes through
     * isPermitted, so the two special-cased types always count as permitted even when their stored
     * flag is false.
     */
    public void applyMassSwitch() {
        if (isAtLeastOneNotPermitted()) {
            resetPermissions();
        } else {
            deactivateAll();
        }
    }


    /**
     * Disables all types first, so only the types found by isMineralTypeUsedByAnyone end up
     * enabled.
     */
    public void applyAlignByLevel() {
        deactivateAll();

        for (Integer key : permissionMap.keySet()) {
            if (isMineralTypeUsedByAnyone(key)) {
                setPermission(key, true);
            }
        }
    }


    /**
     * Checks the buildings before the recipes from recipeManager.getPossibleRecipes(), and returns
     * at the first match.
     */
    private boolean isMineralTypeUsedByAnyone(int type) {
        ObjectsLayer objectsLayer = mineralsManager.getObjectsLayer();

        // try to find in buildings first
        for (Building building : objectsLayer.buildings) {
            if (building.isMineralTypeUsed(type)) return true;
        }

        // now we look in recipes
        for (Recipe recipe : objectsLayer.recipeManager.getPossibleRecipes()) {
            if (recipe.containsMineral(type)) return true;
        }

        return false;
    }


    private void deactivateAll() {
        for (Integer key : permissionMap.keySet()) {
            setPermission(key, false);
        }
    }


    private boolean isAtLeastOneNotPermitted() {
        for (Integer key : permissionMap.keySet()) {
            if (!isPermitted(key)) return true;
        }
        return false;
    }


    public boolean isPermitted(int type) {
        // these two types are always permitted
        if (type == 16) return true;
        if (type == 5) return true;

        return permissionMap.get(type);
    }


    public void setPermission(int type, boolean permission) {
        permissionMap.put(type, permission);
    }


    @Override
    public void saveTo(NodeYio<String, String> parent) {
        // Example: a map of {3 = true, 7 = false} yields "3-1 7-0 ", with a trailing space. Token
        // order follows the HashMap's iteration order.
        StringBuilder builder = new StringBuilder();

        for (Map.Entry<Integer, Boolean> entry : permissionMap.entrySet()) {
            int state = 0;
            if (entry.getValue()) state = 1;

            builder.append(entry.getKey())
                    .append("-")
                    .append(state)
                    .append(" ");
        }

        parent.addChild(builder.toString());
    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {
        ArrayList<NodeYio<String, String>> children = parent.getChildren();

        // With no children, the current permissions are kept unchanged.
        if (children.size() == 0) return;

        String input = children.get(0).getValue();
        StringTokenizer tokenizer = new StringTokenizer(input, " ");

        // Resetting first means that any type missing from the saved string loads as permitted.
        resetPermissions();

        while (tokenizer.hasMoreTokens()) {
            String tkn = tokenizer.nextToken();
            // Splits each token at its first dash. Example: "7-0" gives idx 1, key 7 and value 0,
            // so type 7 is set to false; any value other than 1 loads as false.
            int idx = tkn.indexOf("-");

            int key = Integer.valueOf(tkn.substring(0, idx));
            int value = Integer.valueOf(tkn.substring(idx + 1));

            setPermission(key, value == 1);
        }
    }
}
