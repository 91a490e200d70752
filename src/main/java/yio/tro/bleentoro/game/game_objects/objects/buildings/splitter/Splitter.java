/*
 * A building that takes minerals into a container capped at five and sends them out through
 * per-type output managers. Each of four direction codes maps to a mineral type filter, with -1
 * meaning unfiltered. updateOutputManagers groups directions that share a filter value into one
 * manager, and onApplyActionModePhaseTwo then fills each manager with waypoint pairs. In action
 * mode a repeat runs checkToUnload, which takes one mineral, picks the manager for its type and
 * places the mineral on that manager's next empty output, or puts it back if none is empty. The
 * filters also drive the SfmView markers and are saved as key/value pairs.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.splitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.OutputWpPair;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralContainer;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class Splitter extends Building {

    /**
     * Direction code (keys 0 to 3, all created in createFilters) mapped to a mineral type, or -1
     * for unfiltered.
     */
    HashMap<Integer, Integer> filters;
    /**
     * True when any direction has a value other than -1. Only updateHasFilters sets it, during
     * updateOutputManagers, so applyFilter alone leaves it unchanged.
     */
    boolean hasFilters;
    MineralContainer mineralContainer = new MineralContainer();
    RepeatYio<Splitter> repeatCheckToUnload;
    ArrayList<OutputManagerFiltered> outputManagers;
    ObjectPoolYio<OutputManagerFiltered> poolManagers;
    /**
     * Distinct filter values; updateOutputManagers creates one manager for each value.
     */
    private ArrayList<Integer> tempTypes;
    /**
     * Mineral types this splitter accepts, with -1 placed first when any direction is unfiltered.
     */
    private ArrayList<Integer> allowedMineralTypes;
    public float sfmSize, sfmBckSize, sfmOffset;
    public ArrayList<SfmView> sfmViews;
    ObjectPoolYio<SfmView> poolViews;


    public Splitter(ObjectsLayer objectsLayer) {
        super(objectsLayer);

        mineralContainer.setLimit(5);
        outputManagers = new ArrayList<>();
        tempTypes = new ArrayList<>();
        allowedMineralTypes = new ArrayList<>();
        sfmViews = new ArrayList<>();

        createFilters();
        initRepeats();
        initPools();
    }


    private void initPools() {
        poolViews = new ObjectPoolYio<SfmView>() {
            @Override
            public SfmView makeNewObject() {
                return new SfmView();
            }
        };

        poolManagers = new ObjectPoolYio<OutputManagerFiltered>() {
            @Override
            public OutputManagerFiltered makeNewObject() {
                return new OutputManagerFiltered(Splitter.this);
            }
        };
    }


    private void initRepeats() {
        // Runs checkToUnload on the repeat's schedule; it only advances when moveInActionMode
        // moves it.
        repeatCheckToUnload = new RepeatYio<Splitter>(this, 10) {
            @Override
            public void performAction() {
                ((Splitter) parent).checkToUnload();
            }
        };
    }


    private void createFilters() {
        hasFilters = false;
        filters = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            filters.put(i, -1);
        }
    }


    public HashMap<Integer, Integer> getFilters() {
        return filters;
    }


    public void applyFilter(int directionCode, int mineralType) {
        filters.put(directionCode, mineralType);
    }


    private void updateHasFilters() {
        hasFilters = false;
        for (Integer mineralType : filters.values()) {
            if (mineralType != -1) {
                hasFilters = true;
                return;
            }
        }
    }


    /**
     * Unloads at most one mineral per call. If no output of the chosen manager is free, the
     * mineral returns to the container to wait for a later run.
     */
    private void checkToUnload() {
        if (mineralContainer.isEmpty()) return;

        Mineral m = mineralContainer.take();

        if (m != null) {
            OutputManagerFiltered manager = getOutputManager(m);

            OutputWpPair pair = manager.getNextEmpty();

            if (pair == null) {
                mineralContainer.put(m);
            } else {
                objectsLayer.mineralsManager.placeMineral(m, pair);
                triggerStuckMinerals();
            }
        }
    }


    /**
     * Choice order is exact type match, then a -1 manager, then the first manager. For example,
     * with filters {0:3, 1:-1, 2:-1, 3:-1} and a mineral of type 5 there is no exact match, so the
     * -1 manager covering directions 1 to 3 is used. With no filters, tempTypes is only [-1], so
     * the single manager is returned.
     */
    private OutputManagerFiltered getOutputManager(Mineral m) {
        if (!hasFilters) {
            // get any suitable OM
            return outputManagers.listIterator().next();
        }

        // primary search: find exact match
        for (OutputManagerFiltered manager : outputManagers) {
            if (manager.filterMineralType == m.type) {
                return manager;
            }
        }

        // secondary search: find "any" output manager
        for (OutputManagerFiltered manager : outputManagers) {
            if (manager.filterMineralType == -1) {
                return manager;
            }
        }

        // at this point, no other match was found
        // only return first out of all output managers
        return outputManagers.listIterator().next();
    }


    @Override
    protected void updateSize() {
        super.updateSize();

        // Marker sizes scale with viewWidth; the background is 1.2 times the marker size.
        sfmSize = 0.25f * viewWidth;
        sfmBckSize = 1.2f * sfmSize;
        sfmOffset = 1f * viewWidth;
    }


    /**
     * Accepted types and hasFilters are recomputed from the current filters first. The old
     * managers are then returned to the pool before new ones are built.
     */
    public void updateOutputManagers() {
        updateAllowedMineralTypes();
        updateHasFilters();

        updateTempTypes();
        clearOutputManagers();

        for (Integer filterMineralType : tempTypes) {
            OutputManagerFiltered manager = poolManagers.getNext();
            manager.setFilterMineralType(filterMineralType);

            // Each manager gets every direction whose filter equals its type. For example, {0:-1,
            // 1:2, 2:-1, 3:2} gives a -1 manager with directions 0 and 2 and a type-2 manager with
            // directions 1 and 3.
            for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
                int filterMineralTypeValue = entry.getValue();
                if (filterMineralTypeValue != filterMineralType) continue;
                manager.addAllowedDirection(entry.getKey());
            }

            outputManagers.add(manager);
        }
    }


    private void clearOutputManagers() {
        for (OutputManagerFiltered manager : outputManagers) {
            poolManagers.addWithCheck(manager);
        }
        outputManagers.clear();
    }


    public void onFilterChangesApplied() {
        updateSfmViews();
    }


    /**
     * With -1 first, isMineralAllowed returns true on its first check when any direction is
     * unfiltered. Two directions with the same type add that type twice, which the membership
     * checks tolerate.
     */
    private void updateAllowedMineralTypes() {
        allowedMineralTypes.clear();

        // put "any" condition at the beginning
        for (Integer mineralType : filters.values()) {
            if (mineralType == -1) {
                allowedMineralTypes.add(-1);
                break;
            }
        }

        // put everything else that is being filtered
        for (Integer mineralType : filters.values()) {
            if (mineralType == -1) continue;
            allowedMineralTypes.add(mineralType);
        }
    }


    /**
     * Builds one marker for each filtered direction, pointing at that direction's angle and
     * showing its mineral type.
     */
    public void updateSfmViews() {
        clearSfmViews();

        for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
            if (entry.getValue() == -1) continue;

            SfmView sfmView = poolViews.getNext();
            sfmView.setSplitter(this);
            sfmView.setMineralType(entry.getValue());
            sfmView.setAngle(Direction.getAngle(entry.getKey()));
            sfmViews.add(sfmView);
        }
    }


    private void clearSfmViews() {
        for (SfmView sfmView : sfmViews) {
            poolViews.addWithCheck(sfmView);
        }
        sfmViews.clear();
    }


    private void updateTempTypes() {
        tempTypes.clear();

        for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
            int mineralType = entry.getValue();
            // contains compares boxed Integers with equals, so repeated values such as two -1
            // filters collapse into one entry.
            if (tempTypes.contains(mineralType)) continue;
            tempTypes.add(mineralType);
        }
    }


    @Override
    public String getNameKey() {
        return "splitter";
    }


    @Override
    protected void initType() {
        type = 2;
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    /**
     * Managers are rebuilt from the filters first, then each collects pairs from this building's
     * waypoints using its own allowed directions.
     */
    @Override
    public void onApplyActionModePhaseTwo() {
        super.onApplyActionModePhaseTwo();

        updateOutputManagers();

        for (OutputManagerFiltered manager : outputManagers) {
            manager.updateByConnectedWayPoint(wayPoints);
        }
    }


    @Override
    public void move() {
        super.move();

        for (SfmView sfmView : sfmViews) {
            sfmView.move();
        }
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        // Minerals held in the container are discarded when switching back to build mode.
        mineralContainer.clear();
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();

        repeatCheckToUnload.move();
        mineralContainer.move();
    }


    @Override
    public boolean isMineralTypeUsed(int type) {
        for (Integer mineralType : allowedMineralTypes) {
            if (type == mineralType) return true;
        }
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral m, WayPoint creator) {
        // Refuses minerals when full or when their type is not accepted. An accepted mineral is
        // disconnected in eatMineral before it is stored.
        if (mineralContainer.isFull()) return false;
        if (!isMineralAllowed(m)) return false;

        eatMineral(m);
        mineralContainer.put(m);

        return true;
    }


    @Override
    protected void eatMineral(Mineral m) {
        if (DebugFlags.logEnabled) {
            LogCollectorYio.getInstance().say(this + " has eaten " + m + ". Cell = " + getConnection());
        }

        objectsLayer.mineralsManager.disconnectMineral(m);
    }


    private boolean isMineralAllowed(Mineral mineral) {
        for (Integer mineralType : allowedMineralTypes) {
            // A -1 entry accepts every type.
            if (mineralType == -1) return true;
            if (mineralType == mineral.type) return true;
        }
        return false;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint src, WayPoint that) {
        // Never outputs into another Splitter.
        GameObject owner = that.getOwner();

        return !(owner instanceof Splitter);
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderSplitter;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);

        NodeYio<String, String> filtersNode = root.addChild("filters");

        // Writes all four entries, including unfiltered -1 values, as key/value children.
        for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
            NodeYio<String, String> node = filtersNode.addChild("filter");
            node.addChild("key", entry.getKey());
            node.addChild("value", entry.getValue());
        }
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);

        NodeYio<String, String> filtersNode = root.getChild("filters");

        // Only filters and markers are restored here; output managers are rebuilt later by
        // onApplyActionModePhaseTwo.
        for (NodeYio<String, String> node : filtersNode.getChildren()) {
            int key = node.getChild("key").getIntValue();
            int value = node.getChild("value").getIntValue();
            applyFilter(key, value);
        }

        updateSfmViews();
    }


    @Override
    public String saveToString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.saveToString());

        for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
            // Appends "key>value " after the base string, e.g. "0>-1 1>3 2>-1 3>-1 ".
            sb.append(entry.getKey()).append(">").append(entry.getValue()).append(" ");
        }

        return sb.toString();
    }


    @Override
    public void loadFromString(String n) {
        super.loadFromString(n);

        String[] ks = n.split(" ");
        for (String k : ks) {
            // Only tokens containing '>' are read as filters; "1>3" applies type 3 to direction 1,
            // and "-1" parses through Integer.valueOf.
            if (k.contains(">")) {
                String parts[] = k.split(">");
                applyFilter(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]));
            }
        }

        updateSfmViews();
    }


    @Override
    public GameObject createCopy(Cell targetCell) {
        Splitter copy = (Splitter) super.createCopy(targetCell);

        // The filters are copied onto the new splitter, and onFilterChangesApplied rebuilds its
        // markers.
        for (Map.Entry<Integer, Integer> entry : filters.entrySet()) {
            copy.applyFilter(entry.getKey(), entry.getValue());
        }
        copy.onFilterChangesApplied();

        return copy;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        Integer filterValue;

        // Lists the mineral name key for directions 0 to 3 in order, separated by spaces.
        for (int i = 0; i < 4; i++) {
            filterValue = filters.get(i);
            sb.append(MineralType.getNameKey(filterValue));
            if (i != 3) sb.append(" ");
        }

        return "["  + getUniqueCode() + " Splitter: " + sb.toString() + "]";
    }


    public ArrayList<OutputManagerFiltered> getOutputManagers() {
        return outputManagers;
    }
}
