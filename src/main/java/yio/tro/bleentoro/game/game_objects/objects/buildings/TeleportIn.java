/*
 * Accepts minerals on one side of an entrance building, sorts them into a left and a right
 * container of five each by the waypoint they stop at, and periodically places them onto the
 * matching left or right waypoints of one linked TeleportOut. The link is held both as the output
 * reference and as outId, which is saved and loaded, so after loading the entrance finds its exit
 * again by id in action mode phase one. setOutput keeps both sides in step by adding this entrance
 * to, or removing it from, the exit's inputs list.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class TeleportIn extends Building{

    /**
     * The linked exit, or null; change it only through setOutput so the exit's inputs list and
     * outId stay consistent.
     */
    public TeleportOut output;
    /**
     * Mirror of output.outId, or -1 when unlinked; after loading it is set while output is still
     * null, which is how checkToFillEmptyOutput tells a saved link from a fresh building.
     */
    int outId;
    /**
     * Buffers for minerals arriving at leftLineWayPoint and at any other stop point; each holds at
     * most five, and a full one makes onReceivedMineral refuse the mineral.
     */
    MineralContainer leftContainer;
    MineralContainer rightContainer;
    /**
     * First own waypoint accepted by isValidToBeLeftLineWayPoint, recomputed in phase two; null if
     * none qualifies.
     */
    WayPoint leftLineWayPoint;
    RepeatYio<TeleportIn> repeatCheckToProcess;


    public TeleportIn(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        output = null;
        outId = -1;
        leftContainer = new MineralContainer();
        leftContainer.setLimit(5);
        rightContainer = new MineralContainer();
        rightContainer.setLimit(5);
        leftLineWayPoint = null;

        // Driven by moveInActionMode; runs checkToProcess on the parent, with 10 given as its
        // repeat interval, so transfers happen in steps rather than on every move.
        repeatCheckToProcess = new RepeatYio<TeleportIn>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToProcess();
            }
        };
    }


    @Override
    protected void initType() {
        type = 25;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        clearMineralContainers();
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderTeleportIn;
    }


    @Override
    public double getPowerUsage() {
        return 5.0; // power usage
    }


    @Override
    public String getNameKey() {
        return "teleport_in";
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // Restores or creates the exit link when this entrance has none.
        checkToFillEmptyOutput();
    }


    public void checkToFillEmptyOutput() {
        if (hasOutput()) return;

        // A saved outId must match an exit exactly; if none has it, the entrance stays unlinked
        // and outId is kept.
        if (outId != -1) { // exists on loaded level
            linkToOutId();
        } else { // fresh teleport
            // Takes the TeleportOut nearest the end of objectsLayer.buildings, the first one met
            // scanning backwards; stays unlinked when there is none.
            TeleportOut firstValidTeleportOut = getLastValidTeleportOut();
            if (firstValidTeleportOut != null) {
                setOutput(firstValidTeleportOut);
            }
        }
    }


    private void linkToOutId() {
        for (Building building : objectsLayer.buildings) {
            // 26 is the type TeleportOut sets in initType, which makes the cast below hold.
            if (building.isNot(26)) continue;
            TeleportOut teleportOut = (TeleportOut) building;
            if (teleportOut.outId == outId) {
                setOutput(teleportOut);
                return;
            }
        }
    }


    private TeleportOut getLastValidTeleportOut() {
        for (int i = objectsLayer.buildings.size() - 1; i >= 0; i--) {
            Building building = objectsLayer.buildings.get(i);
            if (building.isNot(26)) continue;
            return (TeleportOut) building;
        }
        return null;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        return false; // cannot output minerals from this entity
    }


    @Override
    protected void onSelected() {
        TouchMode.touchModeChangeTeleportOutput.setTeleportIn(this);
        objectsLayer.gameController.setTouchMode(TouchMode.touchModeChangeTeleportOutput);
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        repeatCheckToProcess.resetCountDown();
        // Emptied whenever action mode starts, so buffered minerals do not carry over from an
        // earlier run.
        clearMineralContainers();
        updateLeftLineWayPoint();
    }


    private void clearMineralContainers() {
        leftContainer.clear();
        rightContainer.clear();
    }


    private void updateLeftLineWayPoint() {
        leftLineWayPoint = null;
        for (WayPoint wayPoint : wayPoints) {
            if (isValidToBeLeftLineWayPoint(wayPoint)) {
                leftLineWayPoint = wayPoint;
                break;
            }
        }
    }


    /**
     * A waypoint qualifies when neither its neighbour in the direction rotated by 2 nor the one
     * rotated by 1 lies in a cell occupied by this building.
     */
    private boolean isValidToBeLeftLineWayPoint(WayPoint wayPoint) {
        if (isWpAdjacentInside(wayPoint.getAdjacent(Direction.rotate(direction, 2)))) return false;
        if (isWpAdjacentInside(wayPoint.getAdjacent(Direction.rotate(direction, 1)))) return false;
        return true;
    }


    private boolean isWpAdjacentInside(WayPoint adjacent) {
        if (adjacent == null) return false;
        Cell cell = adjacent.getCell();
        if (cell == null) return false;
        GameObject object = cell.getObject();
        if (object == this) return true;
        return false;
    }


    @Override
    public void moveInActionMode() {
        repeatCheckToProcess.move();
        leftContainer.move();
        rightContainer.move();
    }


    @Override
    public boolean canAlwaysBeSelected() {
        return true;
    }


    private void checkToProcess() {
        if (!hasOutput()) return;
        // Each check moves at most one mineral per line: left buffer to the exit's left waypoints,
        // right buffer to its right ones.
        checkToProcessSingleLine(leftContainer, output.leftWpManager);
        checkToProcessSingleLine(rightContainer, output.rightWpManager);
    }


    private void checkToProcessSingleLine(MineralContainer mineralContainer, OutputWayPointManager outputWayPointManager) {
        if (mineralContainer.isEmpty()) return;
        if (!hasOutput()) return;
        Mineral mineral = mineralContainer.take();
        if (mineral == null) return;
        WayPoint nextEmpty = outputWayPointManager.getNextEmpty();
        // With no free waypoint the mineral goes back into the same container, so it waits for the
        // next check instead of being lost.
        if (nextEmpty == null) { // didn't find empty wp
            mineralContainer.put(mineral);
            return;
        }
        objectsLayer.mineralsManager.placeMineral(mineral, nextEmpty);
        triggerStuckMinerals();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        // Input is accepted only from the cell next to the connection in the direction rotated by
        // 2, so just one neighbouring cell can feed the entrance.
        return getConnection().getAdjacentCell(Direction.rotate(direction, 2)) == src.getCell();
    }


    public boolean hasOutput() {
        return output != null;
    }


    /**
     * Unlinks from the previous exit first, then links to the new one and copies its outId;
     * passing null leaves outId at -1.
     */
    public void setOutput(TeleportOut output) {
        if (this.output != null) {
            this.output.removeInput(this);
        }
        this.output = output;
        if (output != null) {
            outId = output.outId;
            output.addInput(this);
        } else {
            outId = -1;
        }
    }


    @Override
    public void onThisDisconnected() {
        if (hasOutput()) {
            output.removeInput(this);
        }
        setOutput(null);
    }


    /**
     * Called by TeleportOut on disconnect; setOutput(null) removes this entrance from the exit's
     * inputs list while the exit loops over it.
     */
    public void onOutputRemoved() {
        setOutput(null);
    }


    public int getOutId() {
        return outId;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("out_id", outId);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        outId = node.getChild("out_id").getIntValue();
    }


    /**
     * Appends outId directly after the base string; loadFromString reads it back as the sixth
     * space-separated token.
     */
    @Override
    public String saveToString() {
        return super.saveToString() + outId;
    }


    @Override
    public void loadFromString(String src) {
        super.loadFromString(src);
        String outIdString = src.split(" ")[5];
        outId = Integer.valueOf(outIdString);
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // Minerals stopping at leftLineWayPoint go to the left buffer and all others to the right;
        // returning false when that buffer is full refuses the mineral without eating it.
        if (stopPoint == leftLineWayPoint) {
            if (leftContainer.isFull()) return false;
            eatMineral(mineral);
            leftContainer.put(mineral);
        } else {
            if (rightContainer.isFull()) return false;
            eatMineral(mineral);
            rightContainer.put(mineral);
        }
        return true;
    }

}
