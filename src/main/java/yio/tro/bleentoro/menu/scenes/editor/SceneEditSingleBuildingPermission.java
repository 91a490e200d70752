/*
 * Edits one building permission with a slider whose runner index is the permitted count; the top
 * index means no limit and is stored as -1. setCommand chooses the key, loads its current value
 * and labels the slider. On close, the index is converted back and passed to the
 * building-permissions panel through applyItemChange.
 */
package yio.tro.bleentoro.menu.scenes.editor;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.menu.elements.slider.SliderBehavior;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.menu.scenes.gameplay.GameplaySceneYio;

public class SceneEditSingleBuildingPermission extends GameplaySceneYio{

    private SliderYio sliderYio;
    String command;
    /**
     * Runner index MAX_BUILDING_PERMISSION - 1, i.e. 49, is the no-limit position in both
     * directions of the conversion.
     */
    public static final int MAX_BUILDING_PERMISSION = 50;


    @Override
    protected void initialize() {
        // Cleared on each initialize; setCommand is expected to supply the key before the scene
        // closes, since onDestroy passes it on.
        command = null;

        initDownsideLabel(0.15);
        defaultLabel.renderText(" ");

        createSlider();
    }


    @Override
    protected void onDestroy() {
        int permission = sliderYio.getCurrentRunnerIndex();

        // the last slider position means no limit
        if (permission == MAX_BUILDING_PERMISSION - 1) permission = -1;

        // E.g. index 12 is sent as 12, and index 49 is sent as -1.
        Scenes.editBuildingPermissions.applyItemChange(command, permission);
    }


    private void createSlider() {
        sliderYio = uiFactory.getSlider()
                .setParent(defaultLabel)
                .setSize(0.8)
                .alignTop(0.01)
                .centerHorizontal()
                .setSolidWidth(true)
                .setValues(0, MAX_BUILDING_PERMISSION);

        sliderYio.setBehavior(new SliderBehavior() {
            @Override
            public String getValueString(LanguagesManager languagesManager, SliderYio sliderYio) {
                // Labels the top index as infinity and every other index by its own number.
                return sliderYio.getCurrentRunnerIndex() == MAX_BUILDING_PERMISSION - 1
                        ? "\u221E"
                        : "" + sliderYio.getCurrentRunnerIndex();
            }
        });
    }


    public void setCommand(String command) {
        this.command = command;

        sliderYio.setName(getNameKey(command));

        ObjectsLayer objectsLayer = menuControllerYio.yioGdxGame.gameController.objectsLayer;
        PermissionBuildingsManager permissionBuildingsManager = objectsLayer.permissionBuildingsManager;
        int permission = permissionBuildingsManager.getPermission(command);

        // -1 opens the slider at the top index; any other value is used directly as the index.
        if (permission == -1) {
            sliderYio.setCurrentRunnerIndex(MAX_BUILDING_PERMISSION - 1);
        } else {
            sliderYio.setCurrentRunnerIndex(permission);
        }
    }


    private String getNameKey(String command) {
        // A numeric command is a building type, so a building of that type is made only to read
        // its name key; string keys such as "railway" are used as the name unchanged.
        if (Yio.isNumeric(command)) {
            ObjectsLayer objectsLayer = menuControllerYio.yioGdxGame.gameController.objectsLayer;
            int buildingType = Integer.valueOf(command);
            Building building = objectsLayer.buildingFactory.createBuilding(buildingType);
            command = building.getNameKey();
        }

        return command;
    }
}
