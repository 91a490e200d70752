/*
 * Builds a gate that takes minerals into a container of up to five and releases them one at a time
 * through a filtered output. Each release counts down from a limit, and a limit of zero means
 * releases never stop. The way points for input and output are picked from the building's own
 * points according to its facing direction. Through isMineralInputAllowed and
 * isMineralOutputAllowed, WayPoint.connect accepts links only into the input point and out of the
 * output point. The count returns to the limit when action mode or build mode is entered, and only
 * the limit is saved.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.OutputManagerFiltered;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Blocker extends Building{


    /**
     * Chosen in action phase one; either can be null when no way point qualifies.
     */
    public WayPoint inputWpFilter;
    public WayPoint outputWpFilter;
    RepeatYio<Blocker> repeatCheckToUnload;
    MineralContainer mineralContainer;
    /**
     * limit is the number of releases allowed per run, with 0 meaning unlimited; count is how many
     * are left.
     */
    int limit;
    int count;
    /**
     * Text of count, drawn at stringPosition with fontCount.
     */
    public String stringCount;
    public PointYio stringPosition;
    public BitmapFont fontCount;
    OutputManagerFiltered outputManagerFiltered;


    public Blocker(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        mineralContainer = new MineralContainer();
        mineralContainer.setLimit(5);
        limit = 0;
        count = 0;
        stringCount = null;
        stringPosition = new PointYio();
        fontCount = Fonts.microFont;
        outputManagerFiltered = new OutputManagerFiltered(this);

        initRepeats();
    }


    /**
     * Driven only from moveInActionMode, so unloading happens only while the game runs.
     */
    private void initRepeats() {
        repeatCheckToUnload = new RepeatYio<Blocker>(this, 10) {
            @Override
            public void performAction() {
                parent.checkToUnload();
            }
        };
    }


    @Override
    protected void initType() {
        type = 43;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderBlocker;
    }


    /**
     * Filters are chosen before the count is reset; phase two then uses the connected way points.
     */
    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        updateInputWpFilter();
        updateOutputWpFilter();

        setCount(limit);
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        updateOutputManagerDirections();
        outputManagerFiltered.updateByConnectedWayPoint(wayPoints);

        // Empties the container, so each run starts with nothing held.
        mineralContainer.clear();
    }


    /**
     * Output may leave toward the facing direction or toward that direction rotated by -1.
     */
    private void updateOutputManagerDirections() {
        outputManagerFiltered.clearAllowedDirections();
        outputManagerFiltered.addAllowedDirection(direction);
        outputManagerFiltered.addAllowedDirection(Direction.rotate(direction, -1));
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        mineralContainer.clear();
        setCount(limit);
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        repeatCheckToUnload.move();
        mineralContainer.move();
    }


    /**
     * A taken mineral goes back into the container when no output pair is empty. The count drops
     * only after a real placement, and stuck minerals are then triggered because a slot has freed
     * up.
     */
    private void checkToUnload() {
        if (mineralContainer.isEmpty()) return;
        if (!isUnloadAllowed()) return;

        Mineral mineral = mineralContainer.take();
        if (mineral == null) return;

        OutputWpPair nextEmpty = outputManagerFiltered.getNextEmpty();
        if (nextEmpty == null){
            mineralContainer.put(mineral);
            return;
        }

        objectsLayer.mineralsManager.placeMineral(mineral, nextEmpty);
        setCount(count - 1);
        triggerStuckMinerals();
    }


    /**
     * With limit 3, exactly three minerals pass before count reaches 0 and unloading stops until
     * the count is reset.
     */
    private boolean isUnloadAllowed(){
        if (!hasLimit()) return true; // useless blocker
        return count > 0;
    }


    private void updateOutputWpFilter() {
        // output is the first wp whose neighbours in 'direction' and in 'direction' rotated by 3
        // don't belong to this object

        outputWpFilter = null;

        // The first qualifying point in wayPoints order wins.
        for (WayPoint wayPoint: wayPoints){
            if (isWayPointValidToBeOutput(wayPoint)) {
                outputWpFilter = wayPoint;
                break;
            }
        }
    }


    /**
     * A point qualifies when neither its neighbour in direction nor in direction rotated by 3 lies
     * inside this blocker, so it sits on that outer edge.
     */
    private boolean isWayPointValidToBeOutput(WayPoint wayPoint) {
        if (isWpAdjacentInside(wayPoint.getAdjacent(direction))) return false;
        if (isWpAdjacentInside(wayPoint.getAdjacent(Direction.rotate(direction, 3)))) return false;
        return true;
    }


    private void updateInputWpFilter() {
        inputWpFilter = null;

        for (WayPoint wayPoint: wayPoints){
            if (isWayPointValidToBeInput(wayPoint)) {
                inputWpFilter = wayPoint;
                break;
            }
        }
    }


    /**
     * Uses rotations 2 and 1, so input comes from the edges opposite those used for output.
     */
    private boolean isWayPointValidToBeInput(WayPoint wayPoint) {
        if (isWpAdjacentInside(wayPoint.getAdjacent(Direction.rotate(direction, 2)))) return false;
        if (isWpAdjacentInside(wayPoint.getAdjacent(Direction.rotate(direction, 1)))) return false;
        return true;
    }


    /**
     * A null neighbour or cell counts as outside.
     */
    private boolean isWpAdjacentInside(WayPoint adjacent) {
        if (adjacent == null) return false;
        Cell cell = adjacent.getCell();
        if (cell == null) return false;
        GameObject object = cell.getObject();

        return object == this;
    }


    /**
     * setLimit on the copy also sets its count to the limit.
     */
    @Override
    public GameObject createCopy(Cell cell) {
        Blocker copy = (Blocker) super.createCopy(cell);

        copy.setLimit(limit);

        return copy;
    }


    /**
     * Refuses the mineral when five are already held, so the sender keeps it.
     */
    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        if (mineralContainer.isFull()) return false;

        eatMineral(mineral);
        mineralContainer.put(mineral);

        return true;
    }


    private void updateCountMetrics() {
        stringCount = "" + count;
        updateStringPosition();
    }


    /**
     * The label position depends on position, which is known only once the building is connected.
     */
    @Override
    public void connectToCellField() {
        super.connectToCellField();
        updateStringPosition();
    }


    /**
     * Centres the text horizontally on position and raises it by half its height, because libGDX
     * draws text downward from the given y.
     */
    private void updateStringPosition() {
        if (stringCount != null){
            stringPosition.x = position.x - GraphicsYio.getTextWidth(fontCount, stringCount) / 2;
            stringPosition.y = position.y + GraphicsYio.getTextHeight(fontCount, stringCount) / 2;
        }
    }


    public int getLimit() {
        return limit;
    }


    public boolean hasLimit() {
        return limit != 0;
    }


    /**
     * Also resets the remaining count to the new limit.
     */
    public void setLimit(int limit) {
        this.limit = limit;
        setCount(limit);
    }


    public int getCount() {
        return count;
    }


    public void setCount(int count) {
        this.count = count;
        updateCountMetrics();
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("block_limit", limit);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        setLimit(node.getChild("block_limit").getIntValue());
    }


    /**
     * loadFromString reads the limit back as the sixth space-separated token (index 5).
     */
    @Override
    public String saveToString() {
        return super.saveToString() + limit;
    }


    @Override
    public void loadFromString(String s) {
        super.loadFromString(s);

        setLimit(Integer.valueOf(s.split(" ")[5]));
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint src, WayPoint dst) {
        return dst == inputWpFilter;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint dst) {
        return src == outputWpFilter;
    }


    @Override
    public String getNameKey() {
        return "blocker";
    }
}
