/*
 * Animates one number between 0 and 1 for UI effects, with all of its state held in public fields.
 * appear and destroy set the direction and speed, pick one of two shared behavior instances and
 * let it prime dy and gravity. Each later move call hands one step to that behavior, then snaps
 * the value to the end it reached and stops. Callers are expected to call move once per frame
 * until it returns false.
 */
package yio.tro.bleentoro.stuff.factor_yio;

/**
 * A value in [0, 1] animated towards 1 by appear() and towards 0 by destroy(). The first argument
 * of appear/destroy picks the move behavior (see getMoveBehaviorByIndex), the second is the speed.
 */
public class FactorYio {

    /**
     * These behavior instances are static and shared by every factor, so a behavior must keep no
     * per-factor state of its own.
     */
    private static final MoveBehavior behaviorSimple = new MoveBehaviorSimple();
    private static final MoveBehavior behaviorApproach = new MoveBehaviorApproach();

    public double value;
    public double dy, gravity;
    public double speedMultiplier;
    public boolean inAppearState;
    public boolean needsToMove;
    MoveBehavior moveBehavior;


    public FactorYio() {
        // reset runs after the behavior is set, so a new factor rests at 0 and move does nothing
        // until appear or destroy is called.
        moveBehavior = behaviorApproach;
        reset();
    }


    /**
     * 0 and 1 are linear (used for belt animation and timers), the others ease in.
     */
    public static MoveBehavior getMoveBehaviorByIndex(int index) {
        // For example, type 1 gives the linear behavior, while 3 or -1 falls to the default.
        switch (index) {
            case 0:
            case 1:
                return behaviorSimple;
            default:
                return behaviorApproach;
        }
    }


    /**
     * Returns true if the value was moving this call.
     */
    public boolean move() {
        if (!needsToMove) return false;

        moveBehavior.move(this);

        // The value may pass its end within one step. For example, 1.03 while appearing is snapped
        // to exactly 1. This call still returns true, and later calls return false.
        if (inAppearState && value >= 1) {
            value = 1;
            needsToMove = false;
        } else if (!inAppearState && value <= 0) {
            value = 0;
            needsToMove = false;
        }

        return true;
    }


    public void appear(int type, double speed) {
        moveBehavior = getMoveBehaviorByIndex(type);
        inAppearState = true;
        needsToMove = true;
        speedMultiplier = speed;
        // The behavior hook runs after the fields are set, so it can read speedMultiplier and
        // overwrite dy and gravity.
        moveBehavior.onAppear(this);
    }


    public void destroy(int type, double speed) {
        moveBehavior = getMoveBehaviorByIndex(type);
        inAppearState = false;
        needsToMove = true;
        speedMultiplier = speed;
        moveBehavior.onDestroy(this);
    }


    /**
     * needsToMove is left unchanged, so a factor at rest stays put until appear or destroy is
     * called.
     */
    public void setValues(double value, double dy) {
        this.value = value;
        this.dy = dy;
    }


    /**
     * value and the direction flag are kept, so get() keeps reporting the position where the
     * factor stopped.
     */
    public void stop() {
        needsToMove = false;
        dy = 0;
    }


    public void reset() {
        value = 0;
        dy = 0;
        gravity = 0;
        speedMultiplier = 1;
        inAppearState = false;
        needsToMove = false;
    }


    public float get() {
        return (float) value;
    }


    public boolean isInAppearState() {
        return inAppearState;
    }


    public boolean isInDestroyState() {
        return !inAppearState;
    }


    @Override
    public String toString() {
        return "FactorYio(" + value + (needsToMove ? (inAppearState ? ", appearing" : ", destroying") : "") + ")";
    }
}
