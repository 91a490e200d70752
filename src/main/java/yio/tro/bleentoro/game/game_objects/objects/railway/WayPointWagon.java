/*
 * Holds one step of a wagon's route: the rail, entry and exit directions, their angles, the
 * movement type and the point the wagon turns around. limitAngles must run after animType is set
 * and before updateRotationPoint, which reads both angles.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class WayPointWagon implements ReusableYio {

    public PointYio rotationPoint;
    public int lastDirection;
    public int nextDirection;
    public double lastAngle;
    public double nextAngle;
    public int animType;
    public static final int MOVEMENT_STRAIGHT = 0;
    public static final int MOVEMENT_CLOCKWISE = 1;
    public static final int MOVEMENT_COUNTER_CLOCKWISE = 2;
    public Railway railway;
    public SrPoint srPoint;
    /**
     * Set true by reset, false by free and the constructor; WagonDataUpdater reads it on the
     * transition point to decide whether its directions apply.
     */
    public boolean used;


    public WayPointWagon() {
        rotationPoint = new PointYio();
        animType = -1;
        railway = null;
        srPoint = null;
        used = false;
    }


    @Override
    public void reset() {
        used = true;
    }


    /**
     * Unwraps nextAngle by whole turns: clockwise keeps it within [lastAngle - 2π, lastAngle],
     * counter-clockwise within [lastAngle, lastAngle + 2π]. Example: with lastAngle 0, nextAngle
     * 3π/2 becomes -π/2 when clockwise, and nextAngle -π/2 becomes 3π/2 when counter-clockwise.
     */
    public void limitAngles() {
        switch (animType) {
            default:
            case MOVEMENT_STRAIGHT:
                break;
            case MOVEMENT_CLOCKWISE:
                while (nextAngle < lastAngle - 2 * Math.PI) nextAngle += 2 * Math.PI;
                while (nextAngle > lastAngle) nextAngle -= 2 * Math.PI;
                break;
            case MOVEMENT_COUNTER_CLOCKWISE:
                while (nextAngle < lastAngle) nextAngle += 2 * Math.PI;
                while (nextAngle > lastAngle + 2 * Math.PI) nextAngle -= 2 * Math.PI;
                break;
        }
    }


    /**
     * Starts at the rail's position, shifts by -radius along lastAngle, then by +radius along
     * nextAngle; with equal angles the two shifts use one angle with opposite distances.
     */
    public void updateRotationPoint(double wagonRotationRadius) {
        rotationPoint.setBy(railway.position);
        rotationPoint.relocateRadial(-wagonRotationRadius, lastAngle);
        rotationPoint.relocateRadial(wagonRotationRadius, nextAngle);
    }


    public void free() {
        used = false;
    }


    public void setSrPoint(SrPoint srPoint) {
        this.srPoint = srPoint;
    }


    @Override
    public String toString() {
        return "[" + Direction.getName(lastDirection) + ", " + Direction.getName(nextDirection) + "]";
    }
}
