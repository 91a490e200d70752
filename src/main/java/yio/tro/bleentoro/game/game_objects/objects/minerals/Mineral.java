/*
 * Moves a pooled mineral along a chain of waypoints, one step at a time. While moving, it borrows
 * the minerals manager's shared movement factor. It interpolates between the waypoint it left
 * (lastWayPoint) and the one it has claimed (currentWayPoint). When the factor reaches 1 it
 * settles on the target and, in the same move call, either claims the next free waypoint or stops.
 * moveSignal hands the mineral to the manager's buffer when the target can receive it, after which
 * move does nothing. Waypoints are told when the mineral links, leaves or is disconnected, so
 * minerals queued behind can advance.
 */
package yio.tro.bleentoro.game.game_objects.objects.minerals;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.menu.LanguagesManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class Mineral extends GameObject implements ReusableYio {


    public int type;
    WayPoint lastWayPoint;
    WayPoint currentWayPoint;
    public boolean go;
    /**
     * While true, both move and moveSignal return at once, so the mineral keeps its waypoints and
     * its position.
     */
    private boolean inBuffer;
    public boolean isFactorMoving;
    /**
     * Not owned: it points at the manager's shared factor while moving and is null otherwise, so
     * every read is guarded by isFactorMoving.
     */
    FactorYio moveFactor;


    public Mineral(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        moveFactor = null;
        // 0.7% of the screen width.
        defaultSize = 0.007f * GraphicsYio.width;
    }


    @Override
    public void reset() {
        type = -1;
        lastWayPoint = null;
        currentWayPoint = null;
        inBuffer = false;
        setFactorMoving(false);
        letsGo();
        viewWidth = defaultSize;
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject object) {

    }


    /**
     * Releases both waypoints it may hold; only the one behind it notifies its predecessors, since
     * that is the point now freed for them.
     */
    @Override
    public void onThisDisconnected() {
        if (lastWayPoint != null) {
            lastWayPoint.onMineralRemoval(this);
            notifyPreviousObjectsAboutFreePoint();
        }
        if (currentWayPoint != null) {
            currentWayPoint.onMineralRemoval(this);
        }
    }


    @Override
    public String getNameKey() {
        return "mineral";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public GameObject createCopy(Cell newCell) {
        return null;
    }


    public void setLastWayPoint(WayPoint wayPoint) {
        this.lastWayPoint = wayPoint;
        lastWayPoint.setLinkedMineral(this);
    }


    public void moveSignal() {
        if (inBuffer || !go) return;
        checkToSendSignal();
    }


    @Override
    public void move() {
        // Order matters: the position is interpolated first, then a finished step is settled, then
        // the next step is sought, so a mineral can arrive and depart within one call.
        if (inBuffer) return;

        updatePosition();

        checkIfCurrentWayPointReached();

        checkToFindNextWayPoint();
    }


    private void checkIfCurrentWayPointReached() {
        if (!isFactorMoving) return;
        // Exact comparison: arrival is detected only when the shared factor is precisely 1.
        if (moveFactor.get() != 1) return;
        if (currentWayPoint == null) return;
        onReachedCurrentWayPoint();
    }


    private void onReachedCurrentWayPoint() {
        if (!inBuffer) {
            stepToNextSection();
        }
        setFactorMoving(false);
    }


    private void stepToNextSection() {
        lastWayPoint = currentWayPoint;
        currentWayPoint = null;
    }


    private boolean isWayPointGoodForSignal(WayPoint wayPoint) {
        if (wayPoint == null) return false;

        GameObject owner = wayPoint.getOwner();

        if (owner == null) return false;

        if (!(owner instanceof MineralParsingObject)) return false;

        MineralParsingObject mineralParsingObject = (MineralParsingObject) owner;

        return mineralParsingObject.canReceiveMineral();
    }


    /**
     * Example: at factor 1, with currentWayPoint owned by a MineralParsingObject whose
     * canReceiveMineral returns true, the mineral is added to the manager's buffer; any other
     * owner, or none, leaves it on its path.
     */
    private void checkToSendSignal() {
        if (!isFactorMoving) return;
        if (moveFactor.get() != 1) return;

        if (isWayPointGoodForSignal(currentWayPoint)) {
            objectsLayer.mineralsManager.addToBuffer(this);
        }
    }


    /**
     * With no target the mineral sits on lastWayPoint, which must be set through setLastWayPoint
     * before the first move; moving from (0,0) to (10,4) at factor 0.5 places it at (5,2).
     */
    private void updatePosition() {
        if (currentWayPoint == null) {
            position.setBy(lastWayPoint.getPosition());
        } else {
            if (isFactorMoving) {
                position.x = lastWayPoint.position.x + moveFactor.get() * (currentWayPoint.position.x - lastWayPoint.position.x);
                position.y = lastWayPoint.position.y + moveFactor.get() * (currentWayPoint.position.y - lastWayPoint.position.y);
            }
        }
    }


    /**
     * Once stop has cleared go, this search is not retried until letsGo or startMoving is called.
     */
    private void checkToFindNextWayPoint() {
        if (go && currentWayPoint == null) { // mineral has just reached next point
            if (lastWayPoint != null) {
                final WayPoint nextWayPoint = lastWayPoint.getNextWayPoint();

                // The old point's link is dropped before the new one is set, and startMoving then
                // notifies the old point's predecessors.
                if (nextWayPoint != null && nextWayPoint.isEmpty()) { // another point exists and it is free
                    currentWayPoint = nextWayPoint;
                    lastWayPoint.resetLinkedMineral();
                    currentWayPoint.setLinkedMineral(this);
                    startMoving();
                } else { // there is no point, or it is busy
                    stop();
                }
            }
        }
    }


    public void startMoving() {
        setFactorMoving(true);
        notifyPreviousObjectsAboutFreePoint();
        letsGo();
    }


    /**
     * Requires lastWayPoint to be non-null.
     */
    private void notifyPreviousObjectsAboutFreePoint() {
        for (WayPoint previousWP : lastWayPoint.getPreviousWayPoints()) {
            previousWP.onNextWayPointBecameFree();
        }
    }


    public void setFactorMoving(boolean factorMoving) {
        isFactorMoving = factorMoving;

        if (isFactorMoving) {
            // Every moving mineral reads this same factor, so all of them advance in lockstep.
            moveFactor = objectsLayer.mineralsManager.movementManager.currentFactor;
        } else {
            moveFactor = null;
        }
    }


    public void setType(int type) {
        this.type = type;
    }


    public static String getName(int type) {
        LanguagesManager languagesManager = LanguagesManager.getInstance();
        String nameKey = MineralType.getNameKey(type);
        return languagesManager.getString(nameKey);
    }


    public void setInBuffer(boolean inBuffer) {
        this.inBuffer = inBuffer;
    }


    public void letsGo() {
        go = true;
    }


    public void stop() {
        go = false;
    }


    /**
     * Linear scan over MineralType.fakeLiquids, which createArray must have filled first;
     * isNormalMineral depends on it the same way.
     */
    public boolean isFakeLiquid() {
        boolean f = false;

        for (int value : MineralType.fakeLiquids) {
            if (type == value) {
                f = true;
                break;
            }
        }

        return f;
    }


    public boolean isNormalMineral() {
        boolean f = false;

        for (int value : MineralType.normalMinerals) {
            if (type == value) {
                f = true;
                break;
            }
        }

        return f;
    }


    public WayPoint getCurrentWayPoint() {
        return currentWayPoint;
    }


    public WayPoint getLastWayPoint() {
        return lastWayPoint;
    }


    @Override
    public String toString() {
        String nameKey = MineralType.getNameKey(type);
        return "[" + getUniqueCode() + ": " + nameKey + "]";
    }
}
