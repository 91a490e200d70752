/*
 * Converts between minerals and bottled minerals. A mineral listed in the recipe table plus an
 * empty bottle (type 9) becomes one bottle of the mapped type, and a full bottle becomes its
 * mineral plus a new empty bottle. onReceivedMineral fills three independent slots (empty bottle,
 * packable mineral, full bottle), each holding one item. On every action tick, checkToProduce
 * emits whatever the filled slots allow through round-robin output waypoints. Slots are cleared
 * when action mode starts; items enter only from one side cell and leave only toward another.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.HashMap;
import java.util.Map;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class Grinder extends Building {

    /**
     * Decreases by 0.2 on every action tick and is reset to 0 when build mode is entered.
     */
    public double roofAngle;
    boolean hasEmptyBottle, hasFullBottle;
    /**
     * A value of -1 in currentMineralType or currentBottleType means that slot is empty, while the
     * two booleans track the empty-bottle and full-bottle slots.
     */
    int currentMineralType;
    int currentBottleType;
    /**
     * unpackRecipes is the inverse of packRecipes. The values are all distinct, so inverting loses
     * no entry.
     */
    HashMap<Integer, Integer> packRecipes, unpackRecipes;
    public OutputWayPointManager outputWayPointManager;

    public Grinder(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        outputWayPointManager = new OutputWayPointManager(this);
        roofAngle = 0;
        createBottleRecipes();
    }


    private void createBottleRecipes() {
        packRecipes = new HashMap<>();
        unpackRecipes = new HashMap<>();
        // mineral type -> bottle type
        packRecipes.put(13, 10);
        packRecipes.put(12, 11);
        packRecipes.put(26, 22);
        packRecipes.put(27, 23);
        packRecipes.put(2, 24);
        packRecipes.put(6, 25);
        // For example, mineral 13 packs into bottle 10, and unpacking bottle 10 gives mineral 13
        // and an empty bottle.
        for (Map.Entry<Integer, Integer> entry : packRecipes.entrySet()) {
            unpackRecipes.put(entry.getValue(), entry.getKey());
        }
    }


    @Override
    protected void initType() {
        type = BuildingType.GRINDER;
    }


    @Override
    public void onApplyBuildMode() {
        roofAngle = 0;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        hasEmptyBottle = false;
        hasFullBottle = false;
        currentMineralType = -1;
        currentBottleType = -1;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        outputWayPointManager.updateByConnectedWayPoint(wayPoints);
    }


    @Override
    public void moveInActionMode() {
        roofAngle -= 0.2;
        checkToProduce();
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // Output goes only to the cell at rotate(direction, -1) beside the grinder, while input
        // comes only from the cell at rotate(direction, 1).
        Cell grinderCell = getConnection();
        return grinderCell.getAdjacentCell(Direction.rotate(direction, -1)) == dst.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        Cell grinderCell = getConnection();
        return grinderCell.getAdjacentCell(Direction.rotate(direction, 1)) == src.getCell();
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderGrinder;
    }


    @Override
    public double getPowerUsage() {
        return 0.5;
    }


    @Override
    public String getNameKey() {
        return "grinder";
    }


    private boolean canMineralBePutInBottle(Mineral mineral) {
        return packRecipes.containsKey(mineral.type);
    }


    private boolean isFullBottle(Mineral mineral) {
        return unpackRecipes.containsKey(mineral.type);
    }


    private void checkToProduce() {
        // Packing needs both an empty bottle and a packable mineral. Unpacking runs independently
        // in the same tick if a full bottle is held.
        if (hasEmptyBottle && currentMineralType != -1) {
            producePackedBottle();
        }
        if (hasFullBottle) {
            produceUnpackedMineralAndEmptyBottle();
        }
    }


    private void produceUnpackedMineralAndEmptyBottle() {
        // Unpacking needs two distinct free outputs. With a single output waypoint both calls
        // return the same one and nothing is produced. On any early return the slot stays filled,
        // so it is retried on the next tick.
        WayPoint wp1 = outputWayPointManager.getNextEmpty();
        if (wp1 == null) return;
        WayPoint wp2 = outputWayPointManager.getNextEmpty();
        if (wp2 == null) return;
        if (wp1 == wp2) return; // two different empty waypoints are needed

        int mineralType = unpackRecipes.get(currentBottleType);
        Mineral mineral = objectsLayer.objectFactory.makeMineral(mineralType);
        objectsLayer.mineralsManager.placeMineral(mineral, wp1);

        Mineral emptyBottle = objectsLayer.objectFactory.makeMineral(9);
        objectsLayer.mineralsManager.placeMineral(emptyBottle, wp2);

        hasFullBottle = false;
        currentBottleType = -1;
    }


    private void producePackedBottle() {
        WayPoint wp = outputWayPointManager.getNextEmpty();
        // If no output is free the slots stay filled, and the attempt repeats on the next tick.
        if (wp == null) return;

        int bottleType = packRecipes.get(currentMineralType);
        Mineral mineral = objectsLayer.objectFactory.makeMineral(bottleType);
        objectsLayer.mineralsManager.placeMineral(mineral, wp);

        hasEmptyBottle = false;
        currentMineralType = -1;
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {
        // Lets minerals that onReceivedMineral rejected earlier try to enter again.
        triggerStuckMinerals();
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // The checks run in a fixed order and each slot takes one item. The pack and unpack key
        // sets do not overlap and neither contains 9, so a mineral matches at most one branch. A
        // mineral is rejected uneaten when its slot is already taken or it fits no recipe.
        if (isEmptyBottle(mineral) && !hasEmptyBottle) {
            eatMineral(mineral);
            hasEmptyBottle = true;
            return true;
        }
        if (canMineralBePutInBottle(mineral) && currentMineralType == -1) {
            eatMineral(mineral);
            currentMineralType = mineral.type;
            return true;
        }
        if (isFullBottle(mineral) && !hasFullBottle) {
            eatMineral(mineral);
            hasFullBottle = true;
            currentBottleType = mineral.type;
            return true;
        }
        return false;
    }


    private boolean isEmptyBottle(Mineral mineral) {
        return mineral.type == 9;
    }


}
