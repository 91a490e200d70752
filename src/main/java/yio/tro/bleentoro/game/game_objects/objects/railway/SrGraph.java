/*
 * Builds a graph of pooled SrPoints, one per railway, joined by SrLinks that record the direction
 * at each end. Entering action mode calls buildGraph, which lets SrGraphBuilder fill points and
 * links and then places each wagon on the link containing its current rail. clear returns every
 * point and link to its pool for reuse.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class SrGraph {

    ObjectPoolYio<SrPoint> poolPoints;
    ObjectPoolYio<SrLink> poolLinks;
    RailwayModel railwayModel;
    public ArrayList<SrPoint> points;
    ArrayList<SrLink> links;
    SrGraphBuilder graphBuilder;


    public SrGraph(RailwayModel railwayModel) {
        this.railwayModel = railwayModel;
        points = new ArrayList<>();
        links = new ArrayList<>();
        graphBuilder = new SrGraphBuilder(this);
        initPools();
    }


    private void initPools() {
        poolPoints = new ObjectPoolYio<SrPoint>() {
            @Override
            public SrPoint makeNewObject() {
                return new SrPoint();
            }
        };

        poolLinks = new ObjectPoolYio<SrLink>() {
            @Override
            public SrLink makeNewObject() {
                return new SrLink();
            }
        };
    }


    /**
     * Reuses a pooled point, so the returned object may carry data from an earlier build apart
     * from the railway it is given.
     */
    SrPoint addPoint(Railway railway) {
        SrPoint srPoint = poolPoints.getNext();
        srPoint.setRailway(railway);
        Yio.addToEndByIterator(points, srPoint);
        return srPoint;
    }


    /**
     * Linear search over all points, returning null when the railway has no point.
     */
    SrPoint findPointByRailway(Railway railway) {
        for (SrPoint srPoint : points) {
            if (srPoint.railway == railway) return srPoint;
        }
        return null;
    }


    boolean addLink(Railway one, Railway two, int directionOne, int directionTwo) {
        SrPoint hostPoint = findPointByRailway(one);
        SrPoint targetPoint = findPointByRailway(two);
        return addLink(hostPoint, targetPoint, directionOne, directionTwo);
    }


    /**
     * Returns false for a missing endpoint or a link from a point to itself. Otherwise the link is
     * registered on both points, each with its own direction, and appended to links.
     */
    boolean addLink(SrPoint one, SrPoint two, int directionOne, int directionTwo) {
        if (one == null) return false;
        if (two == null) return false;
        if (one == two) return false;

        SrLink srLink = poolLinks.getNext();
        srLink.setPoints(one, two);
        srLink.directionOne = directionOne;
        srLink.directionTwo = directionTwo;
        one.addLink(srLink, directionOne);
        two.addLink(srLink, directionTwo);
        Yio.addToEndByIterator(links, srLink);

        return true;
    }


    public void buildGraph() {
        graphBuilder.buildGraph();
        initialLinkUpdates();
    }


    private SrLink findLinkByRailway(Railway rail) {
        for (SrLink link : links) {
            if (link.containsRailway(rail)) return link;
        }
        return null;
    }


    /**
     * Each wagon goes on the first link containing its current rail. A wagon whose rail is on no
     * link is skipped, and later wagons are still assigned.
     */
    private void initialLinkUpdates() {
        for (Wagon wagon : railwayModel.wagons) {
            SrLink srLink = findLinkByRailway(wagon.currentRail);
            if (srLink == null) {
                System.out.println("SrGraph.initialLinkUpdates(): srLink == null");
                continue;
            }
            srLink.addWagon(wagon);
            // The wagon remembers its assigned link for later use.
            wagon.aiWagon.lastSrLink = srLink;
        }
    }


    /**
     * Pooled objects are returned before the lists are emptied. If the lists were cleared first,
     * the points and links could not be returned to their pools.
     */
    protected void clear() {
        for (SrPoint srPoint : points) {
            poolPoints.add(srPoint);
        }
        for (SrLink srLink : links){
            poolLinks.add(srLink);
        }

        points.clear();
        links.clear();
    }
}
