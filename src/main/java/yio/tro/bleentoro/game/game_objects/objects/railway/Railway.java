/*
 * Represents one railway track cell that links to up to four neighbouring objects and derives its
 * drawn shape and rotation from those links. Adding or removing a link always runs updateViewType,
 * which picks one of four view types and an angle and then tells RailwayModel so that wagons and a
 * station no longer valid on the new shape can be dropped. When a RailwayStation is attached, it
 * takes over clicks, selection and mineral flow through the rail's four waypoints. Otherwise
 * minerals pass by without being received. State is saved either to a tree node or to a one-line
 * string of the form id>i j>link directions.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.MineralParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.RailwayStation;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Railway extends GameObject implements
        MineralParsingObject, Squeezable{

    /**
     * Objects this rail is joined to, without duplicates. Its size (one to four) selects the view
     * type, and each entry is saved as a direction from this rail.
     */
    public ArrayList<GameObject> linkedObjects;
    public static final int VIEW_TYPE_STRAIGHT = 0;
    public static final int VIEW_TYPE_CORNER = 1;
    public static final int VIEW_TYPE_THREE = 2;
    public static final int VIEW_TYPE_FOUR = 3;
    public int viewType;
    public Railway algoPointer;
    public Railway algoPrevious;
    public Railway algoFirst;
    /**
     * Object currently occupying the rail. When a station is attached, setOwner casts it to Wagon.
     */
    public GameObject owner;
    public RailwayStation railwayStation;


    public Railway(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        linkedObjects = new ArrayList<>();
        owner = null;
        algoPointer = null;
        algoFirst = null;
        algoPrevious = null;
        railwayStation = null;
    }


    @Override
    public void connectToCell(Cell cell) {
        connectedCells.clear();
        connectedCells.add(cell);
        PointYio tempPos = getConnection().getPosition();
        viewWidth = objectsLayer.gameController.cellField.cellSize / 2f;
        viewHeight = viewWidth;
        position.x = tempPos.x + viewWidth;
        position.y = tempPos.y + viewHeight;
        forceViewPosition();

        createWayPoints();
        super.connectToCell(cell);
    }


    /**
     * Replaces any earlier waypoints with exactly four, one for each combination of 0 and 1 passed
     * to setXY.
     */
    private void createWayPoints() {
        wayPoints.clear();
        for (int i = 0; i < 4; i++) {
            WayPoint wayPoint = new WayPoint(this);
            wayPoints.add(wayPoint);
        }

        wayPoints.get(0).setXY(0, 0);
        wayPoints.get(1).setXY(0, 1);
        wayPoints.get(2).setXY(1, 0);
        wayPoints.get(3).setXY(1, 1);
    }


    public void addLinkedObject(GameObject object) {
        // A repeated link is ignored, so the view type is recomputed only for a new neighbour.
        if (linkedObjects.contains(object)) return;
        Yio.addToEndByIterator(linkedObjects, object);
        updateViewType();
    }


    private void updateSerifStatus() {
        // A rail counts as single exactly when it has one link. RandomWayRepeater only picks such
        // rails as random destinations.
        single = (linkedObjects.size() == 1);
    }


    public boolean isLinkedToRailway(Railway railway) {
        for (GameObject object : linkedObjects) {
            if (object == railway) return true;
        }

        return false;
    }


    /**
     * The single flag is refreshed first. With zero or more than four links no branch runs, so
     * viewType and the angle keep their old values, but the model is still notified.
     */
    private void updateViewType() {
        updateSerifStatus();
        switch (linkedObjects.size()) {
            case 1:
                viewTypeOne();
                break;

            case 2:
                viewTypeTwo();
                break;

            case 3:
                viewTypeThree();
                break;

            case 4:
                viewTypeFour();
                break;
        }

        objectsLayer.railwayModel.onRailwayViewTypeUpdated(this);
    }


    private void viewTypeFour() {
        viewType = VIEW_TYPE_FOUR;
        setAngle(0);
    }


    /**
     * The angle points to the one open side. That is the first of directions 0 to 3 whose
     * neighbour is missing, empty, not a Railway, or a Railway not linked to this one. If no side
     * qualifies, angleInt stays -1.
     */
    private void viewTypeThree() {
        viewType = VIEW_TYPE_THREE;
        int angleInt = -1;
        Cell currentCell = getConnection();
        for (int angleInt1 = 0; angleInt1 < 4; angleInt1++) {
            Cell nearbyCell = currentCell.getAdjacentCell(angleInt1);
            if (nearbyCell == null || !nearbyCell.hasObject()) {
                angleInt = angleInt1;
                break;
            }

            if (!(nearbyCell.getObject() instanceof Railway)) {
                angleInt = angleInt1;
                break;
            }

            Railway nearbyRailway = (Railway) nearbyCell.getObject();
            if (!isLinkedToRailway(nearbyRailway)) {
                angleInt = angleInt1;
                break;
            }
        }
        setAngle(Direction.getAngle(angleInt));
    }


    /**
     * Two links in opposite directions give a straight piece along the first link. Otherwise it is
     * a corner rotated to whichever of the two directions makes the pair consistent: direction2
     * when direction1 is direction2 rotated one step back, else direction1.
     */
    private void viewTypeTwo() {
        GameObject go = linkedObjects.get(0);
        int direction1 = directionTo(go);

        GameObject go2 = linkedObjects.get(1);
        int direction2 = directionTo(go2);

        if (direction1 == Direction.rotate(direction2, 2)) {
            viewType = VIEW_TYPE_STRAIGHT;
            setAngle(Direction.getAngle(direction1));
        } else {
            viewType = VIEW_TYPE_CORNER;
            if (direction1 == Direction.rotate(direction2, -1)) {
                setAngle(Direction.getAngle(direction2));
            } else {
                setAngle(Direction.getAngle(direction1));
            }
        }
    }


    /**
     * A dead end is drawn straight, angled by angleTo from the only linked object's position to
     * this rail's position.
     */
    private void viewTypeOne() {
        viewType = VIEW_TYPE_STRAIGHT;
        setAngle(linkedObjects.get(0).getPosition().angleTo(position));
    }


    @Override
    public void setAngle(double angle) {
        super.setAngle(angle);
        viewAngle = angle;
    }


    @Override
    public String getNameKey() {
        return "railway";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject object) {

    }


    @Override
    public void onThisDisconnected() {
        for (int i = 0; i < linkedObjects.size(); i++) {
            linkedObjects.get(i).onDisconnected(this);
        }
        objectsLayer.railwayModel.onRailwayDisconnected(this);
    }


    /**
     * Returns the first linked object other than exception, or null if there is none. The cast
     * requires that object to be a Railway.
     */
    Railway getLinkedRailway(Railway exception) {
        for (GameObject object : linkedObjects) {
            if (object == exception) continue;
            return (Railway) object;
        }
        return null;
    }


    @Override
    public void onDisconnected(GameObject object) {
        // The view is only recomputed when the object really was linked.
        boolean removed = Yio.removeByIterator(linkedObjects, object);
        if (removed) {
            updateViewType();
        }
    }


    /**
     * Derives a wagon's starting angle from the drawn angle. A corner adds 3π/4 (viewAngle 0 gives
     * about 2.356), a three-way piece adds π/2, and a four-way piece always gives 0. Any unknown
     * view type falls back to the straight case.
     */
    public double getAngleForBuildingWagon() {
        double result;
        switch (viewType) {
            default:
            case VIEW_TYPE_STRAIGHT:
                result = viewAngle;
                break;
            case VIEW_TYPE_CORNER:
                result = viewAngle + 3d * Math.PI / 4d;
                break;
            case VIEW_TYPE_THREE:
                result = viewAngle + Math.PI / 2d;
                break;
            case VIEW_TYPE_FOUR:
                result = 0;
                break;
        }
        return result;
    }


    boolean single = false;
    public boolean isSingle() {
        return single;
    }


    @Override
    public boolean onClickedInActionMode() {
        if (hasRailwayStation()) return railwayStation.onClickedInActionMode();

        return super.onClickedInActionMode();
    }


    public void resetOwner(){
        setOwner(null);
    }


    public boolean isOwned(){
        return owner != null;
    }


    /**
     * The station is updated before the field, and the cast means owner must be a Wagon or null
     * whenever a station is attached.
     */
    public void setOwner(GameObject owner) {
        if (hasRailwayStation()) {
            railwayStation.setWagon((Wagon) owner);
        }
        this.owner = owner;
    }


    @Override
    public boolean select() {
        if (!modifiable) {
            if (objectsLayer.gameController.gameMode != GameMode.modeEditor) return false;
        }

        super.select();

        if (owner != null) {
            owner.select();
        } else if (hasRailwayStation()) {
            railwayStation.select();
        } else {
            return false;
        }

        return true;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint me, WayPoint another) {
        if (!hasRailwayStation()) return false;

        if (me.hasSameOwner(another)) return false;

        int dir = me.getCell().directionTo(another.getCell());
        if (dir == getRailwayStation().direction) {
            return true;
        }

        if (dir == Direction.rotate(getRailwayStation().direction, 2)) {
            return true;
        }

        return false;
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint me, WayPoint another) {
        if (!hasRailwayStation()) return false;

        if (me.hasSameOwner(another)) return false;

        int dir = me.getCell().directionTo(another.getCell());
        if (dir == getRailwayStation().direction) {
            return true;
        }

        if (dir == Direction.rotate(getRailwayStation().direction, 2)) {
            return true;
        }

        return false;
    }


    @Override
    public void onMineralStoppedBelow(Mineral mineral, WayPoint myWayPoint) {
        if (hasRailwayStation()) {
            railwayStation.onMineralStoppedBelow(mineral, myWayPoint);
        }
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint myWayPoint) {
        // does not receive, just passes by
        return false;
    }


    @Override
    public boolean canReceiveMineral() {
        return true;
    }


    @Override
    public void resetWayPoints() {
        for (WayPoint wayPoint : wayPoints) {
            wayPoint.reset();
        }

        if (hasRailwayStation()) {
            railwayStation.resetWayPoints();
        }
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {
        // do nothing
    }


    public void setRailwayStation(RailwayStation st) {
        railwayStation = st;
    }


    public boolean hasRailwayStation() {
        return railwayStation != null;
    }


    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        return false;
    }


    public boolean hasWagon() {
        return getWagon() != null;
    }


    /**
     * Searches every wagon in the model for one whose home is this rail, so the cost grows with
     * the number of wagons.
     */
    public Wagon getWagon(){
        for (Wagon w : objectsLayer.railwayModel.wagons){
            if (w.homeRailway == this) return w;
        }

        return null;
    }


    @Override
    public void saveTo(NodeYio<String, String> treeNode) {
        super.saveTo(treeNode);

        NodeYio<String, String> linkedTree = treeNode.addChild("linked");
        for (GameObject object : linkedObjects){
            linkedTree.addChild("link_dir", Integer.valueOf(directionTo(object)));
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> treeNode) {
        super.loadFrom(treeNode);

        connectToCell(getConnection());
    }


    @Override
    public String saveToString() {
        StringBuilder sb = new StringBuilder();

        sb.append(id).append(">");
        sb.append(getConnection().i).append(" ").append(getConnection().j).append(">");

        for (GameObject object : linkedObjects){
            sb.append(directionTo(object)).append(" ");
        }

        return sb.toString();
    }


    @Override
    public void loadFromString(String line) {
        // For "7>3 5>" the trailing empty group is dropped by split, so only two groups remain and
        // no links are restored. For "7>3 5>0 2 " each direction asks the rail linker to allow a
        // link to that adjacent cell.
        String[] groups = line.split(">");

        setId(Integer.valueOf(groups[0]));

        String[] tempStrings = groups[1].split(" ");
        int i = Integer.valueOf(tempStrings[0]);
        int j = Integer.valueOf(tempStrings[1]);
        Cell connectedCell = objectsLayer.getCellField().getCell(i, j);
        connectToCell(connectedCell);

        if (groups.length < 3) return;
        groups = groups[2].split(" ");
        for (String s : groups){
            int direction = Integer.valueOf(s);
            Cell nearbyCell = connectedCell.getAdjacentCell(direction);
            objectsLayer.railwayModel.railLinker.allowLink(connectedCell, nearbyCell);
        }
    }


    @Override
    public GameObject createCopy(Cell cell) {
        return objectsLayer.objectFactory.makeRailway(cell);
    }


    /**
     * Asks the rail linker to try joining this rail with each adjacent object that is a Railway.
     */
    public void tryToConnectToAllAdjacentRailways() {
        for (int i = 0; i < 4; i++) {
            GameObject object = getAdjacent(i);
            if (object == null) continue;
            if (!(object instanceof Railway)) continue;
            objectsLayer.railwayModel.railLinker.linkTwoRailways(this, (Railway) object);
        }
    }


    public RailwayStation getRailwayStation() {
        return railwayStation;
    }


    @Override
    public String toString() {
        return "[" + this.getClass().getSimpleName() + " " + getConnection() + "]";
    }
}
