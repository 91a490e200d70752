/*
 * Abstract base for buildings that occupy a rectangle of cells on the cell field. A subclass
 * supplies its type code and its footprint, and this class turns a pin cell plus a direction into
 * a list of covered cells, a centred position and four way points per covered cell. Placement runs
 * setConnection, then setPosition, then connectToCellField or jumpToNearestCorrectPosition, and
 * the factory's finishBuilding drives that sequence for new, copied and loaded buildings. A
 * mineral that stops on a way point goes to onReceivedMineral; if it is refused it is kept in a
 * stuck list and retried when the building is enabled again. The stuck list and the enabled flag
 * are reset at the start of each action mode.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.CellField;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class Building extends GameObject implements MineralParsingObject, Squeezable {

    /**
     * Numeric type code set by initType in subclasses; BuildingFactory.createBuilding maps the
     * same codes back to classes, and saveTo and saveToString write it out.
     */
    protected int type;
    /**
     * Footprint in cells for the unrotated building; getCurrentHorizontalNumber and
     * getCurrentVerticalNumber swap the two depending on direction.
     */
    protected int horizontalSizeNumber, verticalSizeNumber;
    public boolean enabled;
    /**
     * Minerals that stopped on this building but were not accepted by onReceivedMineral; kept
     * without duplicates and retried by triggerStuckMinerals.
     */
    protected ArrayList<Mineral> stuckReceivedMinerals;
    /**
     * Scratch point reused by jumpToNearestCorrectPosition, so snapping allocates nothing.
     */
    private PointYio catchPoint;

    public Building(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        // These run inside the base constructor, before the subclass constructor body and its
        // field initializers, so overrides should only assign plain values.
        initType();
        initSize();
        stuckReceivedMinerals = new ArrayList<>();
        catchPoint = new PointYio();
        resetEnabledStatus();
    }


    @Override
    public void onAppear() {
        // Restarts the grow-in animation from zero; while the factor is below 1, move keeps
        // refreshing the connection and updateSize scales the view.
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 1);
    }


    /**
     * Consumes a mineral by detaching it through the minerals manager; the log text is only built
     * when debug logging is on.
     */
    protected void eatMineral(Mineral mineral) {
        if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(this + " has eaten " + mineral);
        objectsLayer.mineralsManager.disconnectMineral(mineral);
    }


    protected void initSize() {
        horizontalSizeNumber = 1;
        verticalSizeNumber = 1;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // Dropping stuck minerals and re-enabling here keeps state from the previous action run
        // from carrying over.
        stuckReceivedMinerals.clear();
        resetEnabledStatus();
    }


    @Override
    public void move() {
        super.move();
        updateSize();

        // Only during the appear animation does the building keep re-deriving its covered cells
        // from its position.
        if (appearFactor.get() < 1) updateConnection();
    }


    @Override
    protected void updateSize() {
        if (metricsUpdateRequired) {
            // View half-size is cellSize times cell count times 0.5, scaled by the appear factor;
            // for example cellSize 40, two horizontal cells and factor 0.5 give 40*2*0.5*0.5 = 20.
            // It uses the unrotated size numbers and is only recomputed while
            // metricsUpdateRequired is set.
            viewWidth = appearFactor.get() * (objectsLayer.getCellField().cellSize * horizontalSizeNumber) * 0.5f;
            viewHeight = appearFactor.get() * (objectsLayer.getCellField().cellSize * verticalSizeNumber) * 0.5f;
        }
    }


    public void onRelocatedDuringConstruction() {

    }


    @Override
    public void connectToCellField() {
        // Registers each covered cell, which also rebuilds the way points, adds the building to
        // the layer's arrays, then centres it on a pin cell chosen from the covered cells.
        for (Cell connectedCell : connectedCells) {
            connectToCell(connectedCell);
        }

        objectsLayer.addBuildingToArrays(this);

        // A later cell replaces the pin when its i or j is smaller. For a rectangle filled by
        // setConnection the first cell already has the lowest i and j: cells (3,5), (3,6), (4,5),
        // (4,6) keep (3,5).
        Cell pinCell = connectedCells.get(0);
        for (Cell connectedCell : connectedCells) {
            if (pinCell.i > connectedCell.i || pinCell.j > connectedCell.j) {
                pinCell = connectedCell;
            }
        }
        setPosition(pinCell);
    }


    /**
     * Snaps a dragged building onto the grid. It takes the cell under a catch point near the
     * lower-left corner of the current bounds as the new pin and reconnects. It returns false
     * without registering any cells if the spot is not valid; on success it registers the cells
     * and centres the building on the referenced cell.
     */
    public boolean jumpToNearestCorrectPosition() {
        setConnection(getReferencedCell());
        CellField cellField = objectsLayer.gameController.cellField;
        // The catch point sits a quarter cell inside the lower-left corner: with cellSize 40,
        // position x 100 and half-width 40, x = 100 - 40 + 10 = 70.
        catchPoint.x = position.x - getCurrentWidth() + cellField.cellSize / 4;
        catchPoint.y = position.y - getCurrentHeight() + cellField.cellSize / 4;
        // For horizontal directions the point moves a further half cell in x and y, three quarters
        // of a cell into the corner.
        if (isHorizontal()) {
            catchPoint.x += cellField.cellSize / 2;
            catchPoint.y += cellField.cellSize / 2;
        }

        setPosition(cellField.getCellByPoint(catchPoint));
        // Reconnecting after setPosition makes connectedCells match the snapped pin before
        // isInValidPlace checks it.
        setConnection(getReferencedCell());

        if (!isInValidPlace()) return false;

        for (Cell connectedCell : connectedCells) {
            connectToCell(connectedCell);
        }
        setPosition(getReferencedCell());

        return true;
    }


    /**
     * Restores a direction and pin after a rotation is rejected. Direction is set first because
     * setPosition and setConnection read the rotated size numbers.
     */
    public void fallBackFromRotation(int fallBackDirection, Cell fallBackCell) {
        setDirection(fallBackDirection);
        setPosition(fallBackCell);
        setConnection(fallBackCell);

        for (Cell connectedCell : connectedCells) {
            connectToCell(connectedCell);
        }
    }


    @Override
    public boolean select() {
        // Selection is allowed when the building is modifiable, when the subclass always allows
        // it, or in editor mode; otherwise the unmodifiable indicator is shown and false is
        // returned.
        if (modifiable || canAlwaysBeSelected() || objectsLayer.gameController.gameMode == GameMode.modeEditor) {
            super.select();

            objectsLayer.selectObject(this);
            onSelected();

            return true;
        } else {
            indicateUnmodifiable();
            return false;
        }
    }


    @Override
    public String getDescriptionKey() {
        return "desc_" + getNameKey();
    }


    protected void resetEnabledStatus() {
        enabled = true;
    }


    protected void onSelected() {

    }


    @Override
    public boolean canBeRotated() {
        return true;
    }


    @Override
    public boolean canBeRelocated() {
        return true;
    }


    /**
     * This is the pin only because setConnection adds the (i, j) cell first.
     */
    protected Cell getLowerLeftCell() {
        return connectedCells.get(0);
    }


    private boolean isHorizontal() {
        return Direction.isHorizontal(direction);
    }


    public void disconnectFromField() {
        objectsLayer.referenceController.onObjectRemoved(this);
    }


    @Override
    public boolean isActionModeListener() {
        return true;
    }


    @Override
    public void forceAppearance() {
        super.forceAppearance();
        // Forcing the metrics update lets updateSize apply the size at once instead of waiting for
        // the next move.
        forceUpdateMetrics();
        updateSize();
    }


    /**
     * Sets the covered cells and the centre from the pin, and copies position into viewPosition so
     * the building is drawn there immediately; the cells are registered later by
     * connectToCellField.
     */
    public void beginConstruction(Cell pinCell) {
        setConnection(pinCell);
        setPosition(pinCell);
        viewPosition.setBy(position);
    }


    @Override
    public void onCellObjectSet(Cell cell) {

    }


    @Override
    public void connectToCell(Cell cell) {
        // Each connected cell rebuilds the way points for all covered cells, so the call for the
        // last cell leaves the complete set.
        super.connectToCell(cell);
        createWayPoints();
    }


    private void forceUpdateMetrics() {
        metricsUpdateRequired = true;
    }


    /**
     * Shifts the position by a delta and refreshes the covered cells; the view jumps to the new
     * place only once the appear animation has finished.
     */
    public void relocate(PointYio difference) {
        position.y += difference.y;
        position.x += difference.x;
        updateConnection();

        if (appearFactor.get() == 1) {
            forceViewPosition();
        }
    }


    protected void updateConnection() {
        // Keeps the old connection when there is no referenced cell, or when the footprint from it
        // would leave the field.
        Cell referencedCell = getReferencedCell();
        if (referencedCell == null) return;
        if (isNewPositionValid(referencedCell)) {
            setConnection(referencedCell);
        }
    }


    public void setViewPosition(PointYio viewPosition) {
        this.viewPosition.setBy(viewPosition);
    }


    /**
     * Checks only that getCell gives a non-null cell for every cell of the rotated footprint;
     * occupancy is not looked at. A two-wide building pinned on the last column fails because i +
     * 1 gives null.
     */
    private boolean isNewPositionValid(Cell cellForSearching) {
        int i = cellForSearching.i;
        int j = cellForSearching.j;
        Cell cell;

        for (int k = 0; k < getCurrentHorizontalNumber(); k++) {
            for (int l = 0; l < getCurrentVerticalNumber(); l++) {
                cell = objectsLayer.getCellField().getCell(i + k, j + l);
                if (cell == null) {
                    return false;
                }
            }
        }

        return true;
    }


    public int getCurrentHorizontalNumber() {
        // A horizontal direction keeps the declared sizes and any other direction swaps them, so a
        // 2x1 building covers 1 by 2 cells.
        return isHorizontal() ? horizontalSizeNumber : verticalSizeNumber;
    }


    public int getCurrentVerticalNumber() {
        return isHorizontal() ? verticalSizeNumber : horizontalSizeNumber;
    }


    @Override
    public void setConnection(Cell cellForSearching) {
        // Rebuilds the covered-cell list from the pin, with k stepping i and l stepping j. Null
        // cells are added as they come, so validity is checked separately by callers.
        connectedCells.clear();

        int i = cellForSearching.i;
        int j = cellForSearching.j;
        Cell cell;

        for (int k = 0; k < getCurrentHorizontalNumber(); k++) {
            for (int l = 0; l < getCurrentVerticalNumber(); l++) {
                cell = objectsLayer.getCellField().getCell(i + k, j + l);
                connectedCells.add(cell);
            }
        }
    }


    @Override
    public Cell getConnection() {
        return getReferencedCell();
    }


    protected void setPosition(Cell cell) {
        // Centre of the footprint: the pin cell's position plus half the rotated extent. For
        // cellSize 40 and a horizontal 2x1 building, x grows by 40 and y by 20.
        position.setBy(cell.getPosition());

        position.x += objectsLayer.getCellField().cellSize * getCurrentHorizontalNumber() * 0.5f;
        position.y += objectsLayer.getCellField().cellSize * getCurrentVerticalNumber() * 0.5f;
    }


    private void createWayPoints() {
        // Makes four way points per covered cell, stored one after another so the cell at index n
        // owns way points 4n to 4n+3, with offsets (0,0), (0,1), (1,0), (1,1).
        wayPoints.clear();

        int k = 0;
        WayPoint wayPoint;
        for (Cell cell : connectedCells) {
            for (int i = 0; i < 4; i++) {
                wayPoint = new WayPoint(this);
                wayPoints.add(wayPoint);
            }

            wayPoints.get(k + 0).setXY(cell, 0, 0);
            wayPoints.get(k + 1).setXY(cell, 0, 1);
            wayPoints.get(k + 2).setXY(cell, 1, 0);
            wayPoints.get(k + 3).setXY(cell, 1, 1);

            k += 4;
        }
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {

    }


    @Override
    public void onApplyBuildMode() {

    }


    @Override
    public void onMineralStoppedBelow(Mineral mineral, WayPoint wayPoint) {
        // The mineral is only stopped when the building can receive. If receiving is off or
        // onReceivedMineral refuses it, the mineral joins the stuck list for a later retry.
        boolean received = false;
        if (canReceiveMineral()) {
            mineral.stop();
            received = onReceivedMineral(mineral, wayPoint);
        }

        if (!received) addStuckMineral(mineral);
    }


    @Override
    public void resetWayPoints() {
        for (WayPoint wayPoint : wayPoints) {
            wayPoint.reset();
        }
    }



    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        return false;
    }


    @Override
    public void onWayPointBecameFree(WayPoint wayPoint) {

    }


    @Override
    public boolean canReceiveMineral() {
        return true;
    }


    protected void addStuckMineral(Mineral mineral) {
        // The duplicate check stops a mineral that stops here again from being listed and retried
        // twice.
        if (!stuckReceivedMinerals.contains(mineral)) {
            stuckReceivedMinerals.add(mineral);
        }
    }


    @Override
    public boolean isVisible() {
        RectangleYio currentFrame = objectsLayer.gameController.cameraController.getFrame();

        // Overlap test of the view box (centre plus or minus the current half-size) against the
        // camera frame: visible unless it lies wholly left of, right of, below or above the frame.
        return !(viewPosition.x + getCurrentWidth() < currentFrame.x
                || viewPosition.x - getCurrentWidth() > currentFrame.x + currentFrame.width
                || viewPosition.y + getCurrentHeight() < currentFrame.y
                || viewPosition.y - getCurrentHeight() > currentFrame.y + currentFrame.height);
    }


    /**
     * The hooks run only on a real change and before the flag is written, so onEnabled and
     * onDisabled still see the old value.
     */
    public void setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            if (enabled) {
                onEnabled();
            } else {
                onDisabled();
            }

            this.enabled = enabled;
        }
    }


    protected void onEnabled() {
        // Re-enabling retries stuck minerals first, then hides the inactive indicator.
        triggerStuckMinerals();
        objectsLayer.indicatorsManager.hideInactive(this);
    }


    protected void onDisabled() {
        objectsLayer.indicatorsManager.showInactive(this);
    }


    public boolean isEnabled() {
        return enabled;
    }


    protected void triggerStuckMinerals() {
        Mineral mineral;
        // Walks backwards so removing an accepted mineral does not skip the one after it.
        for (int i = stuckReceivedMinerals.size() - 1; i >= 0; i--) {
            mineral = stuckReceivedMinerals.get(i);
            boolean received = onReceivedMineral(mineral, mineral.getLastWayPoint());
            if (received) removeStuckMineral(mineral);
        }
    }


    protected void removeStuckMineral(Mineral mineral) {
        stuckReceivedMinerals.remove(mineral);
    }


    public int getType() {
        return type;
    }


    public boolean isNot(int buildingType) {
        return type != buildingType;
    }


    @Override
    public void saveTo(NodeYio<String, String> root) {
        super.saveTo(root);
        // Adds the type code under building_type on top of the base fields; loadFrom reads it back
        // from the same key.
        root.addChild("building_type", type);
    }


    @Override
    public void loadFrom(NodeYio<String, String> root) {
        super.loadFrom(root);
        type = root.getChild("building_type").getIntValue();
        // Runs only after the base fields and the type have been read, so onLoadedFromNode can
        // place the building with the factory.
        onLoadedFromNode(root);
    }


    @Override
    public String saveToString() {
        // Space-separated id, type, pin i, pin j and direction, with a trailing space;
        // loadFromString reads the same five fields in that order.
        String str = "";
        str += id + " ";
        str += type + " ";
        str += getConnection().i + " ";
        str += getConnection().j + " ";
        str += direction + " ";
        return str;
    }


    @Override
    public void loadFromString(String str) {
        String[] split = str.split(" ");

        id = Integer.valueOf(split[0]);
        type = Integer.valueOf(split[1]);
        int i = Integer.valueOf(split[2]);
        int j = Integer.valueOf(split[3]);

        // The connection is set before the direction is known, only to find the pin;
        // finishBuilding then repeats the connection with the final direction.
        setConnection(objectsLayer.getCellField().getCell(i, j));

        setDirection(Integer.valueOf(split[4]));

        Cell pinCell = getConnectedCells().get(0);
        objectsLayer.buildingFactory.finishBuilding(this, pinCell);
    }


    @Override
    public GameObject createCopy(Cell connectionCell) {
        // Builds a new instance of the same type code, copies the direction, places it at the
        // given cell, then copies the modifiable flag and calls onRotated.
        Building copy = objectsLayer.buildingFactory.createBuilding(type);

        copy.setDirection(direction);

        objectsLayer.buildingFactory.finishBuilding(copy, connectionCell);

        copy.setModifiable(modifiable);
        copy.onRotated();

        return copy;
    }


    @Override
    public boolean isMineralOutputAllowed(WayPoint from, WayPoint to) {
        return false;
    }


    public boolean hasThisMineralStuck(Mineral mineral) {
        return stuckReceivedMinerals.contains(mineral);
    }


    public double getPowerUsage() {
        return 0.1;
    }


    @Override
    public boolean isMineralInputAllowed(WayPoint from, WayPoint to) {
        // Rejects transfers between way points reported as having the same owner.
        return !from.hasSameOwner(to);
    }


    protected void onLoadedFromNode(NodeYio<String, String> root) {
        // Default load placement: the first covered cell is the pin passed to the factory.
        Cell pinCell = getConnectedCells().get(0);
        objectsLayer.buildingFactory.finishBuilding(this, pinCell);
    }


    /**
     * Subclasses set type here; it is called from the constructor, before initSize.
     */
    protected abstract void initType();


    public abstract GameRenderBuilding getGameRenderBuilding();
}
