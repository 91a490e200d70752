/*
 * Keeps the lists of railways and wagons together with the helpers that link rails, find paths and
 * build the SrGraph, and relays game mode changes to them. On entering action mode, phase one
 * builds the graph, and entering build mode notifies every wagon. Railway.updateViewType and
 * Railway.onThisDisconnected call back here to remove wagons, stations and orphaned rails that no
 * longer fit. removeObjectFromArrays keeps the railway and wagon lists and station attachments
 * consistent when objects are deleted.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;

public class RailwayModel implements ActionModeListener{

    ObjectsLayer objectsLayer;
    public ArrayList<Railway> railways;
    public ArrayList<Wagon> wagons;
    public RailLinker railLinker;
    public RailPathFinder railPathFinder;
    public SrGraph srGraph;
    public HashMap<GameObject, Railway> backupMap;
    public AutomaticRouteFinder automaticRouteFinder;
    RandomWayRepeater randomWayRepeater;


    public RailwayModel(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        objectsLayer.gameController.addModeListener(this);
        railways = new ArrayList<>();
        wagons = new ArrayList<>();
        railLinker = new RailLinker(this);
        railPathFinder = new RailPathFinder(this);
        srGraph = new SrGraph(this);
        backupMap = new HashMap<>();
        randomWayRepeater = new RandomWayRepeater(this);
        automaticRouteFinder = new AutomaticRouteFinder(this);
    }


    @Override
    public void onApplyActionModePhaseOne() {
        srGraph.buildGraph();
    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {

    }


    @Override
    public void onApplyBuildMode() {
        for (Wagon wagon : wagons){
            wagon.onApplyBuildMode();
        }
    }


    /**
     * Runs after the rail has unlinked its neighbours. The rail's wagon and station are removed,
     * the station being marked modifiable first, and then every adjacent Railway left with zero
     * links is removed as well.
     */
    public void onRailwayDisconnected(Railway railway) {
        if (railway.isOwned()) objectsLayer.removeObject(railway.owner);
        if (railway.hasRailwayStation()) {
            railway.railwayStation.setModifiable(true);
            objectsLayer.removeObject(railway.railwayStation);
        }

        Cell currentCell = railway.getConnection();
        for (int i = 0; i < 4; i++) {
            Cell nearbyCell = currentCell.getAdjacentCell(i);
            if (nearbyCell == null) continue;
            if (!nearbyCell.hasObject()) continue;
            GameObject object = nearbyCell.getObject();
            if (object instanceof Railway) {
                if (((Railway) object).linkedObjects.size() == 0) {
                    objectsLayer.removeObject(object);
                }
            }
        }
    }


    /**
     * Returns true when the object was a listed railway, a listed wagon, or a station attached to
     * some railway. Removing a railway also detaches its station. A station is first cleared from
     * its railway, then wagons are told it is gone.
     */
    public boolean removeObjectFromArrays(GameObject object) {
        boolean result = true;
        if (Yio.removeByIterator(railways, object)) {
            Railway railway = (Railway) object;
            if (railway.hasRailwayStation()) {
                onRailwayStationRemoved(railway.railwayStation);
            }
        } else if (!Yio.removeByIterator(wagons, object)) {
            if (object instanceof RailwayStation) {
                for (Railway r : railways) {
                    if (r.railwayStation != object) continue;
                    r.setRailwayStation(null);
                    onRailwayStationRemoved((RailwayStation) object);
                    return result;
                }
            }
            result = false;
        }
        return result;
    }


    public void onStationDisconnected(RailwayStation station) {
        onRailwayStationRemoved(station);
    }


    /**
     * The break assumes at most one railway holds a given station.
     */
    public void onRailwayStationRemoved(RailwayStation station) {
        for (Wagon wagon : wagons) {
            wagon.onRailwayStationRemoved(station);
        }

        for (Railway r : railways) {
            if (r.railwayStation == station) {
                r.setRailwayStation(null);
                break;
            }
        }
    }


    void onRailwayViewTypeUpdated(Railway railway) {
        // Walks backwards by index, which keeps the remaining indices valid if a removal shrinks
        // the list. Only wagons standing on the updated rail whose new shape can no longer hold a
        // spawn are removed.
        for (int i = wagons.size() - 1; i >= 0; i--){
            Wagon wagon = wagons.get(i);
            if (wagon.currentRail == railway) {
                if (!Wagon.isRailwayValidForSpawnPlace(railway)) {
                    objectsLayer.removeObject(wagon);
                    continue;
                }
            }
        }

        // A station whose rail has become invalid for it is removed.
        if (railway.hasRailwayStation()) {
            if (!railway.getRailwayStation().isRailwayValid()) {
                objectsLayer.removeObject(railway.getRailwayStation());
            }
        }
    }


    public void moveInActionMode() {
        for (Wagon wagon : wagons){
            wagon.moveInActionMode();
        }
    }


    /**
     * Wagons settle their automatic routes first, then the map records the home railway of each
     * station and each wagon.
     */
    public void prepareForCopyingToClipboard() {
        for (Wagon wagon : wagons){
            wagon.checkToFindAutomaticRoute();
        }

        // now we can create backup map
        backupMap.clear();

        for (Railway railway : railways){
            if (railway.hasRailwayStation()) {
                backupMap.put(railway.getRailwayStation(), railway);
            }
        }

        for (Wagon wagon : wagons){
            backupMap.put(wagon, wagon.homeRailway);
        }
    }


    public void move() {
        for (Wagon wagon : wagons){
            wagon.move();
        }
    }
}
