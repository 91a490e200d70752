/*
 * Lanes carry minerals through an underground belt from one way point to another.
 * onReceivedMineral wraps a mineral that stops on inputPoint in a pooled UbMineralWrapper, whose
 * progress grows on each move. checkToTakeOut then places finished minerals on outputPoint while
 * the output stays clear, returns their wrappers to the pool and notifies the underground belt.
 * set must be called before move, because the output check reads outputPoint.
 */
package yio.tro.bleentoro.game.game_objects.objects.conveers;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class UbLane {

    /**
     * onReceivedMineral refuses only when more than CAPACITY wrappers are held, so with 8 inside a
     * ninth is still accepted.
     */
    public static final int CAPACITY = 8;
    private final UndergroundBelt undergroundBelt;
    ObjectPoolYio<UbMineralWrapper> poolWrappers;
    WayPoint inputPoint, outputPoint;
    ArrayList<UbMineralWrapper> wrappers;


    public UbLane(UndergroundBelt undergroundBelt) {
        this.undergroundBelt = undergroundBelt;

        inputPoint = null;
        outputPoint = null;

        wrappers = new ArrayList<>();
        initPool();
    }


    private void initPool() {
        poolWrappers = new ObjectPoolYio<UbMineralWrapper>() {
            @Override
            public UbMineralWrapper makeNewObject() {
                return new UbMineralWrapper();
            }
        };
    }


    void clear() {
        wrappers.clear();
        poolWrappers.clear();
    }


    void move() {
        for (UbMineralWrapper wrapper : wrappers) {
            wrapper.move();
        }

        checkToTakeOut();
    }


    boolean isOutputEmpty() {
        // The point after the output must also be empty, so a mineral is not placed while the way
        // just past the exit is blocked.
        return outputPoint.isEmpty() && outputPoint.getNextWayPoint().isEmpty();
    }


    void set(WayPoint input, WayPoint output) {
        inputPoint = input;
        outputPoint = output;
    }


    boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        if (stopPoint != inputPoint) return false;
        if (wrappers.size() > CAPACITY) return false;
        // The identity check stops a mineral that is still on inputPoint from being wrapped again
        // on a later call.
        if (containsMineral(mineral)) return false;

        wrapMineral(mineral);
        return true;
    }


    private void wrapMineral(Mineral mineral) {
        if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say("wrap: " + mineral + " in " + undergroundBelt);

        UbMineralWrapper wrapper = poolWrappers.getNext();
        // The wrapper's speed depends on internalLength, so a longer tunnel takes longer to cross.
        wrapper.set(mineral, undergroundBelt.internalLength);

        Yio.addByIterator(wrappers, wrapper);
    }


    boolean containsMineral(Mineral mineral) {
        for (UbMineralWrapper wrapper : wrappers) {
            if (wrapper.mineral == mineral) return true;
        }

        return false;
    }


    private void checkToTakeOut() {
        // Walks down from the last index, so removing the current wrapper does not shift the ones
        // still to be visited. It stops at the first wrapper not yet at its end, and the output is
        // checked again on each pass because placing a mineral can fill it.
        for (int i = wrappers.size() - 1; i >= 0; i--) {
            if (!isOutputEmpty()) break;

            UbMineralWrapper mineralWrapper = wrappers.get(i);
            if (!mineralWrapper.isAtTheEnd()) break;
            takeMineralOutOfWrapper(mineralWrapper);
        }
    }


    private void takeMineralOutOfWrapper(UbMineralWrapper wrapper) {
        // The wrapper leaves the list and goes back to the pool before its mineral is placed and
        // the belt is told.
        Yio.removeByIterator(wrappers, wrapper);
        poolWrappers.add(wrapper);

        if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say("taken out: " + wrapper.mineral + " from " + undergroundBelt);
        undergroundBelt.objectsLayer.mineralsManager.placeMineral(wrapper.mineral, outputPoint);
        undergroundBelt.onMineralTakenFromWrappers();
    }

}
