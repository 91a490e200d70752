package yio.tro.bleentoro.game.touch_modes.construction;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.UndergroundBelt;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * The finger goes down on the entry cell and is dragged along a row or a column; the exit is the
 * cell reached, at most UndergroundBelt.MAX_STEP cells away. Lifting the finger builds the belt if
 * both ends are free, and the mode then returns to moving the camera. RenderTmUnderBelt draws the
 * preview every frame.
 */
public class TouchModeAddUndergroundBelt extends TouchMode {

    public FactorYio appearFactor;
    public PointYio startPoint;
    public PointYio endPoint;
    public PointYio viewEndPoint;
    public double viewAngle;
    Cell entryCell;
    Cell exitCell;


    public TouchModeAddUndergroundBelt(GameController gameController) {
        super(gameController);
        appearFactor = new FactorYio();
        startPoint = new PointYio();
        endPoint = new PointYio();
        viewEndPoint = new PointYio();
        viewAngle = 0;
        entryCell = null;
        exitCell = null;
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        entryCell = null;
        exitCell = null;
        // Nothing is shown before the entry is chosen.
        appearFactor.setValues(0, 0);
        appearFactor.stop();
    }


    @Override
    public void onModeEnd() {
        super.onModeEnd();
        if (appearFactor.get() > 0) {
            appearFactor.destroy(1, 3);
        }
    }


    @Override
    public void move() {
        appearFactor.move();
    }


    @Override
    public void touchDown() {
        entryCell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        exitCell = null;
        if (entryCell == null) return;

        setToCellCenter(startPoint, entryCell);
        endPoint.setBy(startPoint);
        viewEndPoint.setBy(startPoint);
        appearFactor.appear(3, 2);
    }


    @Override
    public void touchDrag() {
        if (entryCell == null) return;
        updateExit();
    }


    @Override
    public void touchUp() {
        if (entryCell != null) {
            updateExit();
            tryToBuild();
        }
        gameController.resetTouchMode();
    }


    /**
     * The exit follows the finger along the main axis of the drag. A drag shorter than half a cell
     * leaves no exit.
     */
    private void updateExit() {
        CellField cellField = gameController.cellField;
        PointYio touchPoint = gameController.convertedTouchPoint;
        float dx = touchPoint.x - startPoint.x;
        float dy = touchPoint.y - startPoint.y;

        int direction;
        float distance;
        if (Math.abs(dx) >= Math.abs(dy)) {
            direction = dx >= 0 ? Direction.RIGHT : Direction.LEFT;
            distance = Math.abs(dx);
        } else {
            direction = dy >= 0 ? Direction.UP : Direction.DOWN;
            distance = Math.abs(dy);
        }

        // The line to the finger stays on the axis and no longer than the longest tunnel.
        float maxDistance = UndergroundBelt.MAX_STEP * cellField.cellSize;
        if (distance > maxDistance) distance = maxDistance;
        viewAngle = Direction.getAngle(direction);
        endPoint.x = startPoint.x + (float) (distance * Math.cos(viewAngle));
        endPoint.y = startPoint.y + (float) (distance * Math.sin(viewAngle));

        exitCell = null;
        int steps = Math.round(distance / cellField.cellSize);
        Cell cell = entryCell;
        for (int k = 0; k < steps && cell != null; k++) {
            cell = cell.getAdjacentCell(direction);
        }
        if (steps > 0 && cell != null) exitCell = cell;

        if (exitCell != null) {
            setToCellCenter(viewEndPoint, exitCell);
        } else {
            viewEndPoint.setBy(startPoint);
        }
    }


    private void tryToBuild() {
        if (exitCell == null) return;

        ObjectsLayer objectsLayer = gameController.objectsLayer;
        if (!objectsLayer.objectFactory.isCellValidFowNewObject(entryCell)) return;
        if (!objectsLayer.objectFactory.isCellValidFowNewObject(exitCell)) return;
        if (!isPermitted()) return;

        UndergroundBelt undergroundBelt = objectsLayer.buildingFactory.makeUndergroundBelt(entryCell, exitCell);
        if (undergroundBelt == null) return;

        gameController.gameMode.onGameObjectBuilt(undergroundBelt);
        SoundManager.playSound(SoundManager.build);
    }


    /**
     * The permission check needs a building of the type, so an unplaced one is made and dropped.
     */
    private boolean isPermitted() {
        ObjectsLayer objectsLayer = gameController.objectsLayer;
        Building sample = objectsLayer.buildingFactory.createBuilding(3);
        boolean result = objectsLayer.permissionBuildingsManager.canBuildGameObject(sample);
        gameController.removeModeListener(sample);
        return result;
    }


    private void setToCellCenter(PointYio point, Cell cell) {
        point.x = cell.getPosition().x + cell.getSize() / 2;
        point.y = cell.getPosition().y + cell.getSize() / 2;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
