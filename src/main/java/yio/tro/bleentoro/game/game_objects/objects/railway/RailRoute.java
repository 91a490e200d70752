/*
 * Holds a wagon's two route endpoints, each a RoutePoint bound to a railway. AiWagon asks it for
 * an endpoint by railway, the opposite endpoint and the closer endpoint. onAppear places on-screen
 * handles, checkClick selects one and change moves an endpoint to another rail. Removing a station
 * at either end clears both railways, which makes the route invalid.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RailRoute {


    public RoutePoint one, two;
    /**
     * angle is recomputed in move() from the handle positions; touchDetectDistance is 4% of screen
     * width.
     */
    public double angle, touchDetectDistance;
    Wagon wagon;


    public RailRoute(Wagon wagon) {
        this.wagon = wagon;
        one = new RoutePoint();
        two = new RoutePoint();
        angle = 0;
        touchDetectDistance = 0.04 * GraphicsYio.width;
    }


    /**
     * Compares by identity; a point not owned by this route gives null.
     */
    public RoutePoint getOpposite(RoutePoint point) {
        if (point == one) return two;
        if (point == two) return one;
        return null;
    }


    /**
     * one is checked first, so if both endpoints share a rail, one is returned.
     */
    public RoutePoint getRoutePointByRailway(Railway railway) {
        if (one.railway == railway) return one;
        if (two.railway == railway) return two;
        return null;
    }


    public boolean containsRailway(Railway railway) {
        return getRoutePointByRailway(railway) != null;
    }


    /**
     * Returns false and changes nothing if either point is invalid. The route angle is taken from
     * the positions before they are refreshed from the railways. Each handle then starts at its
     * endpoint and is pushed 15% of screen width, one along that angle and two along the reverse.
     */
    public boolean onAppear() {
        if (!one.isValid() || !two.isValid()) return false;
        double routeAngle = one.position.angleTo(two.position);

        one.position.setBy(one.railway.position);
        two.position.setBy(two.railway.position);
        one.viewPosition.setBy(one.position);
        one.viewPosition.relocateRadial(GraphicsYio.width * 0.15, routeAngle);
        two.viewPosition.setBy(two.position);
        two.viewPosition.relocateRadial(GraphicsYio.width * 0.15, Math.PI + routeAngle);

        deselect();
        return true;
    }


    private void deselect() {
        one.deselect();
        two.deselect();
    }


    /**
     * Clears any selection first; two is tested only when the touch misses one, so overlapping
     * handles favour one. Returns false when neither is hit.
     */
    public boolean checkClick(PointYio touchPoint) {
        deselect();
        if (touchPoint.distanceTo(one.viewPosition) < touchDetectDistance) {
            one.select();
        } else if (touchPoint.distanceTo(two.viewPosition) < touchDetectDistance) {
            two.select();
        } else {
            return false;
        }
        return true;
    }


    public boolean isValid() {
        if (one.railway == null) return false;
        if (two.railway == null) return false;
        return true;
    }


    public void change(RoutePoint routePoint, Railway destination) {
        routePoint.railway = destination;
        routePoint.onSet();
        routePoint.startEffect();
    }


    /**
     * An endpoint matching the removed station clears both railways, not just that one.
     */
    public void onRailwayStationRemoved(RailwayStation railwayStation) {
        if (!isValid()) return;
        if (one.railway.railwayStation == railwayStation || two.railway.railwayStation == railwayStation) {
            reset();
        }
    }


    private void reset() {
        one.railway = null;
        two.railway = null;
    }


    /**
     * Ties go to two.
     */
    public RoutePoint findClosestRoutePoint(PointYio point) {
        float d1 = one.position.fastDistanceTo(point);
        float d2 = two.position.fastDistanceTo(point);
        if (d1 < d2) return one;
        return two;
    }


    public void move() {
        one.move();
        two.move();
        angle = one.viewPosition.angleTo(two.viewPosition);
    }


    public void setOne(Railway railway) {
        one.railway = railway;
        one.onSet();
    }


    public void setTwo(Railway railway) {
        two.railway = railway;
        two.onSet();
    }


    /**
     * -1 stands for an unset endpoint.
     */
    public int getOneId() {
        if (one.railway == null) return -1;
        return one.railway.getId();
    }


    public int getTwoId() {
        if (two.railway == null) return -1;
        return two.railway.getId();
    }
}
