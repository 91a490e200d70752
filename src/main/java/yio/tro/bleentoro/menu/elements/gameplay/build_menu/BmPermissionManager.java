package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import java.util.HashMap;
import java.util.Map;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_modes.GameMode;

/**
 * The construction menu's copy of the level's build limits (command -> limit, -1 = no limit).
 * It stays empty in the editor, where limits are not enforced.
 */
public class BmPermissionManager {

    ConstructionMenu constructionMenu;
    public HashMap<String, Integer> permissionMap;


    public BmPermissionManager(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;
        permissionMap = new HashMap<>();
    }


    public void syncPermissions() {
        permissionMap.clear();
        GameController gameController = constructionMenu.getGameController();
        if (gameController.gameMode == GameMode.modeEditor) return;

        HashMap<String, Integer> source = gameController.objectsLayer.permissionBuildingsManager.getPermissionMap();
        for (Map.Entry<String, Integer> entry : source.entrySet()) {
            permissionMap.put(entry.getKey(), entry.getValue());
        }
    }


    /**
     * Commands without an entry (remove, copy_paste, belt, ...) are unlimited.
     */
    public int getPermission(String command) {
        Integer permission = permissionMap.get(command);
        if (permission == null) return -1;
        return permission;
    }
}
