/*
 * Buffers up to 25 minerals and releases them one at a time through a filtered output manager,
 * while also acting as a circuit signal source. Received minerals go into mineralContainer. The
 * repeat driven from moveInActionMode takes one mineral and places it on the next empty output
 * pair, or puts it back when none is free. Each change in fill level runs updateCircuitState,
 * which compares the level with circuitCondition and notifies the wires manager only when the
 * result flips. The condition is saved in both node and string forms, and clicking the building in
 * action mode opens a view of its contents.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.AbstractCircuitBuilding;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.OutputManagerFiltered;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Storage extends AbstractCircuitBuilding {

    MineralContainer mineralContainer;
    /**
     * Last output reported to the wires. It is reset to false without notification when action
     * mode starts and in build mode.
     */
    boolean circuitState;
    /**
     * Fill threshold for circuitState; 0 means the state is never recomputed.
     */
    int circuitCondition;
    OutputManagerFiltered outputManagerFiltered;
    RepeatYio<Storage> repeatCheckToUnload;


    public Storage(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        mineralContainer = new MineralContainer();
        mineralContainer.setLimit(25);
        circuitState = false;
        circuitCondition = 0;

        outputManagerFiltered = new OutputManagerFiltered(this);
        // All four sides start allowed; phase two then refreshes from the waypoints and applies
        // filterOutputBySingleDirection.
        for (int i = 0; i < 4; i++) {
            outputManagerFiltered.addAllowedDirection(i);
        }

        repeatCheckToUnload = new RepeatYio<Storage>(this, 10) {
            @Override
            public void performAction() {
                ((Storage)parent).checkToUnload();
            }
        };
    }


    private void checkToUnload() {
        if (mineralContainer.isEmpty()) return;

        Mineral mineral = mineralContainer.take();
        if (mineral == null) return;

        // The state is recomputed after the take and again after a put-back, so a blocked output
        // can flip it twice. With condition 3 and 3 stored, taking drops the count to 2 (false,
        // notify) and the return restores 3 (true, notify).
        updateCircuitState();

        OutputWpPair nextEmpty = outputManagerFiltered.getNextEmpty();
        if (nextEmpty == null) {
            mineralContainer.put(mineral);
            updateCircuitState();
            return;
        }

        objectsLayer.mineralsManager.placeMineral(mineral, nextEmpty);

        triggerStuckMinerals();
    }


    @Override
    protected void initType() {
        type = 8;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // Refuses to feed other storages and production buildings. A belt is accepted only if it
        // is the object next to this storage in the belt's startDirection, and any other owner is
        // allowed.
        GameObject owner = dst.getOwner();

        if (owner instanceof Storage) {
            return false;
        }

        if (owner instanceof AbstractProductionBuilding) {
            return false;
        }

        if (owner instanceof Belt) {
            Belt belt = (Belt) owner;
            GameObject adjacent = getAdjacent(belt.startDirection);
            if (adjacent != owner) {
                return false;
            }
        }

        return true;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        circuitState = false;
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        repeatCheckToUnload.move();

        mineralContainer.move();
    }


    @Override
    public double getPowerUsage() {
        return 0.0;
    }


    @Override
    public String getNameKey() {
        return "storage";
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        outputManagerFiltered.updateByConnectedWayPoint(wayPoints);
        outputManagerFiltered.filterOutputBySingleDirection();
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        mineralContainer.clear();
        circuitState = false;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderStorage;
    }


    private void updateCircuitState() {
        // With condition 5, the state turns on when the fifth mineral arrives and off when the
        // count drops to 4; the wires manager hears only these changes.
        if (circuitCondition == 0) return;

        boolean state = mineralContainer.getCurrentSize() >= circuitCondition;
        if (state != circuitState) {
            circuitState = state;
            objectsLayer.wiresManager.onCircuitObjectChangedState(this);
        }
    }


    @Override
    public boolean canReceiveMineral() {
        return true;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // At 25 minerals the mineral is refused untouched; an accepted one updates the circuit
        // state right away.
        if (mineralContainer.isFull()) return false;

        eatMineral(mineral);
        mineralContainer.put(mineral);

        updateCircuitState();

        return true;
    }


    @Override
    public boolean onClickedInActionMode() {
        // The scene is created first, then its content view is given this storage.
        Scenes.storageContentView.create();
        Scenes.storageContentView.contentView.setStorage(this);
        return true;
    }


    @Override
    public void saveTo(NodeYio<String, String> objectNode) {
        super.saveTo(objectNode);

        // Saved under circuit_condition, the key that loadFrom reads back.
        objectNode.addChild("circuit_condition", circuitCondition);
    }


    @Override
    public void loadFrom(NodeYio<String, String> objectNode) {
        super.loadFrom(objectNode);

        circuitCondition = objectNode.getChild("circuit_condition").getIntValue();
    }


    @Override
    public String saveToString() {
        // Appends circuitCondition straight onto the base string; loadFromString reads it back as
        // the sixth space-separated token, index 5.
        return super.saveToString() + "" + circuitCondition;
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);

        String[] parts = string.split(" ");
        String sCircuitCondition = parts[5];

        circuitCondition = Integer.valueOf(sCircuitCondition);
    }


    /**
     * No reaction to segment changes, which matches canBeAffectedBySegment returning false: the
     * storage only drives segments.
     */
    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {

    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return true;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return false;
    }


    /**
     * Wires read circuitState here, as last set by updateCircuitState or by a reset.
     */
    @Override
    public boolean getOutputState() {
        return circuitState;
    }


    /**
     * Returns the container itself, so callers see the live contents.
     */
    public MineralContainer getMineralContainer() {
        return mineralContainer;
    }


    public int getCircuitCondition() {
        return circuitCondition;
    }


    /**
     * Nothing is recomputed here; the new threshold takes effect at the next receive or unload.
     */
    public void setCircuitCondition(int circuitCondition) {
        this.circuitCondition = circuitCondition;
    }
}
