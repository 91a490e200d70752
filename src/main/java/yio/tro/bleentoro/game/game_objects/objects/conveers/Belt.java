/*
 * Belts occupy one cell each and link to the object in the cell behind (last) and the cell ahead
 * (next), taking their travel direction and turn from where those two cells lie. Whenever a link
 * changes, updateDirection recomputes direction, rotation and, when both cells are set,
 * startDirection and finishDirection, and the Arrow is told so its drawing follows. Four way
 * points in a 2x2 grid mark where minerals stop, and the input and output checks allow moves along
 * the belt's own path and out into the cell ahead. Only the start and finish directions are saved
 * and copied; setDirections turns them back into cell links.
 */
package yio.tro.bleentoro.game.game_objects.objects.conveers;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Belt extends GameObject implements MineralParsingObject{

    public static final double SPEED = 0.4d;
    GameObject nextObject;
    GameObject lastObject;
    Cell nextCell;
    Cell lastCell;
    Arrow arrow;
    /**
     * Within this class these two are written only by updateDirectionByBothBelts, so with just one
     * neighbor cell set they keep their previous values, and the mineral checks still read them.
     */
    public int finishDirection;
    public int startDirection;
    public int rotation; // 1 - clockwise, -1 - counter-clockwise, 0 - straight
    public static final int CLOCKWISE = 1;
    public static final int COUNTER_CLOCKWISE = -1;
    public static final int STRAIGHT = 0;


    public Belt(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        arrow = new Arrow(objectsLayer, this); // at first to create arrow

        setDirection(0); // at second, setDirection uses arrow variable, so it must go last
        setRotation(STRAIGHT);
        nextObject = null;
        lastObject = null;
        nextCell = null;
        lastCell = null;
    }


    @Override
    public void onAppear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1.0d);

        appearFactor.setValues(1, 0);
        forceViewPosition();
    }


    private void createWayPoints() {
        // Cleared first because connectToCell also runs during loading, and each call would
        // otherwise add four more points.
        super.wayPoints.clear();
        for (int i = 0; i < 4; i++) {
            WayPoint wayPoint = new WayPoint(this);
            wayPoints.add(wayPoint);
        }

        // Local coordinates form a 2x2 grid inside the cell; isInsideWayPointConnection moves
        // between these points by direction.
        wayPoints.get(0).setXY(0, 0);
        wayPoints.get(1).setXY(0, 1);
        wayPoints.get(2).setXY(1, 0);
        wayPoints.get(3).setXY(1, 1);
    }


    @Override
    public void connectToCell(Cell cell) {
        super.connectToCell(cell);
        PointYio point = getConnection().getPosition();

        // The view is half a cell in size and the position is shifted by that half on each axis
        // from the cell's position point.
        viewWidth = objectsLayer.gameController.cellField.cellSize / 2f;
        viewHeight = viewWidth;

        position.x = point.x + viewWidth;
        position.y = point.y + viewHeight;

        forceViewPosition();

        createWayPoints();
    }



    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {
        // Both checks run, so a new object is linked only if its cell is one this belt points at;
        // other neighbors are ignored.
        if (gameObject.isConnectedTo(lastCell)) setLastObject(gameObject);
        if (gameObject.isConnectedTo(nextCell)) setNextObject(gameObject);
    }


    public void setNextObject(GameObject nextObject) {
        this.nextObject = nextObject;
        updateDirection();

        arrow.onBeltNextCellObjectChanged();
    }


    /**
     * The object found in the cell, possibly null, becomes nextObject; if it is another belt, that
     * belt's arrow is told its feeding side changed, since this belt now leads into it. A null
     * cell clears the link, and direction then comes from lastCell alone.
     */
    public void setNextCell(Cell nextCell) {
        this.nextCell = nextCell;

        if (nextCell != null) {
            GameObject gameObject = nextCell.getObject();
            setNextObject(gameObject);

            if (gameObject instanceof Belt) {
                Belt belt = (Belt) gameObject;
                belt.getArrow().onBeltLastCellObjectChanged();
            }
        } else {
            setNextObject(null);
        }
    }


    public void setLastObject(GameObject lastObject) {
        this.lastObject = lastObject;
        updateDirection();

        arrow.onBeltLastCellObjectChanged();
    }


    /**
     * Mirror of setNextCell: a belt behind this one has its arrow told that its next side changed.
     */
    public void setLastCell(Cell lastCell) {
        this.lastCell = lastCell;

        if (lastCell != null) {
            GameObject gameObject = lastCell.getObject();
            setLastObject(gameObject);

            if (gameObject instanceof Belt) {
                Belt belt = (Belt) gameObject;
                belt.getArrow().onBeltNextCellObjectChanged();
            }
        } else {
            setLastObject(null);
        }
    }


    @Override
    public void move() {

    }

    @Override
    public void moveWithConstantSpeed() {
        // Per-frame animation is left to the arrow; move itself does nothing.
        arrow.moveWithConstantSpeed();
    }


    public Arrow getArrow() {
        return arrow;
    }


    /**
     * The cells, not the objects in them, pick the case, so an empty neighbor cell still counts.
     * With both cells null nothing changes and the old direction stays.
     */
    private void updateDirection() {
        if (nextCell != null && lastCell == null) {
            updateDirectionOnlyBeNextBelt();
            return;
        }

        if (nextCell == null && lastCell != null) {
            updateDirectionOnlyByLastBelt();
            return;
        }

        if (nextCell != null && lastCell != null) {
            updateDirectionByBothBelts();
        }
    }


    private void updateDirectionByBothBelts() {
        finishDirection = getConnection().directionTo(nextCell);
        // finishDirection is the way a mineral leaves toward nextCell; startDirection is the
        // direction to lastCell turned two steps, the way a mineral travels as it enters.
        startDirection = Direction.rotate(getConnection().directionTo(lastCell), 2);

        if (finishDirection == startDirection) {
            setRotation(STRAIGHT);
            setDirection(finishDirection);
            return;
        }

        // Direction.limit wraps the value into range, so finish one step past start is a clockwise
        // turn and one step before it a counter-clockwise turn; for a turn the belt's direction is
        // the entry direction.
        if (Direction.limit(startDirection + 1) == finishDirection) {
            setRotation(CLOCKWISE);
            setDirection(startDirection);
            return;
        }

        // If none of the three cases holds, rotation and direction are left as they were.
        if (Direction.limit(startDirection - 1) == finishDirection) {
            setRotation(COUNTER_CLOCKWISE);
            setDirection(startDirection);
            return;
        }
    }


    /**
     * Passed on to the arrow so the drawn shape matches the turn.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
        arrow.setRotation(rotation);
    }


    @Override
    public int getDirection() {
        return direction;
    }


    public int getRotation() {
        return rotation;
    }


    /**
     * Only the feeding cell is known, so the belt points away from it and continues that line.
     */
    private void updateDirectionOnlyByLastBelt() {
        int directionToLastBelt = getConnection().directionTo(lastCell);
        int directionFromLastBelt = Direction.rotate(directionToLastBelt, 2);
        setDirection(directionFromLastBelt);
    }


    /**
     * Only the target cell is known, so the belt points straight at it.
     */
    private void updateDirectionOnlyBeNextBelt() {
        int directionToNextBelt = getConnection().directionTo(nextCell);
        setDirection(directionToNextBelt);
    }


    @Override
    public void setDirection(int direction) {
        super.setDirection(direction);
        if (arrow == null) return;
        arrow.onSetDirection();
    }


    @Override
    public String getNameKey() {
        return "belt";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // A move is allowed along this belt's own path, or into any way point in the cell ahead in
        // finishDirection; other neighbor cells are refused.
        return isInsideWayPointConnection(src, dst) ||
                getConnection().getAdjacentCell(finishDirection) == dst.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // Input is accepted along the path or from any cell except the one ahead, so nothing comes
        // back from the cell this belt feeds.
        return isInsideWayPointConnection(src, dst) ||
                getConnection().getAdjacentCell(finishDirection) != src.getCell();
    }


    @Override
    public void onMineralStoppedBelow(Mineral mineral, WayPoint stopPoint) {

    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // Both answers are false for every mineral, so a belt never keeps one; minerals only cross
        // its way points.
        return false;
    }


    @Override
    public boolean canReceiveMineral() {
        return false;
    }


    private boolean isInsideWayPointConnection(WayPoint src, WayPoint dst) {
        boolean result = true;

        // Both points must belong to this belt, or the move is refused.
        if (!src.hasSameOwner(dst)) {
            result = false;
        } else {
            // On a straight belt the step must go one point in finishDirection. On a turn, a point
            // may step in startDirection while its finishDirection neighbor is on this belt, and
            // may step in finishDirection only when its startDirection neighbor is not; any other
            // rotation value refuses the move.
            switch (rotation) {
                case STRAIGHT:
                    if (src.getAdjacent(finishDirection) != dst) {
                        result = false;
                    }
                    break;
                case CLOCKWISE:
                case COUNTER_CLOCKWISE:
                    if (src.getAdjacent(startDirection) == dst && src.hasSameOwner(src.getAdjacent(finishDirection))) {
                        break;
                    } else if (src.getAdjacent(finishDirection) == dst && !src.hasSameOwner(src.getAdjacent(startDirection))) {
                        break;
                    }
                    result = false;
                    break;
                default:
                    result = false;
                    break;
            }
        }

        return result;
    }


    @Override
    public void resetWayPoints() {
        for (WayPoint wayPoint : wayPoints) {
            wayPoint.reset();
        }
    }


    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        return false;
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {

    }



    @Override
    public void onDisconnected(GameObject gameObject) {
        // Drops the link to a neighbor that was removed; the setter also recomputes direction and
        // updates the arrow.
        if (lastObject == gameObject) setLastObject(null);
        if (nextObject == gameObject) setNextObject(null);
    }


    @Override
    public void onThisDisconnected() {
        // When this belt is removed, both linked neighbors are told through their own
        // onDisconnected so they can drop their links to it.
        if (nextObject != null) nextObject.onDisconnected(this);
        if (lastObject != null) lastObject.onDisconnected(this);
    }


    public GameObject getNextObject() {
        return nextObject;
    }


    public GameObject getLastObject() {
        return lastObject;
    }


    public Cell getNextCell() {
        return nextCell;
    }


    public Cell getLastCell() {
        return lastCell;
    }


    public void setDirections(int startDirection, int finishDirection) {
        // The last cell is the one behind the entry side (start turned two steps) and the next
        // cell is the one ahead in finishDirection. setLastCell runs first, and direction is
        // recomputed after each call, ending with both cells in place.
        Cell lastCell = getConnection().getAdjacentCell(Direction.rotate(startDirection, 2));
        Cell nextCell = getConnection().getAdjacentCell(finishDirection);
        setLastCell(lastCell);
        setNextCell(nextCell);
    }


    private String getDirectionString() {
        String result;
        switch (rotation) {
            case CLOCKWISE:
            case COUNTER_CLOCKWISE:
                // For a turn the text shows the entry direction, then that direction turned one
                // step by rotation (+1 or -1).
                result = Direction.getName(direction) + " -> " + Direction.getName(Direction.rotate(direction, rotation));
                break;
            case STRAIGHT:
                result = Direction.getName(direction);
                break;
            default:
                result = "None";
                break;
        }
        return result;
    }


    @Override
    public void forceAppearance() {
        super.forceAppearance();

        if (arrow == null) return;
        arrow.forceAppearance();
    }


    // SAVING / LOADING / COPYING


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        // Only the two directions are stored; neighbor links are rebuilt from them on load.
        node.addChild("start_direction", startDirection);
        node.addChild("finish_direction", finishDirection);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        // connectToCell runs again on the restored connection to rebuild view size, position and
        // way points before the directions are applied.
        connectToCell(getConnection());
        setDirections(node.getChild("start_direction").getIntValue(), node.getChild("finish_direction").getIntValue());

        forceAppearance(); // to setup arrows correctly
    }


    @Override
    public GameObject createCopy(Cell connection) {
        Belt clone = objectsLayer.objectFactory.makeBelt(connection);
        // The factory may return null, and then no copy is made.
        if (clone == null) return null;

        // Directions are copied rather than links, so the clone finds its own neighbors around its
        // new cell.
        clone.setDirections(startDirection, finishDirection);

        return clone;
    }


    @Override
    public String toString() {
        return "[Belt (" + getDirectionString() + ")]";
    }


}
