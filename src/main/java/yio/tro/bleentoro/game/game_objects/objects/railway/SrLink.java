package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * An edge of the route graph: the track between two points, both end railways included. A link
 * is free while no wagon is on it; wagons register when they enter it at one of its points.
 */
public class SrLink implements ReusableYio {

    SrPoint one, two;
    public int directionOne; // direction in which the link leaves point one
    public int directionTwo; // direction in which the link leaves point two
    ArrayList<Railway> railways;
    ArrayList<Wagon> wagons;


    public SrLink() {
        railways = new ArrayList<>();
        wagons = new ArrayList<>();
        reset();
    }


    @Override
    public void reset() {
        one = null;
        two = null;
        directionOne = -1;
        directionTwo = -1;
        railways.clear();
        wagons.clear();
    }


    public void setPoints(SrPoint one, SrPoint two) {
        this.one = one;
        this.two = two;
    }


    void addRailway(Railway railway) {
        if (railways.contains(railway)) return;
        railways.add(railway);
    }


    public boolean containsRailway(Railway railway) {
        return railways.contains(railway);
    }


    public SrPoint getOpposite(SrPoint srPoint) {
        if (srPoint == one) return two;
        if (srPoint == two) return one;
        return null;
    }


    public boolean isOne(SrPoint srPoint) {
        return srPoint == one;
    }


    public void addWagon(Wagon wagon) {
        if (wagons.contains(wagon)) return;
        wagons.add(wagon);
    }


    public void removeWagon(Wagon wagon) {
        wagons.remove(wagon);
    }


    public boolean isFree() {
        return wagons.size() == 0;
    }


    @Override
    public String toString() {
        return "[SrLink " + one + " - " + two + ", rails=" + railways.size() + ", wagons=" + wagons.size() + "]";
    }
}
