/*
 * Models a belt building that joins an entry cell to an exit cell along one straight grid line and
 * carries minerals between them on two lanes. setEntryAndExit works out everything else from the
 * two end cells: the travel direction, the cells in between, the connected cells, the screen
 * positions and angle, and the anchor position. connectToCellField then ties each lane to a pair
 * of way points near the two ends. Minerals may enter only from the cell behind the entry and
 * leave only into the cell past the exit. A mineral that neither lane accepts is parked as stuck
 * and retried when a way point frees up or onMineralTakenFromWrappers is called.
 */
package yio.tro.bleentoro.game.game_objects.objects.conveers;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class UndergroundBelt extends Building{

    /**
     * The two end cells; setEntryAndExit rebuilds every field below from them.
     */
    Cell entry, exit;
    PointYio entryPosition,exitPosition;
    ArrayList<Cell> insideCells;
    UbLane leftLane, rightLane;
    /**
     * Stays -1 until updateDirection picks a value from 0 to 3.
     */
    int direction;
    Cell outputConnectionCell , inputConnectionCell;
    public static final int MAX_STEP = 3;
    /**
     * Number of cells strictly between entry and exit, so it matches insideCells.size().
     */
    int internalLength;


    public UndergroundBelt(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        entryPosition = new PointYio();
        exitPosition = new PointYio();
        insideCells = new ArrayList<>();
        leftLane = new UbLane(this);
        rightLane = new UbLane(this);
        direction = -1;
        inputConnectionCell = null;
        outputConnectionCell = null;
    }


    /**
     * The order matters: direction must be known before the walks in updateInsideCells,
     * updateInputsOutputs and updateInternalLength, and updateConnections must fill connectedCells
     * before setPositionByConnections reads them.
     */
    public void setEntryAndExit(Cell entry, Cell exit){
        this.entry = entry;
        this.exit = exit;
        updateDirection();
        updateInsideCells();
        updateInputsOutputs();
        updateViewInfo();
        updateConnections();
        updateInternalLength();
        setPositionByConnections();
    }


    /**
     * Counts the steps from entry to exit and drops one so neither end is counted. For example, an
     * exit three steps away gives 3 loop passes and a length of 2. The walk ends only if exit can
     * be reached by repeated steps in direction.
     */
    private void updateInternalLength() {
        Cell currentCell = entry;
        internalLength = 0;
        while (currentCell != exit){
            currentCell = currentCell.getAdjacentCell(direction);
            internalLength++;
        }
        internalLength--;
    }


    /**
     * With entry and exit as the only connected cells, exit replaces entry when its i is smaller,
     * or else when its j is smaller. So the anchor is the end with the lower coordinate: entry
     * (2,5) and exit (2,3) put the building at (2,3).
     */
    public void setPositionByConnections(){
        Cell cellToFit = null;
        for (Cell connectedCell : connectedCells){
            if (cellToFit == null){
                cellToFit = connectedCell;
                continue;
            }
            if (connectedCell.i < cellToFit.i){
                cellToFit = connectedCell;
                continue;
            }
            if (connectedCell.j < cellToFit.j){
                cellToFit = connectedCell;
                continue;
            }
        }
        if (cellToFit != null){
            setPosition(cellToFit);
        }
    }


    /**
     * After the base movement, both lanes advance the minerals they carry on each action-mode
     * tick.
     */
    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        leftLane.move();
        rightLane.move();
    }

    void onMineralTakenFromWrappers() {
        triggerStuckMinerals();
    }

    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        clearLanes();
    }

    @Override
    public boolean isActionModeListener() {
        return true;
    }

    /**
     * The input cell is the neighbour of entry in the direction rotated by 2, and the output cell
     * is the neighbour of exit along direction.
     */
    private void updateInputsOutputs() {
        inputConnectionCell = entry.getAdjacentCell(Direction.rotate(direction, 2));
        outputConnectionCell = exit.getAdjacentCell(direction);
    }

    /**
     * Lanes are bound only after the base connection, because updateWayPointHashMap looks up the
     * way points of the entry and exit cells among this building's wayPoints.
     */
    @Override
    public void connectToCellField() {
        super.connectToCellField();
        updateWayPointHashMap();
    }

    /**
     * From the entry cell's way point it steps once along direction, then sideways to the left
     * lane point, then one step back across to the right lane point. The exit side mirrors this,
     * first stepping against direction, so each lane runs from its own entry-side point to its own
     * exit-side point.
     */
    private void updateWayPointHashMap() {
        int laneInsideDir = Direction.rotate(direction, 1);

        WayPoint entryWp = findWayPointByCell(entry);
        entryWp = entryWp.getAdjacentLimited(direction);
        entryWp = entryWp.getAdjacentLimited(Direction.rotate(laneInsideDir,2));
        WayPoint leftEntryPoint = entryWp;
        entryWp = entryWp.getAdjacentLimited(laneInsideDir);
        WayPoint rightEntryPoint = entryWp;

        WayPoint exitWp = findWayPointByCell(exit);
        exitWp = exitWp.getAdjacentLimited(Direction.rotate(direction, 2));
        exitWp = exitWp.getAdjacentLimited(Direction.rotate(laneInsideDir,2));
        WayPoint leftExitPoint = exitWp;
        exitWp = exitWp.getAdjacentLimited(laneInsideDir);
        WayPoint rightExitPoint = exitWp;

        leftLane.set(leftEntryPoint, leftExitPoint);
        rightLane.set(rightEntryPoint, rightExitPoint);
    }


    /**
     * Lanes are emptied here and in action-mode phase one, so no carried minerals survive a switch
     * between modes.
     */
    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        clearLanes();
    }


    private void clearLanes(){
        leftLane.clear();
        rightLane.clear();
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public boolean canBeRelocated() {
        return false;
    }


    @Override
    public boolean canBeSelected() {
        return false;
    }


    /**
     * Excludes both ends and is left empty when exit is the very next cell after entry.
     */
    private void updateInsideCells() {
        insideCells.clear();
        Cell currentCell = entry.getAdjacentCell(direction);
        while (currentCell != exit){
            insideCells.add(currentCell);
            currentCell = currentCell.getAdjacentCell(direction);
        }
    }


    /**
     * When both ends share i, the choice is 0 or 2, decided by j. Otherwise the choice is 1 or 3,
     * decided by i alone. If entry equals exit, the result is 0.
     */
    private void updateDirection() {
        boolean dif_i = entry.i != exit.i;
        if (!dif_i){
            if (entry.j > exit.j){
                direction = 2;
            }else{
                direction = 0;
            }
            return;
        }

        // we get to here only and only if
        // different columns
        if (entry.i > exit.i){
            direction = 3;
        }else{
            direction = 1;
        }
    }


    private void updateConnections() {
        connectedCells.clear();
        connectedCells.add(entry);
        connectedCells.add(exit);
    }


    /**
     * The argument is ignored; the connections are always entry and exit.
     */
    @Override
    public void setConnection(Cell connection) {
        updateConnections();
    }


    /**
     * Both positions are cell centres, and angle points from the entry centre to the exit centre.
     */
    private void updateViewInfo() {
        entryPosition.x = entry.getPosition().x + entry.getSize()/2f;
        entryPosition.y = entry.getPosition().y + entry.getSize()/2f;

        exitPosition.x = exit.getPosition().x + exit.getSize()/2f;
        exitPosition.y = exit.getPosition().y + exit.getSize()/2f;

        angle = entryPosition.angleTo(exitPosition);
    }


    @Override
    protected void initType() {
        // The value 3 is also the second token written by saveToString.
        type = 3;
    }


    /**
     * A mineral may move one step along direction between two of this belt's own way points, or
     * leave into the cell past exit. Sideways and backward moves are refused.
     */
    @Override
    public boolean isMineralOutputAllowed(WayPoint outputWP, WayPoint inputWP) {
        return isInsideWayPointConnection(outputWP, inputWP) || exit.getAdjacentCell(direction) == inputWP.getCell();
    }


    /**
     * A mineral may arrive from the belt's own way point one step back, or from a way point in the
     * cell behind entry.
     */
    @Override
    public boolean isMineralInputAllowed(WayPoint outputWP, WayPoint inputWP) {
        return isInsideWayPointConnection(outputWP, inputWP)
                || entry.getAdjacentCell(Direction.rotate(direction, 2)) == outputWP.getCell();
    }


    /**
     * Stays hidden until both ends are set, and is visible when either end cell is inside the
     * camera frame.
     */
    @Override
    public boolean isVisible() {
        if (entry == null || exit == null) return false;

        return isCellVisible(entry) || isCellVisible(exit);
    }


    private boolean isCellVisible(Cell cell) {
        return objectsLayer.gameController.cameraController.isPosInViewFrame(cell.getPosition(), cell.getSize());
    }


    private boolean isInsideWayPointConnection(WayPoint outputWP, WayPoint inputWP) {
        return outputWP.hasSameOwner(inputWP) && outputWP.getAdjacent(direction) == inputWP;
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {
        triggerStuckMinerals();
    }


    /**
     * Only the two lane input points react. A mineral that no lane takes is kept as stuck, so
     * triggerStuckMinerals can retry it later.
     */
    @Override
    public void onMineralStoppedBelow(Mineral mineral, WayPoint stopPoint) {
        if (stopPoint != leftLane.inputPoint && stopPoint != rightLane.inputPoint) return;

        if (hasToStopMineral(stopPoint)){
            mineral.stop();
        }

        boolean received = onReceivedMineral(mineral, stopPoint);
        if (!received){
            addStuckMineral(mineral);
        }
    }


    private boolean hasToStopMineral(WayPoint stopPoint) {
        return leftLane.inputPoint == stopPoint || rightLane.inputPoint == stopPoint;
    }


    /**
     * The left lane is tried first, and the right lane only if the left one refuses. The first
     * lane that accepts the mineral makes the building eat it.
     */
    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        boolean result = true;

        if (leftLane.onReceivedMineral(mineral, stopPoint)){
            eatMineral(mineral);
        }else if (rightLane.onReceivedMineral(mineral, stopPoint)){
            eatMineral(mineral);
        }else result = false;

        return result;
    }


    @Override
    public boolean canReceiveMineral() {
        return true;
    }


    @Override
    public String getNameKey() {
        return "underground_belt";
    }


    private WayPoint findWayPointByCell(Cell cell) {
        for (WayPoint wp : wayPoints){
            if (wp.getCell() == cell) return wp;
        }
        return null;
    }


    public PointYio getEntryPosition() {
        return entryPosition;
    }


    public PointYio getExitPosition() {
        return exitPosition;
    }


    /**
     * The copy keeps the entry-to-exit offset and uses zeroCell as its new entry. For example,
     * entry (4,7) and exit (4,10) give an offset of (0,3), so a zeroCell at (1,1) gets its exit at
     * (1,4).
     */
    @Override
    public GameObject createCopy(Cell zeroCell) {
        int l = exit.i - entry.i;
        int h = exit.j - entry.j;

        Cell newExit = objectsLayer.getCellField().getCell(zeroCell.i + l, zeroCell.j + h);

        return objectsLayer.buildingFactory.makeUndergroundBelt(zeroCell, newExit);
    }


    /**
     * Falls back to the superclass until an entry exists.
     */
    @Override
    public Cell getConnection() {
        return (entry != null) ? entry: super.getConnection();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        entry.saveTo(node.addChild("entry"));
        exit.saveTo(node.addChild("exit"));
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
    }


    /**
     * The cells are read from the "x" and "y" children as i and j. setEntryAndExit must run before
     * connectToCellField so the lanes can find the end way points.
     */
    @Override
    protected void onLoadedFromNode(NodeYio<String, String> node) {
        NodeYio<String,String> xmlEntry = node.getChild("entry");
        int i = xmlEntry.getChild("x").getIntValue();
        int j = xmlEntry.getChild("y").getIntValue();
        entry = objectsLayer.getCellField().getCell(i,j);

        NodeYio<String,String> xmlExit = node.getChild("exit");
        i = xmlExit.getChild("x").getIntValue();
        j = xmlExit.getChild("y").getIntValue();
        exit = objectsLayer.getCellField().getCell(i,j);

        setEntryAndExit(entry, exit);

        connectToCellField();
    }


    /**
     * Writes "ub 3", then entry i and j, then exit i and j; for example "ub 3 4 7 4 10".
     */
    @Override
    public String saveToString() {
        String xml = "ub";
        xml += " 3";
        xml += " " + entry.i;
        xml += " " + entry.j;
        xml += " " + exit.i;
        xml += " " + exit.j;
        return xml;
    }


    @Override
    public void loadFromString(String string) {
        String[] split = string.split(" ");
        // Starts at index 2 to skip the "ub" tag and the type number written by saveToString.
        int index = 2;

        int ei = Integer.valueOf(split[index++]);
        int ej = Integer.valueOf(split[index++]);
        int xi = Integer.valueOf(split[index++]);
        int xj = Integer.valueOf(split[index++]);

        entry = objectsLayer.getCellField().getCell(ei,ej);
        exit = objectsLayer.getCellField().getCell(xi,xj);
        setEntryAndExit(entry, exit);
        connectToCellField();
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderUndergroundBelt;
    }
}
