/*
 * One packet of liquid travelling along the way point graph that PipeConnectionSystem builds. The
 * impulse is placed with setWayPoint and then advanced by move(). Each step either moves to the
 * next way point and notifies the object in the new cell, or, when there is no next point, reports
 * a splash to the pollution manager and the scenario event controller and then kills the impulse.
 * lastWayPoint is kept so the splash direction can be taken from the final step.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeUnion;
import yio.tro.bleentoro.game.game_objects.objects.pollution.PollutionManager;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class LiquidImpulse implements ReusableYio {

    PipeManager pipeManager;
    public ImpulseWayPoint wayPoint;
    public ImpulseWayPoint lastWayPoint;
    public boolean alive;
    public Liquid liquid;
    public boolean visible;


    public LiquidImpulse(PipeManager pipeManager) {
        this.pipeManager = pipeManager;
    }


    /**
     * Each reuse gets a fresh Liquid instead of clearing the old one, and the impulse comes back
     * alive and visible.
     */
    @Override
    public void reset() {
        wayPoint = null;
        lastWayPoint = null;
        liquid = new Liquid();
        alive = true;
        visible = true;
    }


    /**
     * Dead impulses and impulses not yet placed are skipped. After kill() the impulse stays dead
     * until reset.
     */
    void move() {
        if (!alive) return;
        if (wayPoint == null) return;

        ImpulseWayPoint nextPoint = getNextWayPoint();
        if (nextPoint == null) {
            // The splash is reported before kill(), while wayPoint and lastWayPoint still refer to
            // the last two cells.
            onReachedEndOfTube();
            kill();
        } else {
            lastWayPoint = wayPoint;
            wayPoint = nextPoint;
            GameObject gameObject = wayPoint.cell.getObject();
            if (gameObject instanceof LiquidParsingObject) {
                LiquidParsingObject lpo = (LiquidParsingObject) gameObject;
                lpo.onImpulseReceived(this);
            }
        }
    }


    /**
     * The splash direction starts as the step from the previous cell into the current one. It is
     * then overridden in order by three checks: a directing object's last asked direction when it
     * is not -1, a Pipe's own output direction, and a PipeUnion's last asked direction when it is
     * not -1. A later check wins over an earlier one.
     */
    private void onReachedEndOfTube() {
        ObjectsLayer objectsLayer = pipeManager.objectsLayer;
        PollutionManager pollutionManager = objectsLayer.pollutionManager;
        GameObject gameObject = wayPoint.cell.getObject();
        int splashDirection = lastWayPoint.cell.directionTo(wayPoint.cell);
        if (gameObject instanceof LiquidParsingObject) {
            LiquidParsingObject lpo = (LiquidParsingObject) gameObject;
            if (lpo.tellsWhereToGo()) {
                int direction = lpo.getLastAskedDirection();
                if (direction != -1) {
                    splashDirection = direction;
                }
            }
        }
        if (gameObject instanceof Pipe) {
            splashDirection = gameObject.direction;
        }
        if (gameObject instanceof PipeUnion) {
            int direction = ((PipeUnion) gameObject).getLastAskedDirection();
            if (direction != -1) {
                splashDirection = direction;
            }
        }
        pollutionManager.onLiquidImpulseReachedEndOfTube(this, splashDirection);

        Scenario.getInstance().eventController.onLiquidSplashed();
    }


    /**
     * The cell's object is cast without a check, so every way point's cell must hold a
     * LiquidParsingObject. A directing object picks the next point itself, and a null answer ends
     * the tube. Otherwise the first link is taken, so at a fork a non-directing object always
     * sends impulses down the link that was added first.
     */
    private ImpulseWayPoint getNextWayPoint() {
        if (!wayPoint.hasNext) {
            return null;
        }

        LiquidParsingObject lpo = (LiquidParsingObject) wayPoint.cell.getObject();
        if (lpo.tellsWhereToGo()) {
            return lpo.askWhereToGo(this);
        }

        return wayPoint.nextPoints.iterator().next();
    }


    private void printDebugMoveInfo(ImpulseWayPoint nextPoint) {
        GameObject go2 = null;
        if (nextPoint != null) {
            go2 = nextPoint.cell.getObject();
        }
        System.out.println(wayPoint.cell.getObject() + " -> " + go2);
    }


    public void kill() {
        alive = false;
        pipeManager.onImpulseKilled(this);
    }


    public void setWayPoint(ImpulseWayPoint wayPoint) {
        this.wayPoint = wayPoint;
        lastWayPoint = null;

        GameObject gameObject = wayPoint.cell.getObject();

        if (gameObject instanceof LiquidParsingObject) {
            LiquidParsingObject lpo = (LiquidParsingObject) gameObject;
            lpo.onImpulseReceived(this);
        }
    }


    public void setWayPoint(ImpulseWayPoint wayPoint, ImpulseWayPoint lastWayPoint) {
        this.wayPoint = wayPoint;
        this.lastWayPoint = lastWayPoint;

        GameObject gameObject = wayPoint.cell.getObject();

        if (gameObject instanceof LiquidParsingObject) {
            LiquidParsingObject lpo = (LiquidParsingObject) gameObject;
            lpo.onImpulseReceived(this);
        }
    }


    public boolean isVisible() {
        return visible;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    /**
     * Object.toString() gives the class name, an '@' and a hash. The part kept starts at the '@'
     * and includes it.
     */
    protected String getUniqueCode() {
        String rawCode = super.toString();
        return rawCode.substring(rawCode.indexOf("@"));
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": " + getClass().getSimpleName() + "]";
    }
}
