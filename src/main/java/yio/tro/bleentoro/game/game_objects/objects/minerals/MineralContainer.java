/*
 * Queue of minerals, each wrapped with a lock delay and an optional output waypoint, with wrappers
 * recycled through a private pool. put appends at the end and silently drops the mineral when a
 * limit is set and reached. take only looks at the head, so a locked head blocks every entry
 * behind it and take returns null. move ticks every wrapper.
 */
package yio.tro.bleentoro.game.game_objects.objects.minerals;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.TmcWrapper;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class MineralContainer {


    public static final int DEFAULT_LOCK_DELAY = 50;
    ArrayList<TmcWrapper> tmcWrappers;
    ObjectPoolYio<TmcWrapper> poolWrappers;
    /**
     * -1 with limited false means no cap until setLimit is called; setLimit(0) makes every later
     * put a no-op, and setLimit(2) keeps the first two and drops a third.
     */
    int limit;
    boolean limited;


    public MineralContainer() {
        tmcWrappers = new ArrayList<>();
        limit = -1;
        limited = false;
        initPool();
    }


    private void initPool() {
        poolWrappers = new ObjectPoolYio<TmcWrapper>() {
            @Override
            public TmcWrapper makeNewObject() {
                return new TmcWrapper();
            }
        };
    }


    public void put(Mineral mineral) {
        put(mineral, DEFAULT_LOCK_DELAY);
    }


    public void put(Mineral mineral, int lockDelay) {
        put(mineral, lockDelay, null);
    }


    public void put(Mineral mineral, int lockDelay, WayPoint output) {
        if (limited) {
            if (isFull()) {
                return;
            }
        }

        TmcWrapper wrapper = poolWrappers.getNext();
        wrapper.set(mineral, lockDelay);
        wrapper.setOutput(output);
        Yio.addToEndByIterator(tmcWrappers, wrapper);
    }


    /**
     * Example: with a locked head and an unlocked second entry, take returns null and leaves both
     * in place.
     */
    public Mineral take() {
        Mineral mineral = null;
        ListIterator<TmcWrapper> iterator = tmcWrappers.listIterator();

        if (iterator.hasNext()) {
            TmcWrapper wrapper = iterator.next();
            if (!wrapper.isLocked()) {
                iterator.remove();
                poolWrappers.add(wrapper);
                mineral = wrapper.getMineral();
            }
        }

        return mineral;
    }


    public void move() {
        for (TmcWrapper wrapper : tmcWrappers) {
            wrapper.move();
        }
    }


    /**
     * Wrappers go back to the pool, but the minerals they held are not released here.
     */
    public void clear() {
        for (TmcWrapper wrapper : tmcWrappers) {
            poolWrappers.addWithCheck(wrapper);
        }

        tmcWrappers.clear();
    }


    public boolean isFull() {
        return limited && tmcWrappers.size() >= limit;
    }


    public void setLimit(int limit) {
        this.limit = limit;
        limited = true;
    }


    public ArrayList<TmcWrapper> getTmcWrappers() {
        return tmcWrappers;
    }


    @SuppressWarnings("all")
    public boolean isEmpty() {
        return !tmcWrappers.listIterator().hasNext();
    }


    public int getCurrentSize() {
        return tmcWrappers.size();
    }


    @Override
    public String toString() {
        return "[MineralContainer: " + tmcWrappers.size() + "]";
    }
}
