/*
 * Keeps a per-level limit on how many objects of each kind may be placed, stored as a map from key
 * to count, where -1 means unlimited. Keys "0" to "99" stand for building types by number, with
 * type 3 under "underground_belt" instead, while "pipe_straight", "railway" and "wagon" count
 * pipes, railways and wagons. Placement checks compare a limit with the objects already on the
 * level, and the level editor skips the check. Limits can be switched in bulk, matched to the
 * current level, and saved to or loaded from a single string.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

/**
 * Any key that is not in the map reads as unlimited, so getPermission needs no setup for extra
 * keys.
 */
public class PermissionBuildingsManager implements SavableYio{


    ObjectsLayer objectsLayer;
    HashMap<String, Integer> permissionMap;
    public static final int NUMBER_OF_PERMISSIONS = 100;


    public PermissionBuildingsManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        initPermissionMap();
    }


    /**
     * Seeds the numeric keys "0" to "99" as unlimited; named keys only appear through
     * beAwareAboutAdditionalKeys, setPermission or loading.
     */
    private void initPermissionMap() {
        permissionMap = new HashMap<>();
        for (int i = 0; i < NUMBER_OF_PERMISSIONS; i++) {
            permissionMap.put("" + i, -1);
        }
    }


    /**
     * Toggles the whole map: if any key holds a value other than -1, every key becomes unlimited,
     * otherwise every key becomes 0.
     */
    public void applyMassSwitch() {
        if (isAtLeastOneLimitation()) {
            resetPermissions();
        } else {
            limitAllToZero();
        }
    }


    /**
     * Sets each limit to the number of matching objects now on the level, so the player cannot add
     * more than the level already has. For example, three buildings of type 7 give key "7" the
     * value 3. A key that is neither one of the three named keys nor mappable to a building type
     * stays at 0 from the first step.
     */
    public void applyAlignByLevel() {
        limitAllToZero();
        for (String key : permissionMap.keySet()) {
            if (key.equals("pipe_straight")) {
                setPermission(key, objectsLayer.pipeManager.pipes.size());
                continue;
            }

            if (key.equals("wagon")) {
                setPermission(key, objectsLayer.railwayModel.wagons.size());
                continue;
            }

            if (key.equals("railway")) {
                setPermission(key, objectsLayer.railwayModel.railways.size());
                continue;
            }

            int buildingTypeByCommand = getBuildingTypeByCommand(key);
            if (buildingTypeByCommand == -1) continue;
            int sum = 0;
            for (Building building : objectsLayer.buildings) {
                if (building.type == buildingTypeByCommand)
                    sum++;
            }
            setPermission(key, sum);
        }
    }


    private void limitAllToZero() {
        for (String key : permissionMap.keySet()) {
            setPermission(key, 0);
        }
    }


    private boolean isAtLeastOneLimitation() {
        for (Integer integer : permissionMap.values()) {
            if (integer != -1) return true;
        }
        return false;
    }


    public void resetPermissions() {
        for (String key : permissionMap.keySet()) {
            setPermission(key, -1);
        }
    }


    /**
     * Shows the infinity sign for an unlimited key and the plain number otherwise.
     */
    public String getPermissionString(String key) {
        int permission = getPermission(key);
        if (permission == -1) return "\u221e";
        return "" + permission;
    }


    public int getPermission(String key) {
        return permissionMap.containsKey(key) ? permissionMap.get(key) : -1;
    }


    /**
     * Outside the editor, computes how many more objects of this kind may be placed: the limit
     * minus the matching objects already counted, clamped at 0. For example, a limit of 2 with two
     * pipes present leaves 0, so the result is false. An unlimited key returns true at once, and
     * an object of none of the four kinds keeps left at -1, which also yields true.
     */
    public boolean canBuildGameObject(GameObject gameObject) {
        boolean result = true;

        if (objectsLayer.gameController.gameMode != GameMode.modeEditor) {
            int left = -1; // left for placement

            if (gameObject instanceof Building) {
                int type = ((Building) gameObject).getType();
                String key = getCommandByBuildingType(type);
                left = getPermission(key); // -1 means no limitation
                if (left == -1) return true;

                for (Building building : objectsLayer.buildings) {
                    if (building.type == (((Building) gameObject).getType()))
                        left--;
                }

                if (left < 0) left = 0;
            }

            if (gameObject instanceof Pipe) {
                left = getPermission("pipe_straight"); // -1 means no limitation
                if (left == -1) return true;

                left -= objectsLayer.pipeManager.pipes.size();
                if (left < 0) left = 0;
            }

            if (gameObject instanceof Railway) {
                left = getPermission("railway"); // -1 means no limitation
                if (left == -1) return true;

                left -= objectsLayer.railwayModel.railways.size();
                if (left < 0) left = 0;
            }

            if (gameObject instanceof Wagon) {
                left = getPermission("wagon"); // -1 means no limitation
                if (left == -1) return true;

                left -= objectsLayer.railwayModel.wagons.size();
                if (left < 0) left = 0;
            }

            result = (left != 0);
        }

        return result;
    }


    private String getCommandByBuildingType(int type) {
        return type == 3 ? "underground_belt" : ("" + type);
    }


    private int getBuildingTypeByCommand(String key) {
        return key.equals("underground_belt") ? 3 : (Yio.isNumeric(key) ? Integer.valueOf(key) : -1);
    }


    public HashMap<String, Integer> getPermissionMap() {
        return permissionMap;
    }


    public void setPermission(String command, int permission) {
        permissionMap.put(command, permission);
    }


    /**
     * Adds only unseen keys as unlimited, so limits that are already set survive repeated calls.
     */
    public void beAwareAboutAdditionalKeys(String[] keys) {
        for (int i = 0; i < keys.length; i++) {
            String key = keys[i];
            if (permissionMap.containsKey(key)) continue;
            setPermission(key, -1);
        }
    }


    /**
     * Writes one child holding "key-value " tokens, for example "5-2 " for a limit of 2 on key 5,
     * or "5--1 " for an unlimited one.
     */
    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        StringBuilder builder = new StringBuilder();
        for(Map.Entry<String, Integer> entry : permissionMap.entrySet())
            builder.append(entry.getKey()).append("-").append(entry.getValue()).append(" ");
        nodeYio.addChild(builder.toString());
    }


    /**
     * Resets every key to unlimited first, so keys missing from the saved string end up unlimited.
     * Each token is split at its first dash, which lets "5--1" parse back to key "5" with value
     * -1.
     */
    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        ArrayList<NodeYio<String, String>> children  = nodeYio.getChildren();
        if (children.size() == 0) return;
        String src = children.get(0).getValue();
        StringTokenizer tokenizer = new StringTokenizer(src, " ");
        resetPermissions();
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int index = token.indexOf("-");
            String key = String.valueOf(token.substring(0, index));
            int permission = Integer.valueOf(token.substring(index + 1));
            setPermission(key, permission);
        }
    }
}
