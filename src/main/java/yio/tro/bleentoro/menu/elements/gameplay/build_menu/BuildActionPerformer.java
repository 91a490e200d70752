/*
 * Turns a pressed build button's command string into a game touch mode. perform tests the command
 * against a fixed set of cases in order, and the first match wins. The commands "belt", "railway",
 * "pipe_straight" and "wires" all select the add-path mode, with path types 0 to 3 in that order.
 * Numeric strings become a building type. Buildings and "wagon" also open the object pedestal
 * scene showing the button's icon. A command that matches nothing has no effect. The button is
 * stored in a field so the pedestal helper can read its texture.
 */
package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.menu.scenes.Scenes;

public class BuildActionPerformer {

    ConstructionMenu constructionMenu;
    /**
     * Set at the start of perform and left in place afterwards. createObjectPedestal relies on it,
     * so that helper only works inside a perform call.
     */
    BmButton bmButton;
    /**
     * Fetched once in the constructor, so the menu's game controller must already be available
     * when the menu is built.
     */
    private final GameController gameController;


    public BuildActionPerformer(ConstructionMenu constructionMenu) {
        this.constructionMenu = constructionMenu;
        gameController = constructionMenu.getGameController();
    }


    public void perform(BmButton bmButton) {
        this.bmButton = bmButton;

        String command = bmButton.command;

        if (command.equals("belt")) {
            gameController.setTouchMode(TouchMode.touchModeAddPath);
            TouchMode.touchModeAddPath.setPathType(0);
            return;
        }

        if (command.equals("underground_belt")) {
            gameController.setTouchMode(TouchMode.touchModeAddUndergroundBelt);
            return;
        }

        // Any all-digit command goes here, e.g. "45" gives building type 45. The named commands
        // are not numeric, so their place in the sequence does not change which branch they take.
        if (Yio.isNumeric(command)) {
            actionAddBuilding(Integer.valueOf(command));
            return;
        }

        if (command.equals("remove")) {
            gameController.setTouchMode(TouchMode.touchModeRemove);
            return;
        }

        if (command.equals("railway")) {
            gameController.setTouchMode(TouchMode.touchModeAddPath);
            TouchMode.touchModeAddPath.setPathType(1);
            return;
        }

        if (command.equals("wagon")) {
            // The pedestal scene is opened before the touch mode switches, the same order
            // actionAddBuilding uses.
            createObjectPedestal();
            gameController.setTouchMode(TouchMode.touchModeAddWagon);
            return;
        }

        if (command.equals("pipe_straight")) {
            gameController.setTouchMode(TouchMode.touchModeAddPath);
            TouchMode.touchModeAddPath.setPathType(2);
            return;
        }

        if (command.equals("copy_paste")) {
            // Only opens the copy-paste scene. The touch mode is not changed here.
            Scenes.copyPaste.create();
            return;
        }

        if (command.equals("wires")) {
            gameController.setTouchMode(TouchMode.touchModeAddPath);
            TouchMode.touchModeAddPath.setPathType(3);
            return;
        }
    }


    /**
     * The touch mode is set first and then told which building to place.
     */
    private void actionAddBuilding(int buildingType) {
        createObjectPedestal();
        gameController.setTouchMode(TouchMode.touchModeAddBuilding);
        TouchMode.touchModeAddBuilding.setBuildingType(buildingType);
    }


    /**
     * Creates the scene before setting its icon, because objectPedestal.objectPedestal is read
     * right after create.
     */
    private void createObjectPedestal() {
        Scenes.objectPedestal.create();
        Scenes.objectPedestal.objectPedestal.setIconTexture(bmButton.textureRegion);
    }
}
