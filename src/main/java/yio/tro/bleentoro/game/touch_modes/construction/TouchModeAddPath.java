/*
 * Collects a chain of side-by-side cells while the finger drags, and on release builds one piece
 * per usable cell with the factory that matches pathType. cells and viewPoints are kept in step:
 * addCell appends to both and the cut and clear helpers shrink both, so index k of one matches
 * index k of the other. Belts and pipes take an input and output direction from their neighbours
 * on the path. Rails and wires are linked to the previous piece. Pipes, rails and wires are also
 * checked against the permission limits.
 */
package yio.tro.bleentoro.game.touch_modes.construction;

import java.util.ArrayList;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectFactory;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * Lays a path of belts, rails, pipes or wires along the cells the finger passes. The path is built
 * when the finger is lifted, and the mode then returns to moving the camera. Cells that are taken
 * or inactive are skipped. RenderTmAddPath draws the path every frame and fades it out with
 * appearFactor after the mode ends.
 */
public class TouchModeAddPath extends TouchMode {

    // path types: 0 - belts, 1 - rails, 2 - pipes, 3 - wires
    public static final int PATH_BELTS = 0;
    public static final int PATH_RAILS = 1;
    public static final int PATH_PIPES = 2;
    public static final int PATH_WIRES = 3;

    /**
     * Any value that matches no constant falls to the default case in buildPath and builds belts.
     */
    int pathType;
    ArrayList<Cell> cells;
    /**
     * Centres of the path cells in field coordinates, read by the renderer.
     */
    ArrayList<PointYio> viewPoints;
    FactorYio appearFactor;


    public TouchModeAddPath(GameController gameController) {
        super(gameController);
        pathType = PATH_BELTS;
        cells = new ArrayList<>();
        viewPoints = new ArrayList<>();
        appearFactor = new FactorYio();
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        clearPath();
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
    }


    @Override
    public void onModeEnd() {
        super.onModeEnd();
        // The view points stay until the fade is over.
        appearFactor.destroy(1, 3);
    }


    @Override
    public void move() {
        appearFactor.move();
    }


    @Override
    public void touchDown() {
        // Each touch starts a fresh path. A touch outside the field leaves it empty, and touchDrag
        // then starts it at the first cell the finger reaches.
        clearPath();
        Cell cell = getTouchedCell();
        if (cell == null) return;
        addCell(cell);
    }


    @Override
    public void touchDrag() {
        Cell target = getTouchedCell();
        if (target == null) return;
        if (cells.size() == 0) {
            addCell(target);
            return;
        }

        // Steps one adjacent cell at a time, so a fast drag leaves no gaps. Going back over the
        // path cuts it at that cell.
        Cell last = getLastCell();
        // Example: last at (2,2) and finger at (5,3) adds (3,2), (4,2), (5,2), then (5,3), since
        // ties step along i. A step that lands on a cell already in the path cuts everything after
        // it, so that cell becomes the last one. The loop stops if a step leaves the field.
        while (last != target) {
            Cell next = getStepTowards(last, target);
            if (next == null) break;
            int index = cells.indexOf(next);
            if (index >= 0) {
                cutPathAfter(index);
            } else {
                addCell(next);
            }
            last = next;
        }
    }


    @Override
    public void touchUp() {
        // The mode is reset even when nothing was built, so every path needs a new mode start.
        if (cells.size() > 0) {
            buildPath();
        }
        gameController.resetTouchMode();
    }


    /**
     * Moves one cell along the axis with the larger gap, i on a tie. Returns whatever getCell
     * gives for a neighbour outside the field.
     */
    private Cell getStepTowards(Cell from, Cell to) {
        int di = to.i - from.i;
        int dj = to.j - from.j;
        if (Math.abs(di) >= Math.abs(dj)) {
            return gameController.cellField.getCell(from.i + (int) Math.signum(di), from.j);
        }
        return gameController.cellField.getCell(from.i, from.j + (int) Math.signum(dj));
    }


    private void buildPath() {
        int builtCount;
        switch (pathType) {
            default:
            case PATH_BELTS:
                builtCount = buildBelts();
                break;
            case PATH_RAILS:
                builtCount = buildRails();
                break;
            case PATH_PIPES:
                builtCount = buildPipes();
                break;
            case PATH_WIRES:
                builtCount = buildWires();
                break;
        }

        if (builtCount > 0) {
            SoundManager.playSound(SoundManager.build);
        }
    }


    private int buildBelts() {
        int count = 0;
        ObjectFactory objectFactory = getObjectsLayer().objectFactory;
        for (int k = 0; k < cells.size(); k++) {
            Cell cell = cells.get(k);
            // Belts are never checked against a limit here, only against the cell.
            if (!objectFactory.isCellValidFowNewObject(cell)) continue;
            GameObject belt = objectFactory.makeBelt(cell, getInputDirection(k), getOutputDirection(k));
            if (belt == null) continue;
            onPieceBuilt(belt);
            count++;
        }
        return count;
    }


    private int buildPipes() {
        int count = 0;
        ObjectsLayer objectsLayer = getObjectsLayer();
        for (int k = 0; k < cells.size(); k++) {
            Cell cell = cells.get(k);
            if (!objectsLayer.objectFactory.isCellValidFowNewObject(cell)) continue;
            // Reaching the limit stops the loop, so no later cell of the path gets a pipe.
            if (isLimitReached("pipe_straight", objectsLayer.pipeManager.pipes.size())) break;
            GameObject pipe = objectsLayer.objectFactory.makePipe(cell, getInputDirection(k), getOutputDirection(k));
            if (pipe == null) continue;
            onPieceBuilt(pipe);
            count++;
        }
        return count;
    }


