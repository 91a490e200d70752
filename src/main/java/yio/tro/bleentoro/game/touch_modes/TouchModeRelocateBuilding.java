package yio.tro.bleentoro.game.touch_modes;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Moves a built building, started from the selection overlay (the pedestal shows its icon).
 * Touching the building lifts it off the field: it follows the finger as the construction plan,
 * with its cells tinted green or red (RenderConstructionPlan, while selected). Letting go places it
 * on the new cells when they fit, which ends the mode; otherwise it goes back to where it was.
 * Touches elsewhere move the camera; tapping the pedestal icon ends the mode.
 */
public class TouchModeRelocateBuilding extends TouchMode {

    Building construction;
    public boolean selected;
    Cell originalPinCell;
    int originalDirection;
    boolean ownsCells;
    Cell lastReferencedCell;
    PointYio lastTouch;
    PointYio difference;


    public TouchModeRelocateBuilding(GameController gameController) {
        super(gameController);
        construction = null;
        selected = false;
        lastTouch = new PointYio();
        difference = new PointYio();
    }


    public void setConstruction(Building building) {
        construction = building;
        selected = false;
    }


    public Building getConstructionPlan() {
        return construction;
    }


    @Override
    public void onModeEnd() {
        if (selected) {
            putBack();
        }
        selected = false;
        construction = null;
    }


    @Override
    public void move() {
        // lifted off the field nobody else moves it, and its view angle has to follow turns
        if (selected) {
            construction.move();
        }
    }


    @Override
    public void touchDown() {
        // a second finger while the building is lifted must not lift it again from where it hangs
        if (selected) return;
        if (construction != null && isConstructionTouched()) {
            lift();
            lastTouch.setBy(gameController.convertedTouchPoint);
            return;
        }
        gameController.cameraController.touchDown();
    }


    @Override
    public void touchDrag() {
        if (!selected) {
            gameController.cameraController.touchDrag();
            return;
        }
        difference.x = gameController.convertedTouchPoint.x - lastTouch.x;
        difference.y = gameController.convertedTouchPoint.y - lastTouch.y;
        lastTouch.setBy(gameController.convertedTouchPoint);
        construction.relocate(difference);
        Cell referencedCell = construction.getReferencedCell();
        if (referencedCell != null && referencedCell != lastReferencedCell) {
            lastReferencedCell = referencedCell;
            construction.onRelocatedDuringConstruction();
        }
    }


    @Override
    public void touchUp() {
        if (!selected) {
            gameController.cameraController.touchUp();
            return;
        }
        selected = false;
        Cell pinCell = construction.getReferencedCell();
        if (pinCell != null && tryToPlace(pinCell)) {
            // done: the pedestal closes and the mode goes back to moving the camera
            Scenes.objectPedestal.destroy();
            gameController.resetTouchMode();
            return;
        }
        putBack();
    }


    @Override
    public boolean onClick() {
        // taps while relocating never select other objects
        return true;
    }


    private boolean isConstructionTouched() {
        PointYio touchPoint = gameController.convertedTouchPoint;
        Cell cell = gameController.cellField.getCellByPoint(touchPoint);
        if (cell != null && cell.getObject() == construction) return true;
        float radius = Math.max(construction.getCurrentWidth(), construction.getCurrentHeight());
        return touchPoint.distanceTo(construction.position) < radius;
    }


    /**
     * A building that owns its cells just lets go of them, so its links (teleports, transmitters)
     * stay. One that sits on another object's cell (a railway station, a pipe indicator) is
     * disconnected properly.
     */
    private void lift() {
        selected = true;
        originalPinCell = construction.getReferencedCell();
        originalDirection = construction.direction;
        lastReferencedCell = originalPinCell;
        ownsCells = false;
        for (Cell cell : construction.getConnectedCells()) {
            if (cell != null && cell.getObject() == construction) {
                cell.resetObject();
                ownsCells = true;
            }
        }
        if (!ownsCells) {
            construction.disconnectFromField();
        }
        Yio.removeByIterator(gameController.objectsLayer.buildings, construction);
    }


    private boolean tryToPlace(Cell pinCell) {
        gameController.objectsLayer.buildingFactory.finishBuilding(construction, pinCell);
        return gameController.objectsLayer.buildings.contains(construction);
    }


    private void putBack() {
        construction.setDirection(originalDirection);
        if (originalPinCell != null) {
            gameController.objectsLayer.buildingFactory.finishBuilding(construction, originalPinCell);
        }
        // should the old spot be gone, the building is at least kept in the list
        gameController.objectsLayer.addBuildingToArrays(construction);
    }
}
