package yio.tro.bleentoro.game.touch_modes;

import java.util.ArrayList;

import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Shows a disc around the target (drawn by RenderRotationUI) with a clock point for each
 * direction. Touching the disc and pointing turns the target to the nearest direction; a footprint
 * that does not fit there keeps the old direction. While the mode is on, the render draws the
 * target once more above the disc. Touches outside the disc move
 * the camera and a tap outside ends the mode.
 */
public class TouchModeRotate extends TouchMode {

    GameObject target;
    public FactorYio appearFactor;
    public FactorYio selectionFactor;
    public ArrayList<PointYio> clockPoints;
    public double clockPointSize;
    public double viewRadius;
    public boolean isTargetRemovedFromArrays;
    public boolean selected;
    public PointYio lineStart;
    public PointYio lineFinish;
    boolean touchedInside;
    ArrayList<Cell> ownedCells;


    public TouchModeRotate(GameController gameController) {
        super(gameController);
        appearFactor = new FactorYio();
        selectionFactor = new FactorYio();
        clockPoints = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            clockPoints.add(new PointYio());
        }
        lineStart = new PointYio();
        lineFinish = new PointYio();
        ownedCells = new ArrayList<>();
        target = null;
        isTargetRemovedFromArrays = false;
        selected = false;
    }


    public void setTarget(GameObject target) {
        this.target = target;
        float cellSize = gameController.cellField.cellSize;
        double halfSize = Math.max(target.getCurrentWidth(), target.getCurrentHeight());
        viewRadius = Math.max(1.5 * cellSize, halfSize + cellSize);
        clockPointSize = 0.1 * viewRadius;
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.5);
        selectionFactor.reset();
        selected = false;
        touchedInside = false;
        removeTargetFromArrays();
        updateClockPoints();
    }


    /**
     * The flag makes RenderRotationUI draw the target over the disc. The target itself stays in the
     * buildings list: a save (pause menu, autosave) or a limit count made while the disc is shown
     * would otherwise leave it out.
     */
    private void removeTargetFromArrays() {
        isTargetRemovedFromArrays = target instanceof Building;
    }


    private void returnTargetToArrays() {
        isTargetRemovedFromArrays = false;
    }


    @Override
    public void onModeEnd() {
        if (target == null) return;
        returnTargetToArrays();
        appearFactor.destroy(1, 3);
        selectionFactor.destroy(1, 3);
        selected = false;
        touchedInside = false;
    }


    @Override
    public void move() {
        appearFactor.move();
        selectionFactor.move();
        if (target == null) return;
        updateClockPoints();
    }


    private void updateClockPoints() {
        for (int direction = 0; direction < 4; direction++) {
            PointYio point = clockPoints.get(direction);
            point.setBy(target.viewPosition);
            point.relocateRadial(0.8 * viewRadius, Direction.getAngle(direction));
        }
        lineStart.setBy(target.viewPosition);
    }


    private boolean isInsideDisc(PointYio point) {
        return point.distanceTo(target.viewPosition) <= viewRadius;
    }


    @Override
    public void touchDown() {
        if (target != null && isInsideDisc(gameController.convertedTouchPoint)) {
            touchedInside = true;
            selected = true;
            selectionFactor.setValues(0, 0);
            selectionFactor.appear(3, 2);
            updateSelection();
            return;
        }
        touchedInside = false;
        gameController.cameraController.touchDown();
    }


    @Override
    public void touchDrag() {
        if (touchedInside) {
            updateSelection();
            return;
        }
        gameController.cameraController.touchDrag();
    }


    @Override
    public void touchUp() {
        if (touchedInside) {
            updateSelection();
            selected = false;
            selectionFactor.destroy(1, 2);
            return;
        }
        gameController.cameraController.touchUp();
    }


    /**
     * The line follows the finger up to the rim; the finger's angle picks the direction, unless the
     * finger is too close to the centre to tell.
     */
    private void updateSelection() {
        PointYio touchPoint = gameController.convertedTouchPoint;
        double distance = touchPoint.distanceTo(target.viewPosition);
        double angle = target.viewPosition.angleTo(touchPoint);
        lineStart.setBy(target.viewPosition);
        lineFinish.setBy(target.viewPosition);
        lineFinish.relocateRadial(Math.min(distance, viewRadius), angle);
        if (distance < 0.3 * viewRadius) return;
        applyDirection(Direction.getNearestDirection(angle));
    }


    private void applyDirection(int newDirection) {
        if (target.direction == newDirection) return;
        if (!(target instanceof Building)) {
            target.setDirection(newDirection);
            target.onRotated();
            return;
        }
        rotateBuilding((Building) target, newDirection);
    }


    /**
     * The footprint turns around its lower-left cell. Buildings that sit on another object's cell
     * (they own no cells) only change their direction.
     */
    private void rotateBuilding(Building building, int newDirection) {
        ownedCells.clear();
        for (Cell cell : building.getConnectedCells()) {
            if (cell != null && cell.getObject() == building) {
                ownedCells.add(cell);
            }
        }
        if (ownedCells.size() == 0) {
            building.setDirection(newDirection);
            building.onRotated();
            return;
        }

        int oldDirection = building.direction;
        Cell pinCell = building.getConnectedCells().get(0);
        for (Cell cell : ownedCells) {
            cell.resetObject();
        }
        building.setDirection(newDirection);
        building.setConnection(pinCell);
        boolean valid = building.isInValidPlace();
        building.fallBackFromRotation(valid ? newDirection : oldDirection, pinCell);
        if (valid) {
            building.onRotated();
        }
    }


    @Override
    public boolean onClick() {
        if (target != null && isInsideDisc(gameController.convertedTouchPoint)) return true;
        // the click goes on to the cell field, which selects what is there or clears the selection
        gameController.resetTouchMode();
        return false;
    }


    public GameObject getTarget() {
        return target;
    }


    public boolean isVisible() {
        return target != null && appearFactor.get() > 0;
    }
}
