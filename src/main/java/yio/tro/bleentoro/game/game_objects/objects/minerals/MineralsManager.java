/*
 * Keeps every placed mineral in either an active or a stopped list and runs their per-tick update.
 * Each move() ticks a RepeatYio (period 10) that moves minerals between the two lists by their go
 * flag, then advances the shared movement factors. It then moves every active mineral's signal,
 * flushes the buffer of minerals waiting to notify a MineralParsingObject, and finally moves the
 * active minerals. Placement appends a mineral to the active list and links it to its next
 * waypoint. Killed minerals go back into a pool that builds new Mineral objects on demand.
 */
package yio.tro.bleentoro.game.game_objects.objects.minerals;

import java.util.ArrayList;
import java.util.ListIterator;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.SavableYio;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class MineralsManager implements SavableYio, ActionModeListener {

    /**
     * List membership is only reconciled when checkToTransfer runs, so between checks a mineral
     * can sit in the list that no longer matches its go flag; buffer holds minerals queued by
     * addToBuffer until the next checkForBuffer.
     */
    public ArrayList<Mineral> activeMinerals, stoppedMinerals, buffer;
    public ObjectPoolYio<Mineral> poolMinerals;
    private final ObjectsLayer objectsLayer;
    public MineralsMovementManager movementManager;
    public RepeatYio<MineralsManager> repeatCheckToTransfer;
    /**
     * Stays null until createPossibleMinerals fills it with every entry of
     * MineralType.normalMinerals.
     */
    public ArrayList<Integer> possibleMinerals; // table that allows only certain minerals
    /**
     * Lets checkForBuffer return at once on most ticks; addToBuffer sets it to false and a full
     * flush sets it back to true.
     */
    private boolean isBufferEmpty;
    public PermissionMineralsManager permissionMineralsManager;


    public MineralsManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        // Registering as a mode listener is what lets action mode phase one restart the movement
        // factors.
        objectsLayer.gameController.addModeListener(this);
        activeMinerals = new ArrayList<>();
        stoppedMinerals = new ArrayList<>();
        buffer = new ArrayList<>();
        isBufferEmpty = true;
        permissionMineralsManager = new PermissionMineralsManager(this);
        movementManager = new MineralsMovementManager(this);

        initPool();
        initRepeats();
    }


    private void initRepeats() {
        int period = 10;
        repeatCheckToTransfer = new RepeatYio<MineralsManager>(this, period) {
            @Override
            public void performAction() {
                parent.checkToTransfer();
            }
        };
    }


    private void initPool() {
        poolMinerals = new ObjectPoolYio<Mineral>() {
            @Override
            public Mineral makeNewObject() {
                return new Mineral(objectsLayer);
            }
        };
    }


    public void createPossibleMinerals() {
        possibleMinerals = new ArrayList<>();
        for (int i = 0; i < MineralType.normalMinerals.length; i++) {
            possibleMinerals.add(MineralType.normalMinerals[i]);
        }
    }


    private void checkToTransfer() {
        // Active-to-stopped runs first; a mineral it moves has go false, so the stopped-to-active
        // pass leaves it where it is, and no mineral changes list twice in one check.
        checkToTransferFromActiveToStopped();
        checkToTransferFromStoppedToActive();
    }


    private void checkToTransferFromStoppedToActive() {
        ListIterator<Mineral> iterator = stoppedMinerals.listIterator();
        Mineral mineral;
        while (iterator.hasNext()) {
            mineral = iterator.next();
            if (mineral.go) {
                // Removal goes through the iterator so the loop can continue without a
                // ConcurrentModificationException. The mineral leaves the stopped list even when
                // addMineralToActiveList rejects it as a duplicate, so it ends up only in the
                // active list.
                iterator.remove();
                if (addMineralToActiveList(mineral)) {
                    if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(mineral + " was transferred to active");
                }
            }
        }
    }


    private void checkToTransferFromActiveToStopped() {
        ListIterator<Mineral> iterator = activeMinerals.listIterator();
        Mineral mineral;
        while (iterator.hasNext()) {
            mineral = iterator.next();
            if (!mineral.go) {
                iterator.remove();
                Yio.addByIterator(stoppedMinerals, mineral);
                if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(mineral + " was transferred to stopped");
            }
        }
    }


    public void move() {
        repeatCheckToTransfer.move();
        // Advancing the factors before any mineral moves gives every mineral the same factor
        // values for this tick.
        movementManager.move();

        for(Mineral mineral : activeMinerals){
            mineral.moveSignal(); // move only signals first
        }

        // Runs between the two passes, so parsing objects get their notifications after all
        // signals have moved and before any mineral moves this tick.
        checkForBuffer();

        for (Mineral mineral : activeMinerals) {
            mineral.move();
        }
    }


    public void moveWithConstantSpeed() {

    }


    /**
     * Drains the buffer from the front, so minerals are handled in the order they were queued.
     * Each one has its in-buffer flag cleared. Only minerals whose current waypoint is owned by a
     * MineralParsingObject trigger onMineralStoppedBelow; the rest are just dropped from the
     * queue.
     */
    private void checkForBuffer() {
        if (isBufferEmpty) return;

        while (buffer.size() > 0) {
            Mineral mineral = buffer.get(0);
            buffer.remove(0);
            mineral.setInBuffer(false);
            WayPoint currentWayPoint = mineral.getCurrentWayPoint();
            GameObject owner = currentWayPoint.getOwner();
            if (owner instanceof MineralParsingObject) {
                MineralParsingObject parsingObject = (MineralParsingObject) owner;
                parsingObject.onMineralStoppedBelow(mineral, currentWayPoint);
            }
        }

        isBufferEmpty = true;
    }


    /**
     * There is no duplicate check, so a mineral queued twice in one tick is flushed and reported
     * twice.
     */
    public void addToBuffer(Mineral mineral) {
        buffer.add(mineral);
        mineral.setInBuffer(true);
        isBufferEmpty = false;
    }


    public void disconnectMineral(Mineral mineral) {
        objectsLayer.removeObject(mineral);
    }


    /**
     * With logging on, every Splitter is searched for the dead mineral before it goes back to the
     * pool for reuse.
     */
    public void onMineralKilled(Mineral mineral) {
        if (DebugFlags.logEnabled) {
            LogCollectorYio.getInstance().say(mineral + " was killed");
            for(Building building : objectsLayer.buildings){
                if (!(building instanceof Splitter)) continue;
                if (building.hasThisMineralStuck(mineral)) {
                    LogCollectorYio.getInstance().say(mineral + " was found in stuck minerals after death. Building = " + building);
                }
            }
        }
        poolMinerals.add(mineral);
    }


    /**
     * contains is a linear scan of the active list. It returns false without adding when the
     * mineral is already present, and true after appending it to the end.
     */
    private boolean addMineralToActiveList(Mineral mineral){
        if (activeMinerals.contains(mineral)) {
            System.out.println("Problem in MineralsManager.addMineralToActiveList(): already contains " + mineral);
            if (DebugFlags.logEnabled) {
                LogCollectorYio.getInstance().say("Problem in MineralsManager.addMineralToActiveList(): already contains " + mineral);
                LogCollectorYio.getInstance().addProblemObject(mineral);
            }
            return false;
        }

        Yio.addToEndByIterator(activeMinerals, mineral);
        return true;
    }


    /**
     * A rejected duplicate does not stop the rest of the method: the waypoints are still assigned,
     * movement starts and the next waypoint is linked to the mineral.
     */
    public void placeMineral(Mineral mineral, WayPoint lastWayPoint, WayPoint nextWayPoint){
        addMineralToActiveList(mineral);
        if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(mineral + " was placed");
        mineral.lastWayPoint = lastWayPoint;
        mineral.currentWayPoint = nextWayPoint;
        mineral.startMoving();
        nextWayPoint.setLinkedMineral(mineral);
    }


    public void placeMineral(Mineral mineral, OutputWpPair pair) {
        placeMineral(mineral, pair.source, pair.destination);
    }


    /**
     * The given waypoint becomes lastWayPoint and its successor becomes the mineral's current
     * waypoint.
     */
    public void placeMineral(Mineral mineral, WayPoint wayPoint) {
        placeMineral(mineral, wayPoint, wayPoint.getNextWayPoint());
    }


    public void clear(){
        int i;

        // Walks each list from the end. If disconnecting removed more than one element, i is
        // pulled back to the new last index. Example: size 5, i = 4, two removed, so size is 3;
        // the next i = 3 is clamped to 2.
        for(i=activeMinerals.size()-1; i >= 0; i--){
            if (i>= activeMinerals.size()) {
                i = activeMinerals.size()-1;
            }
            Mineral mineral = activeMinerals.get(i);
            disconnectMineral(mineral);
        }

        for(i=stoppedMinerals.size()-1; i >= 0; i--){
            if (i>= stoppedMinerals.size()) {
                i = stoppedMinerals.size()-1;
            }
            Mineral mineral = stoppedMinerals.get(i);
            disconnectMineral(mineral);
        }

    }


    public boolean removeMineralFromArrays(GameObject gameObject){
        boolean was = false;
        // The stopped list is only searched when the object was not found in the active list; the
        // result is true if it was removed from either list.
        if (Yio.removeByIterator(activeMinerals, gameObject)) was = true;
        else if (Yio.removeByIterator(stoppedMinerals, gameObject)) was = true;

        if (was) {
            if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(gameObject+" was removed from arrays");
        }

        return was;
    }


    public ObjectsLayer getObjectsLayer() {
        return objectsLayer;
    }


    /**
     * This manager saves and loads nothing; minerals are not written here.
     */
    @Override
    public void saveTo(NodeYio<String, String> parent) {

    }


    @Override
    public void loadFrom(NodeYio<String, String> parent) {

    }


    @Override
    public void onApplyActionModePhaseOne() {
        movementManager.start();
    }

    @Override
    public void onApplyActionModePhaseTwo() {

    }

    @Override
    public void onApplyActionModePhaseThree() {

    }

    @Override
    public void onApplyBuildMode() {
        // we don't need to start movement manager
    }
}
