package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

/**
 * A wagon standing on its home railway in build mode and shuttling between the two ends of its
 * route in action mode (driven by AiWagon). It owns the railway it is on, which reserves that
 * railway against other wagons and tells a station there that the wagon has arrived.
 * <p>
 * Each step moves the wagon from the centre of currentRail to the centre of the next railway.
 * A way point describes the move through one railway from its entry edge to its exit edge, so
 * the first half of a step plays the second half of lastWayPoint and the second half plays the
 * first half of currentWayPoint. The wagon occupies no cell itself, so connectedCells is empty
 * once it is placed and getConnection gives the cell of its home railway.
 */
public class Wagon extends GameObject {

    public static final int CONTAINER_LIMIT = RailwayStation.CONTAINER_LIMIT;
    public static final double MOVE_SPEED = 0.5; // one railway per 10 moves
    public RailwayModel railwayModel;
    public AiWagon aiWagon;
    public Railway homeRailway;
    public Railway currentRail;
    Railway previousRail; // still owned while the wagon leaves it
    public ArrayList<WayPointWagon> currentWay;
    WayPointWagon currentWayPoint;
    public WayPointWagon lastWayPoint;
    WayPointWagon idleWayPoint;
    WayPointWagon transitionWayPoint;
    boolean transitionPending;
    ObjectPoolYio<WayPointWagon> poolWayPoints;
    WagonDataUpdater dataUpdater;
    public FactorYio moveFactor;
    public MineralContainer mineralContainer;
    public RailRoute route;
    public ExclamationMark exclamationMark;
    public double rotationRadius;
    boolean softAngleMode;


    public Wagon(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        railwayModel = objectsLayer.railwayModel;
        aiWagon = new AiWagon(this);
        homeRailway = null;
        currentRail = null;
        previousRail = null;
        currentWay = new ArrayList<>();
        idleWayPoint = new WayPointWagon();
        currentWayPoint = idleWayPoint;
        lastWayPoint = null;
        transitionWayPoint = null;
        transitionPending = false;
        dataUpdater = new WagonDataUpdater(this);
        moveFactor = new FactorYio();
        moveFactor.setValues(1, 0);
        mineralContainer = new MineralContainer();
        mineralContainer.setLimit(CONTAINER_LIMIT);
        route = new RailRoute(this);
        exclamationMark = new ExclamationMark(this);
        rotationRadius = 0;
        softAngleMode = false;
        initPool();
    }


    private void initPool() {
        poolWayPoints = new ObjectPoolYio<WayPointWagon>() {
            @Override
            public WayPointWagon makeNewObject() {
                return new WayPointWagon();
            }
        };
    }


    @Override
    public boolean isActionModeListener() {
        return true;
    }


    /**
     * Used for a wagon being placed too: the wagon is drawn over the cell, turned along the
     * railway there.
     */
    @Override
    public void setConnection(Cell cell) {
        super.setConnection(cell);
        if (cell == null) return;
        position.set(cell.getPosition().x + cell.getSize() / 2, cell.getPosition().y + cell.getSize() / 2);
        viewPosition.setBy(position);
        if (cell.getObject() instanceof Railway) {
            setAngle(((Railway) cell.getObject()).getAngleForBuildingWagon());
            forceViewAngleToRealAngle();
        }
    }


    @Override
    public Cell getConnection() {
        if (homeRailway != null) return homeRailway.getConnection();
        return super.getConnection();
    }


    /**
     * Called after setConnection: the railway on that cell becomes the home railway.
     */
    public void onFinishedBuilding() {
        Cell cell = connectedCells.isEmpty() ? getConnection() : connectedCells.get(0);
        setHomeRailway((Railway) cell.getObject());
        checkToFindAutomaticRoute();
    }


    public void setHomeRailway(Railway homeRailway) {
        this.homeRailway = homeRailway;
        if (homeRailway == null) return;
        placeOnHomeRailway();
    }


    /**
     * Puts the wagon back on its home railway, idle and empty.
     */
    private void placeOnHomeRailway() {
        clearWay();
        releaseRail(previousRail);
        previousRail = null;
        if (currentRail != homeRailway) releaseRail(currentRail);
        currentRail = homeRailway;
        connectedCells.clear();
        currentRail.setOwner(this);

        rotationRadius = objectsLayer.getCellField().cellSize / 2f;
        // half-extents, like a railway's, so the selection is drawn around one cell
        viewWidth = (float) rotationRadius;
        viewHeight = viewWidth;
        position.setBy(homeRailway.position);
        viewPosition.setBy(position);
        setAngle(homeRailway.getAngleForBuildingWagon());
        forceViewAngleToRealAngle();
        softAngleMode = false;
        moveFactor.setValues(1, 0);
        moveFactor.stop();

        idleWayPoint.free();
        idleWayPoint.railway = homeRailway;
        currentWayPoint = idleWayPoint;
        mineralContainer.clear();
        resetAi();
    }


