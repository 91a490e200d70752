/*
 * A delay element. It reads the segment at direction rotated by +1 and drives the segment at
 * direction rotated by -1 with the same value signalDelay ticks later. Each input change is queued
 * as a pooled LcItem. Every tick, all items count down and ready items are taken from the front,
 * with the wires manager called when the output changes. A signalDelay of 0 or less bypasses the
 * queue. The building also animates an arrow at a random speed and saves signalDelay in both
 * formats.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class LogicClock extends AbstractCircuitBuilding {

    /**
     * Delay in action-mode ticks, one move per tick.
     */
    public static final int DEFAULT_DELAY = 60;
    boolean outputState;
    /**
     * A first-in, first-out queue, and checkToProcess looks only at its front. Items added under
     * one delay become ready in insertion order.
     */
    ArrayList<LcItem> lcItems;
    /**
     * Items leaving the queue go back here and are reused by addItem.
     */
    ObjectPoolYio<LcItem> poolItems;
    int signalDelay;
    double arrowViewAngle;
    double arrowDelta;


    public LogicClock(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputState = false;
        lcItems = new ArrayList<>();
        signalDelay = DEFAULT_DELAY;
        resetArrowViewAngle();
        poolItems = new ObjectPoolYio<LcItem>() {
            @Override
            public LcItem makeNewObject() {
                return new LcItem();
            }
        };
    }


    @Override
    protected void initType() {
        type = 37;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicClock;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        outputState = false;
        resetArrowViewAngle();
        resetArrowDelta();
        clearItems();
    }


    private void resetArrowDelta() {
        arrowDelta = 0.01;
        // Scales the base 0.01 by a factor from 0.5 to 2, so the arrow turns between 0.005 and
        // nearly 0.02 radians per tick. For example, a random value of 0.5 gives 0.0125.
        arrowDelta *= 0.5 + 1.5 * YioGdxGame.random.nextDouble();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        resetArrowViewAngle();
    }


    private void resetArrowViewAngle() {
        arrowViewAngle = -Math.PI / 6;
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        // Subtracting the delta turns the arrow the same way every tick.
        arrowViewAngle -= arrowDelta;

        // Counting down before processing means an item started with delay d becomes ready on the
        // d-th tick after it was added.
        moveItems();
        checkToProcess();
    }


    private void moveItems() {
        for (LcItem lcItem : lcItems) {
            lcItem.move();
        }
    }


    private void checkToProcess() {
        // Takes ready items from the front and stops at the first one still counting down.
        while (lcItems.size() > 0) {
            LcItem firstItem = lcItems.get(0);
            if (!firstItem.isReady()) break;

            removeItem(firstItem);

            // A ready item that matches the current output also ends this pass. Any further ready
            // items keep timer 0 and are handled on the next tick.
            if (outputState == firstItem.state) break;

            outputState = firstItem.state;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    @Override
    public String getNameKey() {
        return "logic_clock";
    }


    public double getArrowViewAngle() {
        return arrowViewAngle;
    }


    void clearItems() {
        while (lcItems.size() > 0) {
            removeItem(lcItems.get(0));
        }
    }


    void removeItem(LcItem item) {
        // The item goes back to the pool before it is taken out of the list.
        poolItems.add(item);
        Yio.removeByIterator(lcItems, item);
    }


    void addItem(boolean state) {
        // The pool returns a spare item or makes one through makeNewObject.
        LcItem item = poolItems.getNext();
        item.start(state, signalDelay);
        Yio.addToEndByIterator(lcItems, item);
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment source) {
        // With signalDelay 60, an input change reaches the output 60 ticks later. With 0 or less,
        // the output updates at once and notifies only on a real change.
        if (signalDelay > 0) {
            addItem(source.activated); // puts this in a queue
        } else {
            if (outputState != source.activated) {
                outputState = source.activated;
                objectsLayer.wiresManager.onCircuitObjectChangedState(this);
            }
        }
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return isSegmentAtDirection(segment, Direction.rotate(direction, -1));
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return isSegmentAtDirection(segment, Direction.rotate(direction, 1));
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(1);
    }


    public int getSignalDelay() {
        return signalDelay;
    }


    public void setSignalDelay(int signalDelay) {
        // A new delay applies only to items added afterwards, and queued items keep their timers.
        this.signalDelay = signalDelay;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("delay", signalDelay);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        signalDelay = node.getChild("delay").getIntValue();
    }


    @Override
    public String saveToString() {
        String result = super.saveToString();

        // The delay is appended to the parent's string and read back from token index 5 by
        // loadFromString.
        result += signalDelay;

        return result;
    }


    @Override
    public void loadFromString(String source) {
        super.loadFromString(source);

        String buffer;
        buffer = source.split(" ")[5];
        signalDelay = Integer.valueOf(buffer);
    }


    @Override
    public boolean getOutputState() {
        return outputState;
    }

}
