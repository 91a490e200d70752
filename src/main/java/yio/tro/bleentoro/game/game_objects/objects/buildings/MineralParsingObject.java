package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;

/**
 * An object whose way points are part of the mineral path graph: belts, railways and buildings.
 */
public interface MineralParsingObject {

    ArrayList<WayPoint> getWayPoints();


    /**
     * Tells whether a mineral may pass from the way point 'from' to 'to', seen from the object that
     * owns 'to'.
     */
    boolean isMineralInputAllowed(WayPoint from, WayPoint to);


    /**
     * Tells whether a mineral may pass from the way point 'from' to 'to', seen from the object that
     * owns 'from'.
     */
    boolean isMineralOutputAllowed(WayPoint from, WayPoint to);


    boolean canReceiveMineral();


    /**
     * Returns true when the mineral was taken by this object.
     */
    boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint);


    void onMineralStoppedBelow(Mineral mineral, WayPoint wayPoint);


    void onWayPointBecameFree(WayPoint wayPoint);


    void resetWayPoints();


    boolean isMineralTypeUsed(int mineralType);
}
