/*
 * A building of type 44 that curses production buildings and spawners lying within a square of
 * actionRadius cells around its connection cell. In phase one of action mode it collects the
 * buildings in that square, and in phase two it curses them. This split means phase two works from
 * a list that is already complete. Changing the radius recomputes two corner cells and the
 * rectangle drawn for the area. The radius is saved with the building, and a loaded radius of 0
 * falls back to the default of 5.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.AbstractProductionBuilding;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class SaboteurSuitcase extends Building{


    public static final int DEFAULT_ACTION_RADIUS = 5;
    public ArrayList<Building> nearbyBuildings;
    public RectangleYio actionAreaView;
    int actionRadius;
    Cell bottomLeftCell, topRightCell;


    public SaboteurSuitcase(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        actionAreaView = new RectangleYio();
        bottomLeftCell = null;
        topRightCell = null;
        nearbyBuildings = new ArrayList<>();
        resetActionRadius();
    }


    private void resetActionRadius() {
        setActionRadius(DEFAULT_ACTION_RADIUS);
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        updateNearbyBuildings();
    }


    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();
        curseNearbyBuildings();
    }


    @Override
    public boolean canAlwaysBeSelected() {
        return true;
    }


    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        return mineralType == 2;
    }


    /**
     * Only buildings that are AbstractProductionBuilding or Spawner are affected; other buildings
     * nearby are collected but left unchanged.
     */
    private void curseNearbyBuildings() {
        for (Building tmpBuilding : nearbyBuildings) {
            if (tmpBuilding instanceof AbstractProductionBuilding) {
                ((AbstractProductionBuilding) tmpBuilding).setCursed(true);
            }

            if (tmpBuilding instanceof Spawner) {
                ((Spawner) tmpBuilding).setCursed(true);
            }
        }
    }


    /**
     * Scans every cell from i - r to i + r and j - r to j + r, so a radius of 5 covers an 11 by 11
     * square. Cells outside the field come back null and are skipped. The contains check keeps
     * each building listed once, even if several scanned cells return it.
     */
    private void updateNearbyBuildings() {
        Cell centerCell = getConnection();
        nearbyBuildings.clear();
        for (int i = centerCell.i - actionRadius; i <= centerCell.i + actionRadius; i++) {
            for (int j = centerCell.j - actionRadius; j <= centerCell.j + actionRadius; j++) {
                Cell tmpCell = objectsLayer.getCellField().getCell(i, j);

                if (tmpCell == null) {
                    continue;
                }

                if (!tmpCell.hasObject()) {
                    continue;
                }

                GameObject object = tmpCell.getObject();
                if (object instanceof Building) {
                    Building building = (Building) object;
                    if (building == this) continue;
                    if (nearbyBuildings.contains(building)) continue;
                    nearbyBuildings.add(building);
                }
            }
        }
    }


    @Override
    protected void onSelected() {
        super.onSelected();
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();
        onActionRadiusChanged();
    }


    private void onActionRadiusChanged() {
        updateCornerCells();
        updateViewArea();
    }


    /**
     * The width and height add one cell size so that the rectangle covers the far corner cell
     * itself. For example, corners 10 cells apart give a width of 11 cells.
     */
    private void updateViewArea() {
        actionAreaView.x = bottomLeftCell.getPosition().x;
        actionAreaView.y = bottomLeftCell.getPosition().y;
        actionAreaView.width = topRightCell.getPosition().x - bottomLeftCell.getPosition().x + topRightCell.getSize();
        actionAreaView.height = topRightCell.getPosition().y - bottomLeftCell.getPosition().y + topRightCell.getSize();
    }


    /**
     * Because each step stops at the field border, a square near an edge is clipped there rather
     * than shifted.
     */
    private void updateCornerCells() {
        bottomLeftCell = getConnection();
        topRightCell = getConnection();
        // push both corners outward one cell per step, stopping at the field border
        for (int k = 0; k < actionRadius; k++) {
            Cell t = bottomLeftCell.getAdjacentCell(3);
            if (t != null) bottomLeftCell = t;
            t = bottomLeftCell.getAdjacentCell(2);
            if (t != null) bottomLeftCell = t;
            t = topRightCell.getAdjacentCell(1);
            if (t != null) topRightCell = t;
            t = topRightCell.getAdjacentCell(0);
            if (t != null) topRightCell = t;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> nodeYio) {
        super.saveTo(nodeYio);
        nodeYio.addChild("action_radius", actionRadius);
    }


    /**
     * A saved radius of 0 is replaced by the default so that the area never shrinks to the
     * suitcase's own cell.
     */
    @Override
    public void loadFrom(NodeYio<String, String> nodeYio) {
        super.loadFrom(nodeYio);
        setActionRadius(nodeYio.getChild("action_radius").getIntValue());
        if (actionRadius == 0) resetActionRadius();
    }


    @Override
    public String saveToString() {
        return super.saveToString() + actionRadius;
    }


    /**
     * Expects the radius as the sixth space-separated token, the place where saveToString appends
     * it.
     */
    @Override
    public void loadFromString(String src) {
        super.loadFromString(src);
        String[] ext = src.split(" ");
        String arg = ext[5];
        setActionRadius(Integer.valueOf(arg));
        if (actionRadius == 0) resetActionRadius();
    }


    public int getActionRadius() {
        return actionRadius;
    }


    /**
     * Every change recomputes the corner cells and the view area, so the drawn square stays in
     * step with the radius.
     */
    public void setActionRadius(int actionRadius) {
        this.actionRadius = actionRadius;
        onActionRadiusChanged();
    }


    @Override
    protected void initType() {
        type = 44;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSaboteurSuitcase;
    }


    @Override
    public double getPowerUsage() {
        return 0;
    }


    @Override
    public String getNameKey() {
        return "saboteur_suitcase";
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    /**
     * Together with onReceivedMineral, this makes the suitcase refuse every mineral.
     */
    @Override
    public boolean canReceiveMineral() {
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint wayPoint) {
        return false;
    }
}
