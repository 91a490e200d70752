/*
 * Produces minerals of the resource found under the rig's connection cell and places them on its
 * output waypoints; it never accepts minerals. A repeat timer with period 100 calls produce.
 * produce does nothing unless a resource type is known and at least one waypoint is connected;
 * otherwise it places one new mineral on the next free output. The resource type is re-read from
 * the connection cell when the rig connects or disconnects, when that cell's resource changes, and
 * when action mode starts.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;

public class DrillingRig extends Building {

    /**
     * A value of -1 means no resource. It is also the value while the rig has no connection cell.
     */
    public int resourceType;
    OutputWayPointManager outputWayPointManager;
    RepeatYio<DrillingRig> repeatProduce;

    public DrillingRig(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        resourceType = -1;
        outputWayPointManager = new OutputWayPointManager(this);
        initRepeats();
    }


    private void initRepeats() {
        repeatProduce = new RepeatYio<DrillingRig>(this, 100) {
            @Override
            public void performAction() {
                parent.produce();
            }
        };
    }


    private boolean canSpawnMineral() {
        if (resourceType == -1) return false;
        for (WayPoint wayPoint : wayPoints) {
            if (wayPoint.isConnected()) {
                return true;
            }
        }
        return false;
    }


    private void produce() {
        if (!canSpawnMineral()) return;
        WayPoint wp = outputWayPointManager.getNextEmpty();
        // When every output waypoint is blocked, this cycle's mineral is not produced at all, and
        // nothing is queued.
        if (wp == null) return;
        Mineral mineral = objectsLayer.objectFactory.makeMineral(resourceType);
        objectsLayer.mineralsManager.placeMineral(mineral, wp);
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        repeatProduce.move();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // Resetting the countdown on each action-mode start keeps the previous run's remaining
        // countdown from carrying over.
        repeatProduce.setCountDown(0);
        updateResourceType();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Outputs are rebuilt from the waypoints connected at this point, while phase one only
        // refreshed the resource type.
        outputWayPointManager.updateByConnectedWayPoint(wayPoints);
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects();
    }


    /**
     * A belt on any side takes priority over other buildings, and among equals the lowest side
     * index wins. Facing rotate(i, 1) puts the output side checked by isMineralOutputAllowed,
     * rotate(direction, -1), on side i. For example, a belt on side 2 gives direction 3, with
     * output toward side 2.
     */
    private void adjustAngleByNearbyObjects() {
        for (int i = 0; i < 4; i++) {
            GameObject object = getAdjacent(i);
            if (object == null) continue;
            if (object instanceof Belt) {
                if (direction != Direction.rotate(i, 1)) {
                    setDirection(Direction.rotate(i, 1));
                }
                return;
            }
        }
        for (int i = 0; i < 4; i++) {
            GameObject object = getAdjacent(i);
            if (object == null) continue;
            if (object instanceof Building) {
                if (direction != Direction.rotate(i, 1)) {
                    setDirection(Direction.rotate(i, 1));
                }
                return;
            }
        }
    }


    @Override
    protected void initType() {
        type = BuildingType.DRILLING_RIG;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderDrillingRig;
    }


    @Override
    public String getNameKey() {
        return "drilling_rig";
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();
        updateResourceType();
    }


    @Override
    public boolean canReceiveMineral() {
        return false;
    }


    @Override
    public void onThisDisconnected() {
        updateResourceType();
    }


    @Override
    public void onConnectionChangedResourceType() {
        updateResourceType();
    }


    private void updateResourceType() {
        resourceType = -1;
        Cell connection = getConnection();
        if (connection != null) {
            resourceType = connection.resourceType;
        }
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        Cell drillingRigCell = getConnection();
        // This needs a connection cell. Output is allowed only into the single cell beside it at
        // rotate(direction, -1).
        return drillingRigCell.getAdjacentCell(Direction.rotate(direction, -1)) == dst.getCell();
    }

}
