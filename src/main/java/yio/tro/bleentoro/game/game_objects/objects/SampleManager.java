/*
 * Lazily created singleton that builds one sample building of each type BuildingFactory can create
 * and looks them up by type.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;

public class SampleManager {
    private static SampleManager instance;
    private ArrayList<GameObject> samples;


    public SampleManager() {
        samples = new ArrayList<>();
    }


    /**
     * Drops the instance, so the next getInstance creates a fresh, empty manager.
     */
    public static void initialize() {
        instance = null;
    }


    public static SampleManager getInstance() {
        if (instance == null) {
            instance = new SampleManager();
        }
        return instance;
    }


    public void createSamples(ObjectsLayer objectsLayer) {
        // Fills only once per instance; a later call with any layer returns early.
        if (samples.size() > 0) return;

        // Tries types 0 to 199 and keeps only those for which the factory returns a building.
        for (int type = 0; type < 200; type++) {
            Building building = objectsLayer.buildingFactory.createBuilding(type);
            if (building != null) {
                // Samples are removed from the mode listeners so they don't react to mode changes
                // like placed buildings.
                objectsLayer.gameController.removeModeListener(building);
                samples.add(building);
            }
        }
    }


    /**
     * Linear scan; returns null when no sample has the type.
     */
    public Building getBuilding(int type) {
        for (GameObject sample : samples) {
            if (!(sample instanceof Building)) continue;
            Building building = (Building) sample;
            if (building.getType() == type) return building;
        }

        return null;
    }
}
