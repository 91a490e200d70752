/*
 * Splits one incoming mineral stream into two outgoing sides. Minerals enter only from the cell at
 * direction rotated by 1, wait in one of two five-slot containers chosen by the waypoint they
 * stopped at, and are later pushed out through one of two output managers. The left container
 * drains toward direction rotated by 2 and the right one toward direction. Phase two of action
 * mode must recompute the left stop point and the managers' allowed directions before refreshing
 * the managers from the waypoints, build mode empties both containers, and moveInActionMode drives
 * the periodic unload.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.OutputManagerFiltered;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;

public class SimpleSplitter extends Building {


    /**
     * Arrivals at this waypoint go to leftContainer, and arrivals at any other stop point go to
     * rightContainer; it is recomputed on every phase-two apply.
     */
    public WayPoint leftStopPoint;
    /**
     * Each holds at most 5 minerals, and a full one makes onReceivedMineral refuse the mineral.
     */
    MineralContainer leftContainer, rightContainer;
    /**
     * Index 0 outputs along direction and serves rightContainer; index 1 outputs along direction
     * rotated by 2 and serves leftContainer.
     */
    ArrayList<OutputManagerFiltered> outputManagers;
    RepeatYio<SimpleSplitter> repeatCheckToUnload;


    public SimpleSplitter(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        leftContainer = new MineralContainer();
        leftContainer.setLimit(5);

        rightContainer = new MineralContainer();
        rightContainer.setLimit(5);

        createOutputManagers();
        initRepeats();
    }


    /**
     * Exactly two managers are built, because updateManagerDirections and getOutputManager address
     * them by index 0 and 1.
     */
    private void createOutputManagers() {
        outputManagers = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            OutputManagerFiltered outputManagerFiltered = new OutputManagerFiltered(this);
            // -1: no mineral type filter
            outputManagerFiltered.setFilterMineralType(-1);
            outputManagers.add(outputManagerFiltered);
        }
    }


    void updateManagerDirections() {
        for (OutputManagerFiltered outputManager : outputManagers) {
            // Cleared first because this runs on every phase-two apply; without it a rotated
            // splitter would keep the directions of its earlier facing too.
            outputManager.clearAllowedDirections();
        }

        outputManagers.get(0).addAllowedDirection(direction);
        outputManagers.get(1).addAllowedDirection(Direction.rotate(direction, 2));
    }


    private void initRepeats() {
        // Fires only while moveInActionMode keeps calling repeatCheckToUnload.move().
        repeatCheckToUnload = new RepeatYio<SimpleSplitter>(this, 10) {
            @Override
            public void performAction() {
                ((SimpleSplitter)parent).checkToUnload();
            }
        };
    }


    private void checkToUnload() {
        // Left is tried before right, and each container releases at most one mineral per call.
        checkToUnloadContainer(leftContainer);
        checkToUnloadContainer(rightContainer);
    }


    private void checkToUnloadContainer(MineralContainer container) {
        if (container.isEmpty()) return;

        // The mineral is taken before a free output is known, so it is put back when getNextEmpty
        // finds none and retried on a later cycle.
        Mineral mineral = container.take();
        if (mineral == null) return;

        OutputManagerFiltered outputManagerFiltered = getOutputManager(container);
        OutputWpPair pair = outputManagerFiltered.getNextEmpty();
        if (pair == null) {
            container.put(mineral);
            return;
        }

        objectsLayer.mineralsManager.placeMineral(mineral, pair);

        triggerStuckMinerals();
    }


    private OutputManagerFiltered getOutputManager(MineralContainer container) {
        // Cross-wired on purpose: left uses manager 1 and right uses manager 0, matching the sides
        // set in updateManagerDirections.
        if (container == leftContainer) return outputManagers.get(1);
        if (container == rightContainer) return outputManagers.get(0);
        return null;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        // Order matters, since the allowed directions are rebuilt from the current direction
        // before each manager is updated from the waypoints.
        updateLeftStopPoint();
        updateManagerDirections();

        for (OutputManagerFiltered outputManager : outputManagers) {
            outputManager.updateByConnectedWayPoint(wayPoints);
        }
    }


    /**
     * Takes the first waypoint in wayPoints order whose neighbours at direction rotated by 2 and
     * by 1 are not on this splitter's cells. If none qualifies, leftStopPoint stays null.
     */
    private void updateLeftStopPoint() {
        leftStopPoint = null;

        for (WayPoint wayPoint : wayPoints) {
            if (isWayPointValidToBeLeft(wayPoint)) {
                leftStopPoint = wayPoint;
                break;
            }
        }
    }


    private boolean isWayPointValidToBeLeft(WayPoint wayPoint) {
        WayPoint adjacentLeftWp = wayPoint.getAdjacent(Direction.rotate(direction, 2));
        if (isWpAdjacentInside(adjacentLeftWp)) return false;

        WayPoint adjacentBottomWp = wayPoint.getAdjacent(Direction.rotate(direction, 1));
        if (isWpAdjacentInside(adjacentBottomWp)) return false;

        return true;
    }


    private boolean isWpAdjacentInside(WayPoint wp) {
        // A missing waypoint or cell counts as outside; only a cell holding this very splitter
        // counts as inside.
        if (wp == null) return false;
        Cell cell = wp.getCell();
        if (cell == null) return false;
        GameObject object = cell.getObject();
        if (object == this) return true;

        return false;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        leftContainer.clear();
        rightContainer.clear();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        repeatCheckToUnload.move();

        leftContainer.move();
        rightContainer.move();
    }


    @Override
    protected void initType() {
        type = 42;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSimpleSplitter;
    }


    @Override
    public String getNameKey() {
        return "simple_splitter";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // The mineral is refused untouched if the chosen container already holds 5; otherwise it
        // goes through eatMineral and is stored.
        MineralContainer mineralContainer = getContainerByWayPoint(stopPoint);

        if (mineralContainer.isFull()) return false;

        eatMineral(mineral);
        mineralContainer.put(mineral);

        return true;
    }


    private MineralContainer getContainerByWayPoint(WayPoint stopPoint) {
        // Identity comparison, so if both stopPoint and leftStopPoint are null the mineral lands
        // in leftContainer.
        if (stopPoint == leftStopPoint) return leftContainer;
        return rightContainer;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // Output is allowed only into the cell next to the connection along direction or along
        // direction rotated by 2, which are the same two sides the managers use.
        return getConnection().getAdjacentCell(direction) == dst.getCell()
                || getConnection().getAdjacentCell(Direction.rotate(direction, 2)) == dst.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // Input is accepted from a single side only, the cell next to the connection at direction
        // rotated by 1.
        return getConnection().getAdjacentCell(Direction.rotate(direction, 1)) == src.getCell();
    }
}
