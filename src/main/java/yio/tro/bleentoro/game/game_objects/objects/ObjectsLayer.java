/*
 * Holds the game's buildings and belts and the managers for minerals, railways, pipes, wires,
 * pollution, power, recipes and indicators, and drives them each frame through move and
 * moveWithConstantSpeed. It registers with the game controller for mode changes, and the
 * actionMode flag decides which build-mode or action-mode steps run and how fast belts animate.
 * createGameObjects must run before move, because mineralsManager, railwayModel, pipeManager and
 * wiresManager are only created there. Removal, selection and touches go through cells of the cell
 * field, and ReferenceController detaches removed objects from their cells. Saving and loading
 * cover only the power consumption data, kept under a "power" child node.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.TouchableYio;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.BuildingFactory;
import yio.tro.bleentoro.game.game_objects.objects.buildings.PermissionBuildingsManager;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.clipboard.GameClipboardManager;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.energy_consumption.PowerConsumptionManager;
import yio.tro.bleentoro.game.game_objects.objects.indicators.IndicatorsManager;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralsManager;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeManager;
import yio.tro.bleentoro.game.game_objects.objects.pollution.PollutionManager;
import yio.tro.bleentoro.game.game_objects.objects.railway.RailwayModel;
import yio.tro.bleentoro.game.game_objects.objects.wires.WiresManager;
import yio.tro.bleentoro.game.recipe.Recipe;
import yio.tro.bleentoro.game.recipe.RecipeManager;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class ObjectsLayer implements TouchableYio, ActionModeListener, SavableYio {


    public GameController gameController;
    public ArrayList<Building> buildings;
    public ArrayList<Belt> belts;
    public FactorYio beltAnimationFactor;
    public BuildingFactory buildingFactory;
    public PollutionManager pollutionManager;
    /**
     * True from onApplyActionModePhaseOne until onApplyBuildMode; it chooses between
     * moveInBuildMode and moveInActionMode and picks the belt animation speed.
     */
    public boolean actionMode;
    public ReferenceController referenceController;
    public IndicatorsManager indicatorsManager;
    public MineralsManager mineralsManager;
    public RecipeManager recipeManager;
    public FactorYio actionModeTransitionFactor;
    public FactorYio selectionFactor;
    /**
     * Null when nothing is selected; only selectObject sets it and deselect clears it.
     */
    public GameObject selectedObject;
    public RailwayModel railwayModel;
    public PermissionBuildingsManager permissionBuildingsManager;
    public WiresManager wiresManager;
    public PowerConsumptionManager powerConsumptionManager;
    public GameClipboardManager clipboardManager;
    public PipeManager pipeManager;
    public ObjectFactory objectFactory;
    public int movementSpeed;
    /**
     * Rebuilds the links between way points when action mode reaches phase two.
     */
    private final WayGraphBuilder wayGraphBuilder;


    /**
     * Registers as a mode listener first so the onApply callbacks reach this layer; the mineral,
     * railway, pipe and wire managers are still null until createGameObjects.
     */
    public ObjectsLayer(GameController gameController) {
        this.gameController = gameController;
        gameController.addModeListener(this);

        referenceController = new ReferenceController(this);
        objectFactory = new ObjectFactory(this);
        buildingFactory = new BuildingFactory(this);

        // create data containers
        belts = new ArrayList<>();

        // create other factors
        beltAnimationFactor = new FactorYio();
        // The belt cycle starts here at the build-mode speed of 0.26, because actionMode is still
        // false.
        startBeltAnimationFactor();
        actionModeTransitionFactor = new FactorYio();

        // other
        wayGraphBuilder = new WayGraphBuilder(this);
        recipeManager = new RecipeManager(this);
        buildings = new ArrayList<>();
        selectionFactor = new FactorYio();
        permissionBuildingsManager = new PermissionBuildingsManager(this);
        pollutionManager = new PollutionManager(this);
        clipboardManager = new GameClipboardManager(this);
        indicatorsManager = new IndicatorsManager(this);
        powerConsumptionManager = new PowerConsumptionManager(this);

        // default values
        actionMode = false;
        movementSpeed = 1;

        // With nothing selected yet, this only destroys the selection overlay and leaves
        // selectedObject null.
        deselect();
    }


    /**
     * The belt factor is advanced before belts move, so belts read the current cycle value; shared
     * steps run in both modes and the mode-specific steps come after them.
     */
    public void move() {
        moveSynchronizeFactor();
        moveBelts();
        moveBuildings();
        pipeManager.move();
        indicatorsManager.move();
        pollutionManager.move();
        wiresManager.move();
        moveInBuildMode();
        moveInActionMode();

        // always on last place
        railwayModel.move();
    }


    /**
     * Unlike move, this advances only the transition and selection animations, belts and minerals,
     * and leaves buildings, pipes and wires alone.
     */
    public void moveWithConstantSpeed() {
        actionModeTransitionFactor.move();
        selectionFactor.move();

        for (Belt belt : belts) {
            belt.moveWithConstantSpeed();
        }

        mineralsManager.moveWithConstantSpeed();
    }


    /**
     * Creates the managers that move dereferences; calling move before this would throw a
     * NullPointerException at pipeManager.
     */
    public void createGameObjects() {
        mineralsManager = new MineralsManager(this);
        railwayModel = new RailwayModel(this);
        pipeManager = new PipeManager(this);
        wiresManager = new WiresManager(this);

        // Possible minerals are created before their permissions are reset.
        mineralsManager.createPossibleMinerals();
        mineralsManager.permissionMineralsManager.resetPermissions();
        permissionBuildingsManager.resetPermissions();

        pollutionManager.defaultValues();

        // Samples are built only once per SampleManager instance, so later calls return early.
        SampleManager.getInstance().createSamples(this);
    }


    private void moveInBuildMode() {
        if (actionMode) return;

        moveBuildingInBuildMode();
        pipeManager.moveInBuildMode();
    }


    private void moveBuildingInBuildMode() {
        for (Building building : buildings) {
            building.moveInBuildMode();
        }
    }


    private void moveInActionMode() {
        if (!actionMode) return;

        mineralsManager.move();
        pipeManager.moveInActionMode();
        moveBuildingsInActionMode();
        railwayModel.moveInActionMode();
        recipeManager.moveInActionMode();
        wiresManager.moveInActionMode();
        powerConsumptionManager.move();
    }


    /**
     * Disabled buildings skip their action-mode update but still get move() from moveBuildings.
     */
    private void moveBuildingsInActionMode() {
        for (Building building : buildings) {
            if (building.isEnabled()) {
                building.moveInActionMode();
            }
        }
    }


    private void moveBuildings() {
        for (Building building : buildings) {
            building.move();
        }
    }


    private void moveBelts() {
        for (Belt belt : belts) {
            belt.move();
        }
    }


    /**
     * When the factor reaches exactly 1, it restarts from 0, so the belt animation loops.
     */
    private void moveSynchronizeFactor() {
        beltAnimationFactor.move();
        if (beltAnimationFactor.get() == 1) {
            startBeltAnimationFactor();
        }
    }


    private void startBeltAnimationFactor() {
        beltAnimationFactor.setValues(0, 1);
        beltAnimationFactor.appear(0, getBeltSpeed());
    }


    private double getBeltSpeed() {
        // Belts animate faster in action mode: 0.4 against 0.26 in build mode.
        return actionMode ? 0.4 : 0.26;
    }


    /**
     * Calls appear again without setValues, so a mode switch changes the speed without restarting
     * the cycle from 0.
     */
    private void catchUpBeltFactorSpeed() {
        beltAnimationFactor.appear(0, getBeltSpeed());
    }


    /**
     * actionMode must be set before catchUpBeltFactorSpeed so the 0.4 speed is picked; deselect
     * drops any selection made in build mode.
     */
    @Override
    public void onApplyActionModePhaseOne() {
        actionMode = true;
        deselect();
        actionModeTransitionFactor.appear(2, 1);
        LogCollectorYio.getInstance().clear();
        catchUpBeltFactorSpeed();
        powerConsumptionManager.onActionMode();
    }


    /**
     * Runs after phase one, so way points are linked only once action mode is active.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        wayGraphBuilder.buildWayPoints();
    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    /**
     * Recipes are rendered before the production buildings refresh their recipe views; belts then
     * snap their view positions into place.
     */
    public void onEndCreation() {
        recipeManager.renderAllRecipes();
        updateRecipeViews();
        for (Belt belt : belts) {
            belt.forceViewPosition();
        }
        powerConsumptionManager.onEndCreation();
    }


    /**
     * Clearing actionMode before catchUpBeltFactorSpeed returns belts to 0.26; minerals present in
     * action mode are cleared.
     */
    @Override
    public void onApplyBuildMode() {
        actionMode = false;
        actionModeTransitionFactor.destroy(2, 1);
        clearActionObjects();
        LogCollectorYio.getInstance().clear();
        catchUpBeltFactorSpeed();
        powerConsumptionManager.onBuildMode();
    }


    private void clearActionObjects() {
        mineralsManager.clear();
    }


    /**
     * The contains check drops duplicates, at the cost of a linear scan per add.
     */
    public void addBuildingToArrays(Building building) {
        if (buildings.contains(building)) return;
        Yio.addToEndByIterator(buildings, building);
    }


    /**
     * A null object is ignored; an unmodifiable object can only be removed in editor mode, and in
     * any other mode it just signals this and stays.
     */
    public void removeObject(GameObject gameObject) {
        if (gameObject == null) return;

        if (!gameObject.modifiable) {
            if (gameController.gameMode != GameMode.modeEditor) {
                gameObject.indicateUnmodifiable();
                return;
            }
        }

        // Cells are detached before the object leaves its container; afterwards, each cell
        // reported by getConnectedCells gets select(1).
        referenceController.onObjectRemoved(gameObject);
        removeObjectFromArrays(gameObject);

        for (Cell cell : gameObject.getConnectedCells()) {
            cell.select(1);
        }
    }


    /**
     * Unregisters mode listeners so a removed object no longer receives mode callbacks.
     */
    private void removeObjectFromArrays(GameObject object) {
        if (object.isActionModeListener()) {
            gameController.removeModeListener(object);
        }

        // try to remove right away
        if (Yio.removeByIterator(belts, object)) return;
        if (Yio.removeByIterator(buildings, object)) return;
        if (mineralsManager.removeMineralFromArrays(object)) return;
        if (railwayModel.removeObjectFromArrays(object)) return;
        if (pipeManager.removeObjectFromArrays(object)) return;
        if (wiresManager.removeObjectFromArrays(object)) return;

        // if got here then object was not removed, there must be error
        onRemoveObjectFailed(object);
    }


    /**
     * Only reports the failure: it prints to stdout, logs and marks the object when
     * DebugFlags.logEnabled is set, and for a mineral also checks the mineral pool; nothing is
     * retried.
     */
    private void onRemoveObjectFailed(GameObject object) {
        System.out.println("ObjectsLayer.removeObjectFromArrays: Can't remove " + object);
        if (DebugFlags.logEnabled) {
            LogCollectorYio.getInstance().say("ObjectsLayer.removeObjectFromArrays: Can't remove " + object);
            LogCollectorYio.getInstance().addProblemObject(object);
        }
        if (object instanceof Mineral) {
            if (mineralsManager.poolMinerals.contains(object)) {
                System.out.println(object + " was immediately found in poolMinerals");
                if (DebugFlags.logEnabled) {
                    LogCollectorYio.getInstance().say(object + " was immediately found in poolMinerals");
                }
            }
        }
    }


    public CellField getCellField() {
        return gameController.cellField;
    }


    public void setMovementSpeed(int movementSpeed) {
        this.movementSpeed = movementSpeed;
    }


    /**
     * In action mode, the touch goes to the object in the touched cell, and if that object
     * consumes it the camera forgets the last tap; it always returns false so other handlers still
     * receive the touch.
     */
    @Override
    public boolean touchDown(PointYio touchPoint) {
        if (actionMode) {
            Cell cell = getCellField().getCellByPoint(touchPoint);
            if (cell != null && cell.hasObject()) {
                boolean touchCatched = cell.getObject().onTouchDownInActionMode();
                if (touchCatched) {
                    gameController.cameraController.forgetAboutLastTap();
                }
            }
        }

        return false;
    }


    /**
     * Always returns false, in either mode.
     */
    @Override
    public boolean touchDrag(PointYio touchPoint) {
        if (actionMode) {

        }

        return false;
    }


    /**
     * Always returns false, in either mode.
     */
    @Override
    public boolean touchUp(PointYio touchPoint) {
        if (actionMode) {

        }

        return false;
    }


    /**
     * Reads the controller's convertedTouchPoint rather than a passed point; a consumed click also
     * makes the camera forget the last tap.
     */
    public void onClickedInActionMode() {
        Cell cell = getCellField().getCellByPoint(gameController.convertedTouchPoint);
        if (cell != null && cell.hasObject()) {
            boolean clicked = cell.getObject().onClickedInActionMode();

            if (clicked) {
                gameController.cameraController.forgetAboutLastTap();
            }
        }
    }


    /**
     * Deselecting first notifies the previous selection even when the new object can't be
     * selected, which leaves nothing selected.
     */
    public void selectObject(GameObject gameObject) {
        deselect();

        if (!gameObject.canBeSelected()) return;

        selectedObject = gameObject;
        // The factor is reset to 0 so the selection animation replays from the start on every
        // selection.
        selectionFactor.setValues(0, 0);
        selectionFactor.appear(3, 2);
        gameController.gameMode.onObjectSelected(gameObject);

        // The overlay receives the object before it is created.
        Scenes.selectionOverlay.setSelectedObject(gameObject);
        Scenes.selectionOverlay.create();
    }


    public void onEscapedToPauseMenu() {
        deselect();
    }


    /**
     * The object is captured before deselect nulls selectedObject; if nothing was selected,
     * removeObject gets null and does nothing.
     */
    public void removeSelectedObject() {
        GameObject gameObject = selectedObject;
        deselect();
        gameController.resetTouchMode();
        removeObject(gameObject);
    }


    public void updateRecipeViews() {
        for (Building building : buildings) {
            if (building instanceof AbstractProductionBuilding) {
                ((AbstractProductionBuilding) building).updateRecipeView();
            }
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        powerConsumptionManager.saveTo(node.addChild("power"));
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        powerConsumptionManager.loadFrom(node.getChild("power"));
    }


    public void deselect() {
        if (selectedObject != null) {
            gameController.gameMode.onObjectDeselected(selectedObject);
            selectedObject.onDeselect();
            gameController.cameraController.forgetAboutLastTap();
        }

        Scenes.selectionOverlay.destroy();
        selectedObject = null;
    }


    /**
     * Linear search that returns the first element with a matching id, or null; every element is
     * cast, so a list holding anything other than GameObjects throws ClassCastException.
     */
    public static GameObject getGameObjectById(ArrayList<?> list, int id) {
        GameObject g;
        for (Object object : list) {
            g = (GameObject) object;
            if (g.getId() == id) return g;
        }

        return null;
    }


    /**
     * Only production buildings receive the change; each building decides for itself whether the
     * recipe concerns it.
     */
    public void onRecipeChanged(Recipe recipe) {
        for (Building building : buildings) {
            if (building instanceof AbstractProductionBuilding) {
                ((AbstractProductionBuilding) building).onRecipeChanged(recipe);
            }
        }
    }


    /**
     * Matching is by reference, so only buildings holding this exact recipe instance are set to no
     * recipe.
     */
    public void onRecipeRemoved(Recipe recipe) {
        for (Building building : buildings) {
            if (building instanceof AbstractProductionBuilding) {
                AbstractProductionBuilding b = (AbstractProductionBuilding) building;
                if (b.getRecipe() == recipe) {
                    b.setRecipe(null);
                }
            }
        }
    }


    /**
     * Unregisters indicatorsManager from the loading controller.
     */
    public void onDestroy() {
        gameController.yioGdxGame.loadingController.removeListener(indicatorsManager);
    }
}
