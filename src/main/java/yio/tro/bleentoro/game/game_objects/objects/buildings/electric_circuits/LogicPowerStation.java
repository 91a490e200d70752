/*
 * Wired building that reads a circuit signal and, while that signal is on, can switch off ordinary
 * buildings in a square around its connection cell. A segment on the side one rotation step from
 * its facing updates circuitState through onCircuitStateChanged, which notifies the wires manager
 * only on a real change. Entering action mode resets the state and rebuilds nearbyBuildings, and
 * the second phase reports their count as density to the scenario's event controller. The action
 * radius also sizes actionAreaView, which is recomputed from two corner cells whenever the radius
 * changes or the station joins the cell field, and the radius is stored in both save formats.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class LogicPowerStation extends AbstractCircuitBuilding{

    /**
     * Radius used when none is set or when a saved radius is zero; 5 gives an 11 by 11 cell
     * square.
     */
    public static final int DEFAULT_ACTION_RADIUS = 5;
    /**
     * Rectangle covering the action area in field coordinates, from bottomLeftCell's position to
     * the far edge of topRightCell.
     */
    public RectangleYio actionAreaView;
    public boolean circuitState;
    int actionRadius;
    Cell bottomLeftCell;
    Cell topRightCell;
    /**
     * Distinct buildings other than this one found in the square at the last rebuild; circuit
     * buildings are kept here too, and only deactivateNearbyBuildings skips them.
     */
    public ArrayList<Building> nearbyBuildings;


    public LogicPowerStation(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        actionAreaView = new RectangleYio();
        bottomLeftCell = null;
        topRightCell = null;
        nearbyBuildings = new ArrayList<>();
        resetState();
        resetActionRadius();
    }


    private void resetState() {
        circuitState = false;
    }


    private void resetActionRadius() {
        setActionRadius(DEFAULT_ACTION_RADIUS);
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        resetState();
        // The list must be rebuilt here, before phase two reads its size as density.
        updateNearbyBuildings();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        // Density is the size of nearbyBuildings, so it counts what phase one found.
        Scenario.getInstance().eventController.onDensityCalculated(getDensity());
    }


    @Override
    public boolean canAlwaysBeSelected() {
        return true;
    }


    /**
     * Scans every cell within actionRadius of the connection cell on both axes; with radius 5
     * around cell (10, 10) that is rows and columns 5 to 15, 121 cells. Positions where getCell
     * gives null are skipped, so the square is clipped there, and a building found in several
     * cells is added once thanks to the contains check.
     */
    private void updateNearbyBuildings() {
        Cell connection = getConnection();
        nearbyBuildings.clear();
        for (int i = connection.i - actionRadius; i <= connection.i + actionRadius; i++) {
            for (int j = connection.j - actionRadius; j <= connection.j + actionRadius; j++) {
                Cell cell = objectsLayer.getCellField().getCell(i, j);
                if (cell == null)
                    continue;

                if (!cell.hasObject())
                    continue;

                GameObject object = cell.getObject();

                if (!(object instanceof Building))
                    continue;

                Building building = (Building) object;

                if (building == this)
                    continue;

                if (nearbyBuildings.contains(building))
                    continue;

                nearbyBuildings.add(building);
            }
        }
    }


    /**
     * Disables every listed building except circuit buildings, but only while the station's signal
     * is on; it uses the list from the last action-mode rebuild and never re-enables anything
     * itself.
     */
    public void deactivateNearbyBuildings() {
        if (!circuitState)
            return;

        for (Building nearbyBuilding : nearbyBuildings) {

            if (nearbyBuilding instanceof AbstractCircuitBuilding)
                continue;

            nearbyBuilding.setEnabled(false);
        }
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
        resetState();
    }


    @Override
    protected void onSelected() {
        super.onSelected();
    }


    @Override
    protected void initType() {
        type = 41;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicPowerStation;
    }


    @Override
    public String getNameKey() {
        return "logic_power_station";
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();
        // The corner cells depend on the connection cell, so they are recomputed once the station
        // is placed on the field.
        onActionRadiusChanged();
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(-1);
    }


    private void onActionRadiusChanged() {
        updateCornerCells();
        updateViewArea();
    }


    /**
     * Width and height add one cell size to the distance between corner positions so the far cells
     * are covered; corners at x 0 and x 100 with cell size 10 give width 110. The corners must be
     * updated first.
     */
    private void updateViewArea() {
        actionAreaView.x = bottomLeftCell.getPosition().x;
        actionAreaView.y = bottomLeftCell.getPosition().y;
        actionAreaView.width = topRightCell.getPosition().x - bottomLeftCell.getPosition().x + topRightCell.getSize();
        actionAreaView.height = topRightCell.getPosition().y - bottomLeftCell.getPosition().y + topRightCell.getSize();
    }


    /**
     * Walks each corner outward one cell per radius unit, bottomLeftCell along directions 3 then 2
     * and topRightCell along 1 then 0. A missing neighbour leaves that corner where it is, so near
     * an edge the area is shorter on that side instead of failing.
     */
    private void updateCornerCells() {
        bottomLeftCell = getConnection();
        topRightCell = getConnection();
        Cell tempCell;
        for (int k = 0; k < actionRadius; k++) {
            tempCell = bottomLeftCell.getAdjacentCell(3);
            if (tempCell != null) bottomLeftCell = tempCell;
            tempCell = bottomLeftCell.getAdjacentCell(2);
            if (tempCell != null) bottomLeftCell = tempCell;
            tempCell = topRightCell.getAdjacentCell(1);
            if (tempCell != null) topRightCell = tempCell;
            tempCell = topRightCell.getAdjacentCell(0);
            if (tempCell != null) topRightCell = tempCell;
        }
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {
        // Repeated signals with the same value are ignored so the wires manager only hears real
        // changes.
        if (circuitState == segment.activated)
            return;

        circuitState = segment.activated;
        onChangedState();
    }


    private void onChangedState() {
        objectsLayer.wiresManager.onPowerStationChangedState(this);
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        // The station only consumes a signal and never drives a segment.
        return false;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        // Only a segment on the side one rotation step from the facing direction feeds the
        // station.
        return isSegmentAtDirection(segment, Direction.rotate(direction, 1));
    }


    @Override
    public boolean getOutputState() {
        return circuitState;
    }


    @Override
    public void saveTo(NodeYio<String, String> savingNode) {
        super.saveTo(savingNode);
        // The radius is saved under action_radius and restored through setActionRadius so the
        // corner cells and view area follow it.
        savingNode.addChild("action_radius", Integer.valueOf(actionRadius));
    }


    @Override
    public void loadFrom(NodeYio<String, String> loadingNode) {
        super.loadFrom(loadingNode);
        setActionRadius(loadingNode.getChild("action_radius").getIntValue());
        if (actionRadius == 0) resetActionRadius(); // zero radius falls back to default
    }


    @Override
    public String saveToString() {
        String result = super.saveToString();
        result += actionRadius;
        return result;
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);
        // Reads the sixth space-separated token, the radius that saveToString appends after the
        // superclass text; fewer tokens or a non-numeric token throws.
        String[] split = string.split(" ");
        String s = split[5];
        setActionRadius(Integer.valueOf(s));
        if (actionRadius == 0) resetActionRadius(); // zero radius falls back to default
    }


    public int getActionRadius() {
        return actionRadius;
    }


    /**
     * Every radius change refreshes the corner cells and view rectangle, which need the connection
     * cell; nearbyBuildings is only rebuilt on entering action mode.
     */
    public void setActionRadius(int actionRadius) {
        this.actionRadius = actionRadius;
        onActionRadiusChanged();
    }


    public int getDensity() {
        return nearbyBuildings.size();
    }


    @Override
    public String toString() {
        return "[" + getUniqueCode() + ": " + getClass().getSimpleName() + " nearby=" + nearbyBuildings.size() + "]";
    }
}
