package yio.tro.bleentoro.game.touch_modes.construction;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Places buildings of one type. Touching the field shows a construction plan under the finger,
 * dragging moves it cell by cell, and lifting the finger builds it if the spot is valid and the
 * permissions allow it. The mode stays on until another mode is set (the pedestal icon).
 * RenderConstructionPlan draws the plan every frame, so the plan exists only while this mode is on.
 */
public class TouchModeAddBuilding extends TouchMode {

    int buildingType;
    Building constructionPlan;
    Cell pinCell;
    boolean orientationUpdateRequired;
    private final PointYio tempPoint;


    public TouchModeAddBuilding(GameController gameController) {
        super(gameController);
        buildingType = -1;
        constructionPlan = null;
        pinCell = null;
        tempPoint = new PointYio();
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        discardPlan();
    }


    @Override
    public void onModeEnd() {
        super.onModeEnd();
        discardPlan();
    }


    /**
     * Called right after the mode is set, so the plan is created lazily on the next touch.
     */
    public void setBuildingType(int buildingType) {
        this.buildingType = buildingType;
        discardPlan();
    }


    @Override
    public void move() {
        if (constructionPlan == null) return;

        // The plan is not in the layer's arrays, so it is moved here.
        constructionPlan.move();

        // Connected cells are exact only when the plan is fully shown, so auto-orientation waits
        // for that.
        if (orientationUpdateRequired && constructionPlan.getFactor().get() == 1) {
            orientationUpdateRequired = false;
            constructionPlan.onRelocatedDuringConstruction();
        }
    }


    @Override
    public void touchDown() {
        if (constructionPlan == null) {
            constructionPlan = getObjectsLayer().buildingFactory.createBuilding(buildingType);
            pinCell = null;
        }
        updatePlanPosition();
    }


    @Override
    public void touchDrag() {
        updatePlanPosition();
    }


    @Override
    public void touchUp() {
        if (constructionPlan == null || pinCell == null) return;
        tryToBuild();
    }


    private void tryToBuild() {
        Building plan = constructionPlan;
        ObjectsLayer objectsLayer = getObjectsLayer();

        plan.beginConstruction(pinCell);
        plan.forceAppearance();
        plan.onRelocatedDuringConstruction();
        orientationUpdateRequired = false;

        // A failed attempt keeps the plan on screen, so the red cells show why.
        if (!plan.isInValidPlace()) return;
        if (!objectsLayer.permissionBuildingsManager.canBuildGameObject(plan)) return;

        objectsLayer.buildingFactory.finishBuilding(plan, pinCell);
        gameController.gameMode.onGameObjectBuilt(plan);
        SoundManager.playSound(SoundManager.build);

        // The plan is now a real building, the next touch makes a new one.
        constructionPlan = null;
        pinCell = null;
    }


    private void updatePlanPosition() {
        if (constructionPlan == null) return;

        Cell cell = findPinCell();
        if (cell == null || cell == pinCell) return;

        pinCell = cell;
        constructionPlan.beginConstruction(pinCell);
        orientationUpdateRequired = true;
    }


    /**
     * The lower left cell of a footprint centred on the finger, or null when the footprint does not
     * fit on the field.
     */
    private Cell findPinCell() {
        CellField cellField = gameController.cellField;
        int hor = constructionPlan.getCurrentHorizontalNumber();
        int ver = constructionPlan.getCurrentVerticalNumber();

        tempPoint.x = gameController.convertedTouchPoint.x - (hor - 1) * cellField.cellSize / 2;
        tempPoint.y = gameController.convertedTouchPoint.y - (ver - 1) * cellField.cellSize / 2;
        Cell cell = cellField.getCellByPoint(tempPoint);
        if (cell == null) return null;
        if (cellField.getCell(cell.i + hor - 1, cell.j + ver - 1) == null) return null;

        return cell;
    }


    /**
     * A plan that was never built is dropped, together with its action mode listener registration.
     */
    private void discardPlan() {
        if (constructionPlan != null) {
            gameController.removeModeListener(constructionPlan);
        }
        constructionPlan = null;
        pinCell = null;
        orientationUpdateRequired = false;
    }


    private ObjectsLayer getObjectsLayer() {
        return gameController.objectsLayer;
    }


    public Building getConstructionPlan() {
        return constructionPlan;
    }


    @Override
    public boolean onClick() {
        // The tap placed (or tried to place) a building, it must not also select it.
        return true;
    }
}