    private void resetAi() {
        aiWagon.clear();
        aiWagon.bypassMode = false;
        aiWagon.currentStationCountDown = AiWagon.STATION_STAY_DELAY;
    }


    private void clearWay() {
        for (WayPointWagon wayPointWagon : currentWay) {
            recycle(wayPointWagon);
        }
        currentWay.clear();
        recycle(currentWayPoint);
        recycle(lastWayPoint);
        currentWayPoint = idleWayPoint;
        lastWayPoint = null;
        transitionPending = false;
    }


    /**
     * Gives a way point back to the pool unless it is the idle point or the updater's transition
     * point, which are not pooled.
     */
    private void recycle(WayPointWagon wayPointWagon) {
        if (wayPointWagon == null) return;
        if (wayPointWagon == idleWayPoint || wayPointWagon == transitionWayPoint) return;
        wayPointWagon.free();
        poolWayPoints.addWithCheck(wayPointWagon);
    }


    @Override
    public void onApplyActionModePhaseOne() {
        if (homeRailway == null) return;
        checkToFindAutomaticRoute();
        resetAi();
        // A station built under the wagon after it was placed learns about the wagon here.
        currentRail.setOwner(this);
    }


    /**
     * Also called by RailwayModel, so it must be safe to run twice.
     */
    @Override
    public void onApplyBuildMode() {
        if (homeRailway == null) return;
        placeOnHomeRailway();
    }


    public void checkToFindAutomaticRoute() {
        if (route.isValid()) return;
        railwayModel.automaticRouteFinder.findRouteForWagon(this);
    }


    public void goTo(Railway destination) {
        if (destination == null || currentRail == null) return;
        if (destination == currentRail) return;
        convertIntoCurrentWay(railwayModel.railPathFinder.findWay(currentRail, destination));
    }


    /**
     * The path finder lists the railways from the one next to the start up to the end (it puts
     * each one at the front with Yio.addByIterator while walking back from the end), without the
     * start, so they are taken in that order.
     */
    public void convertIntoCurrentWay(ArrayList<Railway> way) {
        for (WayPointWagon wayPointWagon : currentWay) {
            recycle(wayPointWagon);
        }
        currentWay.clear();
        recycle(lastWayPoint);
        lastWayPoint = null;
        transitionPending = false;

        for (int i = 0; i < way.size(); i++) {
            WayPointWagon wayPointWagon = poolWayPoints.getNext();
            wayPointWagon.reset(); // marks it as used, also when it is new
            wayPointWagon.railway = way.get(i);
            wayPointWagon.srPoint = null;
            currentWay.add(wayPointWagon);
        }
        if (currentWay.size() == 0) return;

        dataUpdater.updateWayData();
        transitionWayPoint = lastWayPoint;
        transitionPending = true;
    }


    public void setCurrentWayPoint(WayPointWagon wayPointWagon) {
        if (transitionPending) {
            // lastWayPoint already holds the transition point made for this way
            transitionPending = false;
            recycle(currentWayPoint);
        } else {
            recycle(lastWayPoint);
            lastWayPoint = currentWayPoint;
        }
        currentWayPoint = wayPointWagon;
    }


    public void setCurrentRail(Railway railway) {
        if (railway == currentRail) return;
        releaseRail(previousRail);
        previousRail = currentRail;
        currentRail = railway;
        currentRail.setOwner(this);
    }


    private void releaseRail(Railway railway) {
        if (railway == null) return;
        if (railway.owner != this) return;
        railway.resetOwner();
    }


    public void beginMoving() {
        moveFactor.setValues(0, 0);
        moveFactor.appear(0, MOVE_SPEED);
    }


    @Override
    public void moveInActionMode() {
        if (homeRailway == null) return;
        aiWagon.move();
        mineralContainer.move();
        if (moveFactor.move()) {
            updatePosition();
            if (moveFactor.get() >= 1) onStepFinished();
        }
    }


    private void onStepFinished() {
        releaseRail(previousRail);
        previousRail = null;
    }


    @Override
    public void move() {
        super.move();
        exclamationMark.move();
    }


    public void updatePosition() {
        double f = moveFactor.get();
        if (f < 0.5 && lastWayPoint != null) {
            applyWayPoint(lastWayPoint, 0.5 + f);
        } else {
            applyWayPoint(currentWayPoint, Math.max(0, f - 0.5));
        }
    }


