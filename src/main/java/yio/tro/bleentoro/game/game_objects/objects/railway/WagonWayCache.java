/*
 * Stores a route between a start and a finish rail as its own list of pooled way points. setWay
 * returns the old points to the pool and copies each railway reference into recycled points, so
 * the cache does not hold the caller's point objects. reset clears start, finish and the way so
 * the cache itself can be pooled.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class WagonWayCache implements ReusableYio{

    Railway start;
    Railway finish;
    ArrayList<WayPointWagon> way;
    ObjectPoolYio<WayPointWagon> poolWayPoints;


    public WagonWayCache() {
        way = new ArrayList<WayPointWagon>();

        poolWayPoints = new ObjectPoolYio<WayPointWagon>() {
            @Override
            public WayPointWagon makeNewObject() {
                return new WayPointWagon();
            }
        };
    }


    @Override
    public void reset() {
        start = null;
        finish = null;
        clearWay();
    }


    private void clearWay() {
        for (WayPointWagon wp : way) {
            poolWayPoints.add(wp);
        }
        way.clear();
    }


    public void setStart(Railway start) {
        this.start = start;
    }


    public void setFinish(Railway finish) {
        this.finish = finish;
    }


    /**
     * Only railway is copied; the other data on each recycled point is not set here.
     */
    public void setWay(ArrayList<WayPointWagon> way) {
        clearWay();
        WayPointWagon neu;
        for (WayPointWagon wp : way) {
            neu = poolWayPoints.getNext();
            neu.railway = wp.railway;
            this.way.add(neu);
        }
    }
}