    /**
     * New rails are linked to each other and to rails already lying on the path, so dragging from
     * an existing track branches it.
     */
    private int buildRails() {
        int count = 0;
        ObjectsLayer objectsLayer = getObjectsLayer();
        Railway previous = null;
        for (Cell cell : cells) {
            Railway current = null;
            if (objectsLayer.objectFactory.isCellValidFowNewObject(cell)) {
                // A cell that gets no rail, because of the limit or a failed make, leaves current
                // null. The next rail is then not linked across that gap.
                if (!isLimitReached("railway", objectsLayer.railwayModel.railways.size())) {
                    current = objectsLayer.objectFactory.makeRailway(cell);
                    if (current != null) {
                        onPieceBuilt(current);
                        count++;
                    }
                }
            } else if (cell.getObject() instanceof Railway) {
                current = (Railway) cell.getObject();
            }

            // A cell holding something other than a railway also breaks the chain here.
            if (previous != null && current != null) {
                objectsLayer.railwayModel.railLinker.linkTwoRailways(previous, current);
            }
            previous = current;
        }
        return count;
    }


    /**
     * Each wire opens the sides towards its neighbours on the path. Wires already lying on the
     * path are joined too.
     */
    private int buildWires() {
        int count = 0;
        ObjectsLayer objectsLayer = getObjectsLayer();
        Wire previous = null;
        Cell previousCell = null;
        for (Cell cell : cells) {
            Wire current = null;
            if (objectsLayer.objectFactory.isCellValidFowNewObject(cell)) {
                if (!isLimitReached("wires", objectsLayer.wiresManager.wires.size())) {
                    current = objectsLayer.objectFactory.makeWire(cell);
                    if (current != null) {
                        onPieceBuilt(current);
                        count++;
                    }
                }
            } else if (cell.getObject() instanceof Wire) {
                current = (Wire) cell.getObject();
            }

            if (previous != null && current != null) {
                // Both ends open the side facing the other before the two wires are linked.
                // previousCell moves on every cell, but it is only used while previous is a wire.
                previous.addPermittedDirection(previousCell.directionTo(cell));
                current.addPermittedDirection(cell.directionTo(previousCell));
                objectsLayer.wiresManager.linkTwoWires(previous, current);
            }
            previous = current;
            previousCell = cell;
        }
        return count;
    }


    /**
     * The direction a piece is entered with: from the previous cell of the path. The first piece
     * takes its output direction, and a lone piece faces up.
     */
    private int getInputDirection(int index) {
        // For a path (0,0), (1,0), (1,1), index 2 gets the direction from (1,0) to (1,1). Index 0
        // gets the same direction as index 1, from (0,0) to (1,0).
        if (index > 0) return cells.get(index - 1).directionTo(cells.get(index));
        if (cells.size() > 1) return cells.get(0).directionTo(cells.get(1));
        return Direction.UP;
    }


    private int getOutputDirection(int index) {
        if (index < cells.size() - 1) return cells.get(index).directionTo(cells.get(index + 1));
        // The last piece keeps its input direction, so it points straight on.
        return getInputDirection(index);
    }


    /**
     * Same rule as PermissionBuildingsManager.canBuildGameObject: -1 is no limit, and the editor is
     * never limited.
     */
    private boolean isLimitReached(String key, int currentNumber) {
        // The editor check comes first, so its limits are never read.
        if (gameController.gameMode == GameMode.modeEditor) return false;
        int limit = getObjectsLayer().permissionBuildingsManager.getPermission(key);
        if (limit == -1) return false;
        // With a limit of 10 and 10 pieces already placed, the limit is reached.
        return currentNumber >= limit;
    }


    private void onPieceBuilt(GameObject gameObject) {
        gameController.gameMode.onGameObjectBuilt(gameObject);
    }


    private void addCell(Cell cell) {
        cells.add(cell);
        PointYio point = new PointYio();
        // The view point is the cell's centre: its position plus half its size on each axis.
        point.x = cell.getPosition().x + cell.getSize() / 2;
        point.y = cell.getPosition().y + cell.getSize() / 2;
        viewPoints.add(point);
    }


    private void cutPathAfter(int index) {
        // Keeps entries 0 to index. Example: five cells and index 2 leave three, after two
        // removals from each list.
        while (cells.size() > index + 1) {
            cells.remove(cells.size() - 1);
            viewPoints.remove(viewPoints.size() - 1);
        }
    }


    private void clearPath() {
        cells.clear();
        viewPoints.clear();
    }


    private Cell getLastCell() {
        // Only called once the path is known not to be empty.
        return cells.get(cells.size() - 1);
    }


    private Cell getTouchedCell() {
        return gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
    }


    private ObjectsLayer getObjectsLayer() {
        return gameController.objectsLayer;
    }


    public void setPathType(int pathType) {
        this.pathType = pathType;
    }


    public int getPathType() {
        return pathType;
    }


    public ArrayList<PointYio> getViewPoints() {
        // This is the live list, so a later touch clears or changes what the renderer draws.
        return viewPoints;
    }


    public FactorYio getAppearFactor() {
        return appearFactor;
    }


    @Override
    public boolean onClick() {
        // Taps while laying a path never select objects.
        return true;
    }
}
