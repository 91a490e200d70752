/*
 * Carries minerals through a building three cells long along two independent lanes, each buffered
 * in a mineral container that holds up to five items. A mineral arriving on the left entry
 * waypoint goes into the left container, and every other arriving mineral goes into the right one.
 * A repeat timer with period 10 tries to push one mineral from each container onto the next free
 * output waypoint of its own lane. setConnection fixes the two end cells, and the phase-two hook
 * of action mode then rebuilds each lane's outputs and the left entry waypoint from them, so the
 * connection must be set before action mode starts.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;

public class CrookedUndergroundBelt extends Building {

    /**
     * These are the two end cells of the building. leftCell is null when setConnection could not
     * find it, and that also leaves the left entry waypoint unset.
     */
    Cell leftCell;
    Cell rightCell;
    /**
     * Minerals stopping on this waypoint go into the left lane. It is null until phase two of
     * action mode finds one.
     */
    WayPoint leftLineWayPoint;
    MineralContainer leftLineContainer;
    MineralContainer rightLineContainer;
    OutputWayPointManager leftLineWpManager;
    OutputWayPointManager rightLineWpManager;
    RepeatYio<CrookedUndergroundBelt> repeatCheckToUnload;

    public CrookedUndergroundBelt(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        leftCell = null;
        rightCell = null;
        leftLineWayPoint = null;
        leftLineContainer = new MineralContainer();
        // Each lane buffers at most five minerals, and onReceivedMineral refuses a mineral once
        // its lane is full.
        leftLineContainer.setLimit(5);
        rightLineContainer = new MineralContainer();
        rightLineContainer.setLimit(5);
        leftLineWpManager = new OutputWayPointManager(this);
        rightLineWpManager = new OutputWayPointManager(this);
        initRepeats();
    }


    private void initRepeats() {
        repeatCheckToUnload = new RepeatYio<CrookedUndergroundBelt>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToUnload();
            }
        };
    }


    @Override
    protected void initType() {
        type = BuildingType.CROOKED_UNDERGROUND_BELT;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Both managers start from the same connected waypoints and are then narrowed. The left
        // lane keeps waypoints whose neighbour in direction is also an output; the right lane
        // keeps those whose neighbour at rotate(direction, 2) is.
        leftLineWpManager.updateByConnectedWayPoint(wayPoints);
        leftLineWpManager.removeWayPointsFilteredByAdjacent(direction);
        rightLineWpManager.updateByConnectedWayPoint(wayPoints);
        rightLineWpManager.removeWayPointsFilteredByAdjacent(Direction.rotate(direction, 2));
        // Buffered minerals are discarded whenever action mode restarts, so leftovers from a
        // previous run do not reappear.
        clearMineralContainers();
        updateLeftLineWayPoint();
    }


    private void updateLeftLineWayPoint() {
        leftLineWayPoint = null;
        // Without a left end cell no waypoint qualifies, so every received mineral goes to the
        // right lane.
        if (leftCell == null) return;
        // The first match in waypoint order wins, and later qualifying waypoints are ignored.
        for (WayPoint wp : wayPoints) {
            if (isValidToBeLeftLineWayPoint(wp)) {
                leftLineWayPoint = wp;
                break;
            }
        }
    }


    /**
     * A waypoint qualifies when it sits on leftCell and neither its neighbour at rotate(direction,
     * 2) nor its neighbour at rotate(direction, 1) lies inside this building, so it faces outward
     * from the left end.
     */
    private boolean isValidToBeLeftLineWayPoint(WayPoint wp) {
        if (wp.getCell() != leftCell) return false;
        if (isWpAdjacentInside(wp.getAdjacent(Direction.rotate(direction, 2)))) return false;
        if (isWpAdjacentInside(wp.getAdjacent(Direction.rotate(direction, 1)))) return false;
        return true;
    }


    /**
     * Returns true only when the adjacent waypoint exists, has a cell, and that cell is occupied
     * by this same building. A missing neighbour or cell counts as outside.
     */
    private boolean isWpAdjacentInside(WayPoint adjacent) {
        if (adjacent == null) return false;
        Cell cell = adjacent.getCell();
        if (cell == null) return false;
        GameObject object = cell.getObject();
        if (object == this) return true;
        return false;
    }


    private void clearMineralContainers() {
        leftLineContainer.clear();
        rightLineContainer.clear();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        clearMineralContainers();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        repeatCheckToUnload.move();
        leftLineContainer.move();
        rightLineContainer.move();
    }


    private void checkToUnload() {
        checkToUnloadLine(leftLineContainer, leftLineWpManager);
        checkToUnloadLine(rightLineContainer, rightLineWpManager);
    }


    private void checkToUnloadLine(MineralContainer lineContainer, OutputWayPointManager lineWpManager) {
        // Each lane unloads at most one mineral per timer cycle.
        if (lineContainer.isEmpty()) return;
        Mineral mineral = lineContainer.take();
        if (mineral == null) return;
        WayPoint wp = lineWpManager.getNextEmpty();
        if (wp == null) {
            lineContainer.put(mineral); // there was no empty wp
            return;
        }
        objectsLayer.mineralsManager.placeMineral(mineral, wp);
        // Freed container space lets minerals that onReceivedMineral rejected while the lane was
        // full try again.
        triggerStuckMinerals();
    }


    @Override
    protected void initSize() {
        horizontalSizeNumber = 3;
        verticalSizeNumber = 1;
    }


    @Override
    public void setConnection(Cell connection) {
        // The end cells are recomputed from scratch. If no left cell exists, connectedCells stays
        // empty and rightCell stays null.
        connectedCells.clear();
        leftCell = null;
        rightCell = null;
        leftCell = findLeftCell(connection);
        if (leftCell == null) return;
        connectedCells.add(leftCell);
        // rightCell lies two steps from leftCell in direction, matching the width of 3 from
        // initSize. The middle cell is only passed through and is not added to connectedCells.
        Cell medCell = leftCell.getAdjacentCell(direction);
        if (medCell != null) {
            rightCell = medCell.getAdjacentCell(direction);
            if (rightCell != null) {
                connectedCells.add(rightCell);
            }
        }
        // connectedCells is kept with the cell of lower i or j first. For example, leftCell (5,2)
        // and rightCell (3,2) are stored as right, then left.
        if (rightCell != null && (leftCell.i > rightCell.i || leftCell.j > rightCell.j)) {
            connectedCells.clear();
            connectedCells.add(rightCell);
            connectedCells.add(leftCell);
        }
    }


    private Cell findLeftCell(Cell connection) {
        // For directions 0 and 1 the given cell is already the left end. For the other two it is
        // the far end, so the left end is found by stepping twice toward rotate(direction, 2),
        // returning null if either step finds no cell.
        if (direction == 0 || direction == 1) return connection;
        Cell c1 = connection.getAdjacentCell(Direction.rotate(direction, 2));
        if (c1 == null) return null;
        Cell c2 = c1.getAdjacentCell(Direction.rotate(direction, 2));
        return c2;
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        Cell c1 = src.getCell();
        Cell c2 = c1.getAdjacentCell(Direction.rotate(direction, -1));
        return c2 == leftCell;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        Cell c1 = dst.getCell();
        Cell c2 = c1.getAdjacentCell(Direction.rotate(direction, 1));
        return c2 == rightCell;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderCrookedUndergroundBelt;
    }


    @Override
    public String getNameKey() {
        return "crooked_underground_belt";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // The lane is chosen by waypoint identity. A false return rejects the mineral without
        // eating it.
        if (stopPoint == leftLineWayPoint) {
            if (leftLineContainer.isFull()) return false;
            eatMineral(mineral);
            leftLineContainer.put(mineral);
        } else {
            if (rightLineContainer.isFull()) return false;
            eatMineral(mineral);
            rightLineContainer.put(mineral);
        }
        return true;
    }

}
