/*
 * Represents one connected group of wires and the circuit objects touching them.
 * checkToUpdateState sets activated to whether any object able to affect the segment outputs
 * power, and on a change marks a pending notification. move later sends that notification to the
 * objects the segment can affect, but only after a countdown of MIN_DELAY moves since the last
 * one. updateCircuitObjects must run after the wires are added, since it finds objects through
 * each wire's connection cell.
 */
package yio.tro.bleentoro.game.game_objects.objects.wires;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class ElectricCircuitSegment implements ReusableYio {

    private WiresManager wiresManager;
    public ArrayList<Wire> wires;
    public ArrayList<ElectricCircuitObject> circuitObjects;
    public boolean activated;
    boolean readyToNotify;
    /**
     * Counted down by move and set to MIN_DELAY by each notification.
     */
    long delayCount;
    public static final int MIN_DELAY = 8;
    boolean delayPassed;


    public ElectricCircuitSegment(WiresManager wiresManager) {
        this.wiresManager = wiresManager;
        wires = new ArrayList<Wire>();
        circuitObjects = new ArrayList<ElectricCircuitObject>();
        reset();
    }


    @Override
    public void reset() {
        wires.clear();
        circuitObjects.clear();
        activated = false;
        readyToNotify = false;
        delayPassed = false;
        delayCount = 0;
    }


    public void checkToUpdateState() {
        boolean actualState = getActualPowerState();
        // No change means nothing is queued, so repeated calls with the same power state are
        // cheap.
        if (actualState == activated) return; // skip if didn't change

        activated = actualState;
        onStateChanged();
    }


    private void onStateChanged() {
        readyToNotify = true;
    }


    /**
     * Trace: after a notification delayCount is 8; moves 1 to 8 count it to 0 and set delayPassed
     * on the 8th, so the next notification comes on move 9 at the earliest. Changes during the
     * wait merge into one notification that sees the latest activated value, even if it flipped
     * back. After reset delayCount is 0, so this countdown only reaches 0 once a notification,
     * such as from warmUp, has set it.
     */
    void move() {
        if (!delayPassed) {
            delayCount--;
            if (delayCount == 0) {
                delayPassed = true;
            }
            return; // wait for delay
        }

        if (readyToNotify) {
            readyToNotify = false;
            notifyOutputCircuitObjectsAboutStateChanged();
        }
    }


    public boolean isConnectedToCircuitObject(ElectricCircuitObject object) {
        return circuitObjects.contains(object);
    }


    private void notifyOutputCircuitObjectsAboutStateChanged() {
        delayPassed = false;
        delayCount = MIN_DELAY;
        for (ElectricCircuitObject circuitObject : circuitObjects) {
            if (!circuitObject.canBeAffectedBySegment(this)) continue;

            circuitObject.onCircuitStateChanged(this);
        }
    }


    /**
     * An OR over the objects allowed to affect this segment; with none of them outputting, or none
     * at all, the segment is off.
     */
    private boolean getActualPowerState() {
        for (ElectricCircuitObject circuitObject : circuitObjects) {
            if (!circuitObject.canAffectSegment(this)) continue;

            if (circuitObject.getOutputState()) return true;
        }
        return false;
    }


    /**
     * Sends two notifications, the first with activated inverted and the second with the real
     * value, so each output object gets two change callbacks; it leaves delayCount at MIN_DELAY,
     * which starts move's countdown.
     */
    public void warmUp() {
        boolean backup = activated;
        activated = !backup;
        notifyOutputCircuitObjectsAboutStateChanged();
        activated = backup;
        notifyOutputCircuitObjectsAboutStateChanged();
    }


    public boolean isActivated() {
        return activated;
    }


    /**
     * A wire already in the list is ignored with a printed message, so its segment link is not set
     * again.
     */
    public void addWire(Wire wire) {
        if (wires.contains(wire)) {
            System.out.println("Problem in ElectricCircuitSegment.addWire()");
            return;
        }
        wire.setSegment(this);
        Yio.addByIterator(wires, wire);
    }


    /**
     * viewType picks which sides of each wire are checked, as rotate steps from wire.direction: 0
     * checks the direction and two steps round, 1 the direction and one step back, 2 the sides at
     * 1, 2 and 3 steps, and 3 all directions 0 to 3. Any other value adds nothing.
     */
    public void updateCircuitObjects() {
        circuitObjects.clear();

        for (Wire wire : wires) {
            switch (wire.viewType) {
                case 0:
                    tryToAddCircuitObject(wire, wire.direction);
                    tryToAddCircuitObject(wire, Direction.rotate(wire.direction, 2));
                    break;
                case 1:
                    tryToAddCircuitObject(wire, wire.direction);
                    tryToAddCircuitObject(wire, Direction.rotate(wire.direction, -1));
                    break;
                case 2:
                    tryToAddCircuitObject(wire, Direction.rotate(wire.direction, 1));
                    tryToAddCircuitObject(wire, Direction.rotate(wire.direction, 2));
                    tryToAddCircuitObject(wire, Direction.rotate(wire.direction, 3));
                    break;
                case 3:
                    tryToAddCircuitObject(wire, 0);
                    tryToAddCircuitObject(wire, 1);
                    tryToAddCircuitObject(wire, 2);
                    tryToAddCircuitObject(wire, 3);
                    break;
            }
        }
    }


    /**
     * Looks at the cell beside the wire's connection cell in the given direction; a missing cell,
     * an empty cell or an object that is not a circuit object is skipped.
     */
    private void tryToAddCircuitObject(Wire wire, int direction) {
        Cell cell = wire.getConnection();
        cell = cell.getAdjacentCell(direction);
        if (cell == null) return;
        if (!cell.hasObject()) return;

        GameObject gameObject = cell.getObject();
        if (!(gameObject instanceof ElectricCircuitObject)) return;

        ElectricCircuitObject circuitObject = (ElectricCircuitObject) gameObject;
        Yio.addByIterator(circuitObjects, circuitObject);
    }


    @Override
    public String toString() {
        return "[ElectricCircuitSegment: size=" + wires.size() + " objects=" + circuitObjects.size() + "]";
    }
}
