/*
 * Exit side of the teleport pair: it takes no minerals from the field, only from linked TeleportIn
 * entrances, which place them onto its left and right waypoint managers. On connecting it gets an
 * outId one above the largest id among the other exits, which entrances store and save to find it
 * again. It keeps the list of linked entrances and, on disconnect, tells each one to drop its
 * link.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class TeleportOut extends Building {


    /**
     * Entrances currently linked here; maintained by TeleportIn.setOutput through addInput and
     * removeInput.
     */
    public ArrayList<TeleportIn> inputs;
    /**
     * Sources of free waypoints for the entrance's left and right buffers, rebuilt in action mode
     * phase two.
     */
    public OutputWayPointManager leftWpManager;
    public OutputWayPointManager rightWpManager;
    public int outId;


    public TeleportOut(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        inputs = new ArrayList<>();
        leftWpManager = new OutputWayPointManager(this);
        rightWpManager = new OutputWayPointManager(this);
        outId = -1;
    }


    @Override
    protected void initType() {
        type = 26;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderTeleportOut;
    }


    @Override
    public double getPowerUsage() {
        return 5.0; // power usage
    }


    @Override
    public String getNameKey() {
        return "teleport_out";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false; // will never receive minerals from outside of field
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return false; // means that this object cannot receive minerals from outside of cell-field
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();
        updateOutId();
    }


    private void updateOutId() {
        // An id loaded from a save is kept; only unset exits get a new one. Example: other exits
        // with ids 0 and 3 give 4, and with no other exits the result is 0.
        if (outId == -1) {
            outId = findMaxOutIdOnField() + 1;
        }
    }


    @Override
    public void onThisDisconnected() {
        // Backwards because each onOutputRemoved calls setOutput(null), which removes that
        // entrance from this list during the loop.
        for (int i = inputs.size() - 1; i >= 0; i--) {
            TeleportIn teleportIn = inputs.get(i);
            teleportIn.onOutputRemoved();
        }
        inputs.clear();
    }


    private int findMaxOutIdOnField() {
        int maxId = -1;
        for (Building building : objectsLayer.buildings) {
            if (building.isNot(26)) continue;
            // Skipping itself keeps its own id out of the maximum.
            if (building == this) continue;
            TeleportOut teleportOut = (TeleportOut) building;
            if (teleportOut.outId > maxId) {
                maxId = teleportOut.outId;
            }
        }
        return maxId;
    }


    @Override
    protected void onSelected() {
        TouchMode.touchModeShowTeleportOut.setSelectedTeleport(this);
        objectsLayer.gameController.setTouchMode(TouchMode.touchModeShowTeleportOut);
    }


    public void addInput(TeleportIn teleportIn) {
        Yio.addByIterator(inputs, teleportIn);
    }


    public void removeInput(TeleportIn teleportIn) {
        Yio.removeByIterator(inputs, teleportIn);
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // Minerals may only leave toward the cell next to the connection in this building's facing
        // direction.
        return (getConnection().getAdjacentCell(direction) == dst.getCell());
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Both managers start from all own waypoints and are then filtered by neighbours in
        // opposite rotations, -1 for left and 1 for right, which splits them into the two lines.
        leftWpManager.updateByConnectedWayPoint(wayPoints);
        leftWpManager.removeWayPointsFilteredByAdjacent(Direction.rotate(direction, -1));
        rightWpManager.updateByConnectedWayPoint(wayPoints);
        rightWpManager.removeWayPointsFilteredByAdjacent(Direction.rotate(direction, 1));
    }


    @Override
    public boolean canAlwaysBeSelected() {
        return true;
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

}
