package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;

/**
 * Rebuilds the route graph from the railways. Every railway that is not a plain piece of track
 * (it has 0, 1, 3 or 4 links) becomes a point, and the track between two points becomes a link.
 * A track that leaves a point and comes back to it, or a closed ring without any point, gets an
 * extra point in its middle, so every linked railway ends up on some link.
 */
public class SrGraphBuilder {

    SrGraph srGraph;
    HashMap<Railway, SrPoint> pointsMap;
    HashSet<Railway> linkedRails;
    ArrayList<Railway> path;


    public SrGraphBuilder(SrGraph srGraph) {
        this.srGraph = srGraph;
        pointsMap = new HashMap<>();
        linkedRails = new HashSet<>();
        path = new ArrayList<>();
    }


    void buildGraph() {
        begin();
        createPoints();

        // Points may be added while linking, so the list is walked by index.
        for (int i = 0; i < srGraph.points.size(); i++) {
            linkPoint(srGraph.points.get(i));
        }

        breakRings();
    }


    private void begin() {
        srGraph.clear();
        pointsMap.clear();
        linkedRails.clear();
    }


    private void createPoints() {
        for (Railway railway : srGraph.railwayModel.railways) {
            if (railway.linkedObjects.size() == 2) continue;
            addPoint(railway);
        }
    }


    private SrPoint addPoint(Railway railway) {
        SrPoint srPoint = srGraph.addPoint(railway);
        pointsMap.put(railway, srPoint);
        return srPoint;
    }


    private boolean isPoint(Railway railway) {
        return pointsMap.containsKey(railway);
    }


    private void linkPoint(SrPoint srPoint) {
        Railway start = srPoint.railway;
        for (GameObject object : start.linkedObjects) {
            int direction = start.directionTo(object);
            if (srPoint.getSrLinkByDirection(direction) != null) continue;
            walk(srPoint, (Railway) object);
        }
    }


    /**
     * Follows the track from the point through 'first' until the next point and links the two.
     */
    private void walk(SrPoint srPoint, Railway first) {
        Railway start = srPoint.railway;
        path.clear();
        path.add(start);
        Railway previous = start;
        Railway current = first;
        while (!isPoint(current)) {
            path.add(current);
            Railway next = current.getLinkedRailway(previous);
            previous = current;
            current = next;
        }
        path.add(current);

        if (current == start) {
            splitLoop(srPoint);
        } else {
            addLink(srPoint, pointsMap.get(current), 0, path.size() - 1);
        }
    }


    /**
     * The path goes from the point back to itself, so its middle railway becomes a point and the
     * loop turns into two links.
     */
    private void splitLoop(SrPoint srPoint) {
        int middle = path.size() / 2;
        SrPoint middlePoint = addPoint(path.get(middle));
        addLink(srPoint, middlePoint, 0, middle);
        addLink(middlePoint, srPoint, middle, path.size() - 1);
    }


    private void addLink(SrPoint one, SrPoint two, int startIndex, int endIndex) {
        Railway railOne = path.get(startIndex);
        Railway railTwo = path.get(endIndex);
        int directionOne = railOne.directionTo(path.get(startIndex + 1));
        int directionTwo = railTwo.directionTo(path.get(endIndex - 1));
        if (!srGraph.addLink(one, two, directionOne, directionTwo)) return;

        SrLink srLink = one.getSrLinkByDirection(directionOne);
        for (int i = startIndex; i <= endIndex; i++) {
            Railway railway = path.get(i);
            srLink.addRailway(railway);
            linkedRails.add(railway);
        }
    }


    /**
     * Closed rings of plain track have no point at all. One of their railways becomes a point,
     * which linkPoint then splits like any other loop.
     */
    private void breakRings() {
        for (Railway railway : srGraph.railwayModel.railways) {
            if (linkedRails.contains(railway)) continue;
            if (railway.linkedObjects.size() != 2) continue;
            linkPoint(addPoint(railway));
        }
    }
}
