/*
 * Base for objects placed on the cell field. Each one keeps a logical position, direction and
 * angle, plus eased view copies that move() pulls toward them on every call. Its list of connected
 * cells is read by placement, validity checks, touch tests, adjacency lookups and saving. The
 * constructor registers the object as a mode listener when a subclass opts in, sizes it from the
 * screen width and then calls onAppear. Overrides called from the constructor therefore run before
 * subclass field initializers. Placement goes through connectToCell, and loadFrom restores
 * direction, id, connected cell and modifiable flag from the nodes that saveTo writes.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.TouchableYio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public abstract class GameObject implements TouchableYio, SavableYio, ActionModeListener {

    public ObjectsLayer objectsLayer;
    public PointYio position;
    public PointYio viewPosition;
    public FactorYio appearFactor;
    protected ArrayList<Cell> connectedCells;
    protected ArrayList<WayPoint> wayPoints;
    protected int id;
    protected boolean metricsUpdateRequired;
    protected PointYio referencePoint; // used to compute referenced cell
    public int direction;
    public double angle;
    public double viewAngle;
    private float cutAngle;
    protected boolean modifiable;
    public float viewWidth, viewHeight;
    public float defaultSize;
    float magnetDistance;
    float catchDistance;


    public GameObject(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;

        // A null layer is accepted here, but later calls that reach objectsLayer (visibility,
        // touch, connecting, loading) need it set.
        if (objectsLayer != null && isActionModeListener()) {
            objectsLayer.gameController.addModeListener(this);
        }

        appearFactor = new FactorYio();
        position = new PointYio();
        viewPosition = new PointYio();
        connectedCells = new ArrayList<>();
        wayPoints = new ArrayList<>();
        referencePoint = new PointYio();
        angle = 0;
        viewAngle = 0;
        cutAngle = 0.01f;
        modifiable = true;
        setDirection(1);
        // Sizes scale with the screen width: at a width of 1000, defaultSize is 25, magnetDistance
        // is 10 and catchDistance is 2.
        defaultSize = 0.025f * GraphicsYio.width;
        magnetDistance = 0.01f * GraphicsYio.width;
        catchDistance = magnetDistance / 5;
        // The view size starts at zero and only becomes defaultSize once updateSize runs on a call
        // where the appear factor moved.
        resetSize();
        onAppear();
    }


    public boolean isActionModeListener() {
        return false;
    }


    /**
     * Compares by reference, so a distinct Cell instance with the same coordinates does not count.
     */
    public boolean isConnectedTo(Cell cell) {
        boolean result = false;
        for (Cell connectedCell : connectedCells) {
            if (connectedCell == cell) {
                result = true;
                break;
            }
        }

        return result;
    }


    public boolean isVisible() {
        RectangleYio cameraFrame = objectsLayer.gameController.cameraController.getFrame();
        // Each test pads the camera frame by the full view width or height; with the frame at x 0
        // and viewWidth 25, a view x of -20 still counts as visible because -20 + 25 is not below
        // 0.
        if (viewPosition.x + viewWidth < cameraFrame.x) return false;
        if (viewPosition.x - viewWidth > cameraFrame.x + cameraFrame.width) return false;
        if (viewPosition.y + viewHeight < cameraFrame.y) return false;
        if (viewPosition.y - viewHeight > cameraFrame.y + cameraFrame.height) return false;
        return true;
    }


    /**
     * Returns the first connected cell; on an empty list iterator().next() throws
     * NoSuchElementException instead of returning null, so a connection must exist before calling.
     */
    public Cell getConnection() {
        return connectedCells.iterator().next();
    }


    /**
     * Returns the live list, so changes made by callers change this object's connections.
     */
    public ArrayList<Cell> getConnectedCells() {
        return connectedCells;
    }


    protected void resetSize() {
        viewWidth = 0;
        viewHeight = 0;
    }


    /**
     * Replaces every connection with this single cell; adding through a list iterator on the
     * cleared list puts it at index 0.
     */
    public void setConnection(Cell cell) {
        connectedCells.clear();
        ListIterator<Cell> iterator = connectedCells.listIterator();
        iterator.add(cell);
    }


    protected void indicateUnmodifiable() {
        for (Cell cell : connectedCells) {
            objectsLayer.indicatorsManager.showUnmodifiable(cell);
        }
    }


    public boolean canBeRotated() {
        return false;
    }


    public void onRotated() {
    }


    public boolean canBeRelocated() {
        return false;
    }


    public boolean canBeSelected() {
        return true;
    }


    abstract public String getNameKey();


    abstract public String getDescriptionKey();


    abstract public GameObject createCopy(Cell cell);


    public void onCellObjectSet(Cell cell) {
        setConnection(cell);
    }


    public void connectToCellField() {
        Cell cell = getReferencedCell();
        connectToCell(cell);
    }


    /**
     * The cell is updated before the reference controller is notified of the connection.
     */
    public void connectToCell(Cell cell) {
        cell.setObject(this);
        objectsLayer.referenceController.onObjectConnected(cell, this);
    }


    /**
     * Steps back from the position by the current width and height, then forward half a cell; with
     * position x 200, current width 60 and cellSize 40, the reference x is 200 - 60 + 20 = 160.
     */
    public Cell getReferencedCell() {
        CellField cellField = objectsLayer.getCellField();
        referencePoint.x = position.x - getCurrentWidth() + cellField.cellSize / 2;
        referencePoint.y = position.y - getCurrentHeight() + cellField.cellSize / 2;
        return cellField.getCellByPoint(referencePoint);
    }


    /**
     * Width and height swap when the direction is not horizontal, so the footprint follows the
     * object's direction.
     */
    public float getCurrentWidth() {
        return Direction.isHorizontal(direction) ? viewWidth : viewHeight;
    }


    public float getCurrentHeight() {
        return Direction.isHorizontal(direction) ? viewHeight : viewWidth;
    }


    public void onAppear() {

    }


    public void move() {
        // The flag stored here is what updateSize checks, so updateSize reacts only when it runs
        // after move on the same call.
        metricsUpdateRequired = appearFactor.move();
        updateViewPosition();
        updateViewAngle();
    }


    public void moveWithConstantSpeed() {

    }


    protected void forceViewAngleToRealAngle() {
        viewAngle = angle;
    }


    protected void updateViewAngle() {
        if (angle != viewAngle) {
            // Closes 20% of the remaining gap each call and snaps once the gap is under cutAngle
            // (0.01); a gap of 1 goes to 0.8, 0.64 and so on, and snaps after 21 steps.
            viewAngle += 0.2f * (angle - viewAngle);
            if (Math.abs(angle - viewAngle) < cutAngle) {
                viewAngle = angle;
            }
        }
    }


    private float tempDistance;


    protected void updateViewPosition() {
        if (!viewPosition.equals(position)) {
            tempDistance = viewPosition.distanceTo(position);
            // Beyond magnetDistance it moves 20% of the distance, within it a fixed catchDistance
            // step, and within catchDistance it snaps; with 10 and 2, a gap of 50 drops to 40,
            // while a gap of 7 goes to 5, 3, 1 and then snaps.
            if (tempDistance > magnetDistance) {
                viewPosition.relocateRadial(0.2 * tempDistance, viewPosition.angleTo(position));
            } else if (tempDistance > catchDistance) {
                viewPosition.relocateRadial(catchDistance, viewPosition.angleTo(position));
            } else {
                viewPosition.setBy(position);
            }
        }
    }


    public void moveInActionMode() {

    }


    public void moveInBuildMode() {

    }


    /**
     * Skips the appear animation and angle easing by fixing the factor at 1 and matching the view
     * angle; the view position is left as it is, and forceViewPosition covers that.
     */
    public void forceAppearance() {
        appearFactor.setValues(1, 0);
        appearFactor.stop();
        viewAngle = angle;
    }


    protected void updateSize() {
        // On calls where the appear factor did not move, the view size stays as it was.
        if (!metricsUpdateRequired) return;

        viewWidth = defaultSize;
        viewHeight = viewWidth;
    }


    public void onThisDisconnected() {
    }


    public void onDisconnected(GameObject connector) {
    }


    abstract public void onObjectConnectedToNearbyCell(GameObject gameObject);


    public boolean isTouched(PointYio touchPoint) {
        CellField cellField = objectsLayer.getCellField();
        Cell cell = cellField.getCellByPoint(touchPoint);
        // A touch hits only when the cell under the point holds this exact object, so an object
        // spread over several cells is hit on any of them.
        return (cell != null && cell.hasObject() && cell.getObject() == this);
    }


    public PointYio getPosition() {
        return position;
    }

    public boolean select() {
        return false;
    }


    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
    }


    public boolean isModifiable() {
        return modifiable;
    }


    public boolean canAlwaysBeSelected() {
        return false;
    }


    private void highlightConnectedCells() {
        for (Cell connectedCell : connectedCells) {
            connectedCell.select(0);
        }
    }


    public void onDeselect() {

    }


    public int directionTo(GameObject otherObject) {
        return Direction.getDirection(this, otherObject);
    }


    public int getDirection() {
        return direction;
    }

    @Override
    public boolean touchDown(PointYio touchPoint) {
        return false;
    }

    @Override
    public boolean touchDrag(PointYio touchPoint) {
        return false;
    }

    @Override
    public boolean touchUp(PointYio touchPoint) {
        return false;
    }


    public void setDirection(int direction) {
        this.direction = direction;
        setAngle(Direction.getAngle(direction));
    }


    public void forceViewPosition() {
        viewPosition.setBy(position);
    }


    public ArrayList<WayPoint> getWayPoints() {
        return wayPoints;
    }


    /**
     * Looks only at the neighbour of the first connected cell, and returns null when that
     * neighbour cell or its object is missing.
     */
    public GameObject getAdjacent(int dir) {
        GameObject adjacentObject = null;
        Cell connection = getConnection();
        if (connection != null) {
            Cell adjacentCell = connection.getAdjacentCell(dir);
            if (adjacentCell != null) {
                adjacentObject = adjacentCell.getObject();
            }
        }
        return adjacentObject;
    }


    public double getAngle() {
        return angle;
    }


    public void focusCameraOnThis() {
        objectsLayer.gameController.cameraController.focusOnGameObject(this);
    }


    public FactorYio getFactor() {
        return appearFactor;
    }


    /**
     * False if any connected cell is null, inactive or held by another object; an empty connection
     * list counts as valid.
     */
    public boolean isInValidPlace() {
        for (Cell cell : getConnectedCells()) {
            if (cell == null || !isCellValid(cell)) {
                return false;
            }
        }
        return true;
    }


    public boolean isCellValid(Cell cell) {
        return cell.active && (!cell.hasObject() || cell.getObject() == this);
    }


    public void setAngle(double angle) {
        this.angle = angle;
        adjustViewAngle();
    }


    /**
     * Keeps viewAngle within π of angle so that easing takes the short way round; with angle 0 and
     * viewAngle 5, it becomes 5 - 2π ≈ -1.28.
     */
    public void adjustViewAngle() {
        while (viewAngle > angle + Math.PI) viewAngle -= 2 * Math.PI;
        while (viewAngle < angle - Math.PI) viewAngle += 2 * Math.PI;
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {

    }


    /**
     * Object.toString gives the class name, then '@', then the hash; the part from '@' onward, '@'
     * included, serves as an identity tag in toString.
     */
    public String getUniqueCode() {
        String rawName = super.toString();
        return rawName.substring(rawName.indexOf("@"));
    }


    public boolean onClickedInActionMode() {
        return false;
    }


    public boolean onTouchDownInActionMode() {
        return false;
    }


    @Override
    public void saveTo(NodeYio<String, String> yioNode) {
        // Writes direction, id, the first connected cell under "connection" when it is non-null,
        // and the modifiable flag.
        yioNode.addChild("direction", direction);
        yioNode.addChild("id", id);
        Cell connection = getConnection();
        if (connection != null) connection.saveTo(yioNode.addChild("connection"));
        yioNode.addChild("modifiable", modifiable);
    }


    @Override
    public void loadFrom(NodeYio<String, String> yioNode) {
        // Reads the keys that saveTo writes; the connection node must exist with x and y indices,
        // and setDirection runs before forceAppearance so that the view angle snaps to the
        // restored angle.
        setDirection(yioNode.getChild("direction").getIntValue());
        setId(yioNode.getChild("id").getIntValue());
        // connection
        NodeYio<String, String> cellNode = yioNode.getChild("connection");
        int i = cellNode.getChild("x").getIntValue();
        int j = cellNode.getChild("y").getIntValue();
        Cell cell = objectsLayer.getCellField().getCell(i, j);
        setConnection(cell);
        setModifiable(yioNode.getChild("modifiable").getBooleanValue());
        forceAppearance();
    }


    public int getId() {
        return id;
    }


    public void setId(int id) {
        this.id = id;
    }


    public void onConnectionChangedResourceType() {

    }


    public String getForefingerCellArgument() {
        Cell cell = getConnection();
        // Gives the connected cell as "i j", for example "3 7", or an empty string when the first
        // connection is null.
        return cell != null ? cell.i + " " + cell.j : "";
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": " + getClass().getSimpleName() + "]";
    }
}
