/*
 * Models one node of the half-cell path along which minerals move: each way point belongs to a
 * GameObject, sits at global half-cell coordinates inside a cell and may hold one linked mineral.
 * connect() adds a directed link only when the objects in both cells are MineralParsingObjects
 * that allow it, and it records the link on both ends. Neighbours are found by coordinates, first
 * among the owner's way points and then among those of objects in the four adjacent cells.
 * getNextWayPoint() cycles through the links in turn once there is more than one.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.PointYio;

public class WayPoint {

    GameObject owner;
    ArrayList<WayPoint> nextWayPoints;
    ArrayList<WayPoint> previousWayPoints;
    public PointYio position;
    Mineral linkedMineral;
    public boolean forked; // becomes forked when has more than 1 next way point
    int currentForkIndex;
    int x, y; // coordinates in half-cells, two per cell on each axis
    Cell cell; // parent cell
    public boolean flag;


    public WayPoint(GameObject owner) {
        this.owner = owner;
        position = new PointYio();
        nextWayPoints = new ArrayList<>();
        previousWayPoints = new ArrayList<>();
        linkedMineral = null;
        forked = false;
        x = 0;
        y = 0;
        cell = null;
    }


    /**
     * x and y are local offsets inside the cell (0 or 1); for example cell i=3, j=5 with x=1, y=0
     * gives global (7, 10). The cell must not be null.
     */
    public void setXY(Cell cell, int x, int y){
        this.x = cell.i * 2 + x;
        this.y = cell.j * 2 + y;
        this.cell = cell;
        updatePosition(x, y);
    }


    /**
     * Uses the owner's connection cell, so the owner must already be placed on the field.
     */
    public void setXY(int x, int y){
        setXY(owner.getConnection(), x, y);
    }


    /**
     * Skips null and links that already exist in either direction, so no pair ends up linked both
     * ways. The object in the next point's cell must accept input and the object in this point's
     * cell must allow output, or nothing is added.
     */
    public void connect(WayPoint nextWayPoint) {
        if (nextWayPoint == null) return;
        if (isConnectedTo(nextWayPoint)) return;
        if (nextWayPoint.isConnectedTo(this)) return;

        GameObject potentiallyOutput = nextWayPoint.cell.getObject();
        if (potentiallyOutput == null) return;
        if (!(potentiallyOutput instanceof MineralParsingObject)) return;
        if (!((MineralParsingObject)potentiallyOutput).isMineralInputAllowed(this, nextWayPoint)) return;

        GameObject potentialInput = cell.getObject();
        if (!(potentialInput instanceof MineralParsingObject)) return;
        if (!((MineralParsingObject)potentialInput).isMineralOutputAllowed(this, nextWayPoint)) return;

        addNextWayPoint(nextWayPoint);
        if (!forked && nextWayPoints.size() > 1) {
            forked = true;
        }
    }


    /**
     * Also adds this point to the next point's previousWayPoints, so the two lists stay in step.
     */
    private void addNextWayPoint(WayPoint nextWayPoint) {
        nextWayPoints.add(nextWayPoint);
        if (nextWayPoint != null) nextWayPoint.addPreviousWayPoint(this);
    }


    /**
     * Compares the objects found in the two cells, not the owner fields; both cells must be set.
     */
    public boolean hasSameOwner(WayPoint wayPoint){
        if (wayPoint == null) return false;
        return getCell().getObject() == wayPoint.getCell().getObject();
    }


    public boolean isConnected(){
        return nextWayPoints.size() > 0;
    }


    public boolean isConnectedTo(WayPoint wayPoint){
        for (WayPoint nextWayPoint : nextWayPoints) {
            if (nextWayPoint == wayPoint) return true;
        }
        return false;
    }


    /**
     * Matches on global half-cell coordinates and returns the first hit, or null if nothing
     * matches. The adjacent cells are taken around this point's cell.
     */
    public WayPoint getWayPointNearby(int x, int y){
        for (WayPoint wp: owner.wayPoints){
            if (wp.x == x && wp.y == y) return wp;
        }
        for (int i = 0; i < 4; i++) {
            Cell adjCell = cell.getAdjacentCell(i);
            if (adjCell == null) continue;
            if (!adjCell.hasObject()) continue;
            GameObject objectAtCell = adjCell.getObject();
            for (WayPoint wp: objectAtCell.wayPoints){
                if (wp.x == x && wp.y == y) return wp;
            }
        }
        return null;
    }


    /**
     * Direction 0 is +y, 1 is +x, 2 is -y and 3 is -x; any other value gives null.
     */
    public WayPoint getAdjacent(int direction){
        switch (direction) {
            case 0:
                return getWayPointNearby(x, y + 1);
            case 1:
                return getWayPointNearby(x + 1, y);
            case 2:
                return getWayPointNearby(x, y - 1);
            case 3:
                return getWayPointNearby(x - 1, y);
        }
        return null;
    }


    /**
     * Falls back to this point when there is no neighbour or the neighbour has another owner, so a
     * walk never leaves the owning object.
     */
    public WayPoint getAdjacentLimited(int direction) {
        WayPoint adjacent = getAdjacent(direction);
        if (adjacent == null) return this;
        if (adjacent.owner != owner) return this;
        return adjacent;
    }


    /**
     * Takes local offsets: 0 lands a quarter cell in from the cell's origin and 1 lands three
     * quarters in. For example, with a size of 40, the offsets give 10 and 30.
     */
    public void updatePosition(int x, int y) {
        float s = cell.getSize();
        position.x = cell.getPosition().x + s * 0.25f + x * s * 0.5f;
        position.y = cell.getPosition().y + s * 0.25f + y * s * 0.5f;
    }


    public void resetLinkedMineral() {
        setLinkedMineral(null);
    }


    public void onMineralRemoval(Mineral mineral) {
        if (linkedMineral == mineral) resetLinkedMineral();
    }


    public Mineral getLinkedMineral(){
        return linkedMineral;
    }


    public boolean isEmpty(){
        return getLinkedMineral() == null;
    }


    public void setLinkedMineral(Mineral linkedMineral) {
        this.linkedMineral = linkedMineral;
    }


    /**
     * Clears only this point's links. The linked mineral and the other points' lists are left
     * unchanged.
     */
    public void reset() {
        nextWayPoints.clear();
        previousWayPoints.clear();
        forked = false;
        currentForkIndex = -1; // it will be 0 after getNextWayPoint()
    }


    /**
     * Tells a parsing owner first. It then releases the held mineral with letsGo, unless the owner
     * is a Building that reports that mineral as stuck.
     */
    public void onNextWayPointBecameFree() {
        if (owner != null && owner instanceof MineralParsingObject){
            MineralParsingObject parsingObject = (MineralParsingObject) owner;
            parsingObject.onWayPointBecameFree(this);

            if (linkedMineral != null){
                if (owner instanceof Building){
                    Building building = (Building) owner;
                    if (building.hasThisMineralStuck(linkedMineral)) {
                        return;
                    }
                }
            }
        }

        if (linkedMineral != null ) linkedMineral.letsGo();
    }


    public void addPreviousWayPoint(WayPoint wayPoint) {
        Yio.addByIterator(previousWayPoints, wayPoint);
    }


    @Override
    public String toString(){
        return "[WayPoint (" + x + ", " + y + ")]";
    }


    public PointYio getPosition() {
        return position;
    }


    public GameObject getOwner() {
        return owner;
    }


    public boolean isForked() {
        return forked;
    }


    public ArrayList<WayPoint> getNextWayPoints() {
        return nextWayPoints;
    }


    /**
     * A point with no fork always returns the first link. A forked point advances the index and
     * wraps; after reset() three links give 0, 1, 2, 0 and so on.
     */
    public WayPoint getNextWayPoint() {
        if (nextWayPoints.size() == 0) return null;
        if (!forked) return nextWayPoints.get(0);

        currentForkIndex++;
        if (currentForkIndex >= nextWayPoints.size()) currentForkIndex = 0;

        return nextWayPoints.get(currentForkIndex);
    }


    public Cell getCell() {
        return cell;
    }


    public ArrayList<WayPoint> getPreviousWayPoints() {
        return previousWayPoints;
    }

}
