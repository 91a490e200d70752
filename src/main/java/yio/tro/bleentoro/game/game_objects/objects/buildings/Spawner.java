/*
 * Produces minerals of a chosen type at a steady rhythm and places each on the next free output
 * waypoint. It emits only toward the cell in its facing direction and never accepts minerals.
 * moveInActionMode advances repeatSpawnMinerals, whose action checks for a connected waypoint,
 * asks outputWayPointManager for an empty one, and builds the mineral through makeMineral, which
 * counts production and applies the curse. Starting action mode resets the countdown, the curse
 * and the count, and phase two refreshes the output manager from the waypoints. The mineral type
 * survives copies and both save forms, and can be changed through the MineralHolder methods.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Spawner extends Building implements MineralHolder {


    OutputWayPointManager outputWayPointManager;
    RepeatYio<Spawner> repeatSpawnMinerals;
    public int mineralType;
    /**
     * View-space point where the spawned type is drawn; updateViewPosition recomputes it.
     */
    public PointYio mineralPosition;
    /**
     * When true, makeMineral substitutes type 2 at multiples of four in producedMineralsCount; it
     * is cleared at each start of action mode.
     */
    private boolean cursed;
    /**
     * Counts makeMineral calls since action mode started and drives the curse pattern.
     */
    int producedMineralsCount;


    public Spawner(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        mineralPosition = new PointYio();
        outputWayPointManager = new OutputWayPointManager(this);
        cursed = false;
        producedMineralsCount = 0;
        initRepeats();
    }


    private void initRepeats() {
        // Each time this repeat fires while moveInActionMode advances it, spawnMineral runs once.
        repeatSpawnMinerals = new RepeatYio<Spawner>(this, 100, 0) {
            @Override
            public void performAction() {
                ((Spawner)parent).spawnMineral();
            }
        };
    }


    private void spawnMineral() {
        // A cycle with no connected waypoint or no empty output waypoint is skipped. Nothing is
        // queued and producedMineralsCount does not change.
        if (!canSpawnMineral()) return;

        WayPoint nextWayPoint = getNextWayPoint();
        if (nextWayPoint == null) return;

        Mineral mineral = makeMineral(mineralType);

        objectsLayer.mineralsManager.placeMineral(mineral, nextWayPoint);
    }


    protected Mineral makeMineral(int mineralType) {
        // The count is incremented before the test, so calls 4, 8, 12 and so on are replaced.
        // Calls made before cursed was set still count: with 6 made when the curse is set, the 8th
        // is the first replaced.
        producedMineralsCount++;
        // a cursed spawner replaces every fourth mineral with type 2
        if (isCursed() && producedMineralsCount % 4 == 0) {
            return objectsLayer.objectFactory.makeMineral(2);
        } else {
            return objectsLayer.objectFactory.makeMineral(mineralType);
        }
    }


    private boolean canSpawnMineral() {
        // False when there are no waypoints; true as soon as any one reports a connection.
        for (WayPoint wayPoint : wayPoints) {
            if (wayPoint.isConnected()) return true;
        }
        return false;
    }


    @Override
    protected void updateViewPosition() {
        super.updateViewPosition();

        mineralPosition.setBy(viewPosition);
        // Puts the point half the view height from the centre at viewAngle + PI, the side opposite
        // the view angle.
        mineralPosition.relocateRadial(viewHeight / 2f, viewAngle + Math.PI);
    }


    @Override
    public GameObject createCopy(Cell cell) {
        Spawner copy = (Spawner) super.createCopy(cell);
        // Only mineralType is carried into the copy here.
        copy.setMineralType(mineralType);
        return copy;
    }


    @Override
    public boolean isMineralTypeUsed(int type) {
        return mineralType == type;
    }


    @Override
    protected void initType() {
        type = 5;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        // Output goes only into the cell next to the connection along direction. Input is refused
        // by both isMineralInputAllowed and onReceivedMineral.
        return getConnection().getAdjacentCell(direction) == dst.getCell();
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return false;
    }


    private WayPoint getNextWayPoint() {
        return outputWayPointManager.getNextEmpty();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        repeatSpawnMinerals.move();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        // Reset together so that each run starts with a zero countdown, no curse and a fresh count
        // for the fourth-mineral pattern.
        repeatSpawnMinerals.setCountDown(0);
        cursed = false;
        producedMineralsCount = 0;
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        outputWayPointManager.updateByConnectedWayPoint(wayPoints);
    }


    @Override
    public String getNameKey() {
        return "spawner";
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSpawner;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects();
    }


    /**
     * Belts take priority over buildings. The first loop faces the lowest-index side holding a
     * Belt, and only with no adjacent belt does the second loop face the lowest-index side holding
     * any Building. With neither, the direction stays as it was.
     */
    private void adjustAngleByNearbyObjects() {
        for (int i = 0; i < 4; i++) {
            GameObject adjacent = getAdjacent(i);
            if (adjacent == null) continue;
            if (adjacent instanceof Belt) {
                if (direction != i) {
                    setDirection(i);
                }
                return;
            }
        }
        for (int i = 0; i < 4; i++) {
            GameObject adjacent = getAdjacent(i);
            if (adjacent == null) continue;
            if (adjacent instanceof Building) {
                if (direction != i) {
                    setDirection(i);
                }
                return;
            }
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> objectNode) {
        super.saveTo(objectNode);

        // Saved under mineral_type, the key that loadFrom reads back.
        objectNode.addChild("mineral_type", mineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> objectNode) {
        super.loadFrom(objectNode);

        int mineralType = objectNode.getChild("mineral_type").getIntValue();

        setMineralType(mineralType);
    }


    @Override
    public String saveToString() {
        // Appends mineralType straight onto the base string with no separator of its own;
        // loadFromString expects it as the sixth space-separated token, index 5.
        return super.saveToString() + "" + mineralType;
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);

        String[] parts = string.split(" ");
        String sMineralType = parts[5];

        setMineralType(Integer.valueOf(sMineralType));
    }


    @Override
    public String toString() {
        // Uses the name keys of the mineral type and direction instead of the raw numbers.
        return "[Spawner (" + MineralType.getNameKey(mineralType) + "), " + Direction.getName(direction) + "]";
    }


    @Override
    public void applyMineralChange(int type) {
        // Affects only minerals made afterwards; minerals already placed keep their type.
        setMineralType(type);
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return false;
    }


    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        return null;
    }


    public boolean isCursed() {
        return cursed;
    }


    public void setCursed(boolean cursed) {
        this.cursed = cursed;
    }


}