    /**
     * t runs from 0 at the entry edge of the way point's railway to 1 at its exit edge. Turns go
     * along a quarter circle around the way point's rotation point.
     */
    private void applyWayPoint(WayPointWagon wayPoint, double t) {
        double heading;
        switch (wayPoint.animType) {
            case WayPointWagon.MOVEMENT_CLOCKWISE:
                heading = wayPoint.lastAngle + t * (wayPoint.nextAngle - wayPoint.lastAngle);
                position.setBy(wayPoint.rotationPoint);
                position.relocateRadial(rotationRadius, heading + Math.PI / 2);
                break;
            case WayPointWagon.MOVEMENT_COUNTER_CLOCKWISE:
                heading = wayPoint.lastAngle + t * (wayPoint.nextAngle - wayPoint.lastAngle);
                position.setBy(wayPoint.rotationPoint);
                position.relocateRadial(rotationRadius, heading - Math.PI / 2);
                break;
            default:
                heading = wayPoint.lastAngle;
                position.setBy(wayPoint.railway.position);
                position.relocateRadial((2 * t - 1) * rotationRadius, heading);
                break;
        }
        updateAngle(heading);
    }


    /**
     * In soft angle mode the view angle eases towards the angle (see GameObject.move) instead of
     * jumping, which hides sudden turns when the wagon changes its way.
     */
    private void updateAngle(double heading) {
        setAngle(heading);
        if (!softAngleMode) {
            forceViewAngleToRealAngle();
            return;
        }
        if (Math.abs(angle - viewAngle) < 0.01) {
            softAngleMode = false;
        }
    }


    public void enableSoftAngleMode() {
        softAngleMode = true;
    }


    public boolean isMoving() {
        return moveFactor.get() < 1 || currentWay.size() > 0;
    }


    public boolean isAtStation() {
        if (currentRail == null) return false;
        if (moveFactor.get() < 1) return false;
        return currentRail.hasRailwayStation();
    }


    public void onArrivedToStation() {
        aiWagon.onArrivedToStation();
    }


    public boolean isCompletelyStuck() {
        return aiWagon.stuckManager.isCompletelyStuck();
    }


    public void onCompletelyStuck() {
        exclamationMark.appear();
    }


    public void onRailwayStationRemoved(RailwayStation railwayStation) {
        route.onRailwayStationRemoved(railwayStation);
    }


    /**
     * The way point being played right now, or null when the wagon has not moved yet.
     */
    public WayPointWagon getAnimWayPoint() {
        if (moveFactor.get() < 0.5 && lastWayPoint != null) return lastWayPoint;
        if (!currentWayPoint.used) return null;
        return currentWayPoint;
    }


    /**
     * The way point through which the wagon came onto currentRail. It is not marked as used when
     * the wagon has not moved since it was placed.
     */
    public WayPointWagon getTransitionAnimInfoPoint() {
        return currentWayPoint;
    }


    public WayPointWagon getCurrentWayPoint() {
        return currentWayPoint;
    }


    public ArrayList<WayPointWagon> getCurrentWay() {
        return currentWay;
    }


    public RailRoute getRoute() {
        return route;
    }


    public static boolean isRailwayValidForSpawnPlace(Railway railway) {
        if (railway == null) return false;
        if (railway.linkedObjects.size() == 0) return false;
        return railway.viewType == Railway.VIEW_TYPE_STRAIGHT;
    }


    @Override
    public boolean select() {
        if (!modifiable && objectsLayer.gameController.gameMode != GameMode.modeEditor) {
            indicateUnmodifiable();
            return false;
        }
        objectsLayer.selectObject(this);
        return true;
    }


    @Override
    protected void indicateUnmodifiable() {
        objectsLayer.indicatorsManager.showUnmodifiable(getConnection());
    }


    @Override
    public boolean canBeRelocated() {
        return true;
    }


    @Override
    public void onThisDisconnected() {
        releaseRail(previousRail);
        releaseRail(currentRail);
        clearWay();
    }


    @Override
    public String getNameKey() {
        return "wagon";
    }


    @Override
    public String getDescriptionKey() {
        return "desc_wagon";
    }


    /**
     * Wagons are copied together with their railway (GameClipboardManager), not on their own.
     */
    @Override
    public GameObject createCopy(Cell cell) {
        return null;
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {

    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("home_railway", homeRailway != null ? homeRailway.getId() : -1);
        node.addChild("route_one", route.getOneId());
        node.addChild("route_two", route.getTwoId());
    }


    public void printDebugInfo() {
        System.out.println("homeRailway = " + homeRailway);
        System.out.println("currentRail = " + currentRail);
        System.out.println("route = " + route.getOneId() + " -> " + route.getTwoId());
        System.out.println("currentWay = " + currentWay);
        System.out.println("currentWayPoint = " + currentWayPoint);
        System.out.println("moveFactor = " + moveFactor);
        System.out.println("minerals = " + mineralContainer.getTmcWrappers().size());
        System.out.println("atStation = " + isAtStation() + ", completelyStuck = " + isCompletelyStuck());
        System.out.println("lastSrLink = " + aiWagon.lastSrLink);
    }


    @Override
    public String toString() {
        return "[Wagon " + currentRail + "]";
    }
}
