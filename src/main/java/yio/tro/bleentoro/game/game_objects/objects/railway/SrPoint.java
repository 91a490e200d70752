package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * A node of the route graph: a railway where tracks meet or end. Each link leaving it is stored
 * by the direction in which it leaves the railway.
 */
public class SrPoint implements ReusableYio {

    public Railway railway;
    public ArrayList<SrLink> links;
    public HashMap<Integer, SrLink> hashMap; // direction -> link


    public SrPoint() {
        links = new ArrayList<>();
        hashMap = new HashMap<>();
        reset();
    }


    @Override
    public void reset() {
        railway = null;
        links.clear();
        hashMap.clear();
    }


    public void setRailway(Railway railway) {
        this.railway = railway;
    }


    public void addLink(SrLink srLink, int direction) {
        if (!links.contains(srLink)) links.add(srLink);
        hashMap.put(direction, srLink);
    }


    /**
     * Returns null when no link leaves in that direction.
     */
    public SrLink getSrLinkByDirection(int direction) {
        return hashMap.get(direction);
    }


    public PointYio getPosition() {
        return railway.position;
    }


    @Override
    public String toString() {
        return "[SrPoint " + railway + "]";
    }
}
