/*
 * A building of type 6 that sits on a railway cell and moves minerals between belts and wagons
 * through two containers capped at 25. Minerals received go into the input container and pass
 * straight to a wagon when one is present. When a wagon arrives, the station first takes the
 * wagon's cargo into the output container, but only if an output exists, and then fills the wagon
 * from the input container. The output container is emptied one mineral at a time onto free output
 * way points by a repeating check driven from moveInActionMode. Both containers are cleared when
 * build mode or phase two of action mode is applied.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;

public class RailwayStation extends Building{

    public static final int CONTAINER_LIMIT = 25;
    MineralContainer inputContainer;
    MineralContainer outputContainer;
    boolean hasOutput;
    RepeatYio<RailwayStation> repeatCheckToUnload;
    OutputWayPointManager outputWayPointManager;
    Wagon wagon;
    Railway railway;


    public RailwayStation(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        wagon = null;
        outputWayPointManager = new OutputWayPointManager(this);
        inputContainer = new MineralContainer();
        inputContainer.setLimit(CONTAINER_LIMIT);
        outputContainer = new MineralContainer();
        outputContainer.setLimit(CONTAINER_LIMIT);
        // Constructed with 10, this calls checkToUnload as moveInActionMode advances it, rather
        // than trying to unload on every move.
        repeatCheckToUnload = new RepeatYio<RailwayStation>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToUnload();
            }
        };
    }


    @Override
    protected void initType() {
        type = 6;
    }


    /**
     * Places at most one mineral per call, and only when both a mineral and an empty output way
     * point are available.
     */
    void checkToUnload() {
        if (outputContainer.isEmpty()) return;
        WayPoint wayPoint = outputWayPointManager.getNextEmpty();
        if (wayPoint == null) return;
        Mineral mineral = outputContainer.take();
        if (mineral == null) return;
        objectsLayer.mineralsManager.placeMineral(mineral, wayPoint);
    }


    /**
     * Rebuilds the output way points from the connected railway's way points. This runs in phase
     * two, so that updateHasOutput in phase three reads a current result.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        clearContainers();
        if (railway == null) return;
        outputWayPointManager.updateByConnectedWayPoint(railway.getWayPoints());
    }


    private void clearContainers() {
        inputContainer.clear();
        outputContainer.clear();
    }


    @Override
    public void onApplyActionModePhaseThree() {
        super.onApplyActionModePhaseThree();
        updateHasOutput();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        clearContainers();
    }


    private void updateHasOutput() {
        hasOutput = outputWayPointManager.hasOutput();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        repeatCheckToUnload.move();
        inputContainer.move();
        outputContainer.move();
    }


    @Override
    public String getNameKey() {
        return "railway_station";
    }


    /**
     * Returning false when the input container is full refuses the mineral and leaves it with the
     * sender.
     */
    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint wayPoint) {
        if (inputContainer.isFull()) return false;
        eatMineral(mineral);
        inputContainer.put(mineral, -1);
        if (hasWagon()) unloadToWagon();
        return true;
    }


    /**
     * Loading from the wagon comes first so that the space it frees in the wagon can then be
     * filled from the input container. triggerStuckMinerals runs last, after both transfers have
     * changed the space in the containers.
     */
    public void onWagonArrived() {
        wagon.onArrivedToStation();
        loadFromWagon();
        unloadToWagon();
        triggerStuckMinerals();
    }


    private void unloadToWagon() {
        while (!inputContainer.isEmpty() && !wagon.mineralContainer.isFull()) {
            Mineral m = inputContainer.take();
            wagon.mineralContainer.put(m, -1);
        }
    }


    private void loadFromWagon() {
        if (!hasOutput) return;
        while(!outputContainer.isFull() && !wagon.mineralContainer.isEmpty()) {
            Mineral mineral = wagon.mineralContainer.take();
            outputContainer.put(mineral, -1);
        }
    }


    private boolean hasWagon() {
        return wagon != null;
    }


    @Override
    public boolean onClickedInActionMode() {
        System.out.println();
        System.out.println("RailwayStation.select");
        System.out.println("inputContainer = " + inputContainer);
        System.out.println("outputContainer = " + outputContainer);
        return super.onClickedInActionMode();
    }


    /**
     * Only a change from no wagon to some wagon counts as an arrival; setting a wagon again, or
     * setting null, runs nothing.
     */
    public void setWagon(Wagon wagon) {
        boolean itWasArrival = (this.wagon == null && wagon != null);
        this.wagon = wagon;

        if (itWasArrival) {
            onWagonArrived();
        }
    }


    /**
     * Unlike the base path, the station takes no cells of its own: it registers with the railway
     * on its connection cell and takes that cell's position. The cast expects a railway on that
     * cell, which isInValidPlace checks.
     */
    @Override
    public void connectToCellField() {
        Cell connectionCell = getConnection();
        connectedCells.clear();
        Railway railway = (Railway) connectionCell.getObject();
        railway.setRailwayStation(this);
        setRailway(railway);
        objectsLayer.addBuildingToArrays(this);
        setPosition(connectionCell);
        updateAngleByRailway();
    }


    public boolean isRailwayValid() {
        return railway.viewType == 0;
    }


    @Override
    public void onRelocatedDuringConstruction() {
        updateAngleByRailway();
    }


    /**
     * Points the station at the direction nearest the railway's angle, turned by one step, and
     * takes its angle from the railway through setAngleLimited.
     */
    public void updateAngleByRailway() {
        Cell connectionCell = getConnection();
        if (connectionCell.hasObject()) {
            GameObject gameObject = connectionCell.getObject();
            if (gameObject instanceof Railway) {
                Railway railway = (Railway) gameObject;
                setDirection(Direction.rotate(Direction.getNearestDirection(railway.getAngle()), 1));
                setAngleLimited(railway.getAngleForBuildingWagon());
            }
        }
    }


    /**
     * Shifts the angle by multiples of pi until it lies within pi/2 of the current angle, so the
     * station never turns by more than a quarter turn. For example, a current angle of 0 and a
     * target of 3pi/4 give -pi/4.
     */
    public void setAngleLimited(double angle) {
        while(angle < this.angle - Math.PI / 2) angle += Math.PI;
        while(angle > this.angle + Math.PI / 2) angle -= Math.PI;
        setAngle(angle);
    }


    /**
     * Valid only when the connection cell holds a railway whose viewType is 0.
     */
    @Override
    public boolean isInValidPlace() {
        boolean result = false;
        Cell connectionCell = getConnection();
        if (connectionCell.hasObject()) {
            GameObject gameObject = connectionCell.getObject();
            if (gameObject instanceof Railway) {
                Railway railway = (Railway) gameObject;
                if (railway.viewType == 0) result = true;
            }
        }
        return result;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public void onThisDisconnected() {
        super.onThisDisconnected();
        objectsLayer.railwayModel.onStationDisconnected(this);
    }


    public void setRailway(Railway railway) {
        this.railway = railway;
    }


    @Override
    public double getPowerUsage() {
        return 3;
    }


    /**
     * Ignores the given cell and judges the station's own connection cell instead.
     */
    @Override
    public boolean isCellValid(Cell cell) {
        return isInValidPlace();
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderRailwayStation;
    }
}
