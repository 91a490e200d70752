/*
 * A single pipe segment on one cell that takes liquid in along lastDirection and sends it out
 * along direction. As a non-directing LiquidParsingObject, it takes the liquid type of each
 * impulse that passes. When the impulse is visible, it starts a PipeEffect pulse that briefly
 * widens the drawn pipe, and it pulses an attached PipeIndicator's effect as well. The pair of
 * directions decides whether the pipe is drawn straight or bent. Both directions are saved and
 * restored so the view type can be rebuilt after loading.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import yio.tro.bleentoro.game.campaign.levels.Squeezable;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeIndicator;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Pipe extends GameObject implements LiquidParsingObject, Squeezable {

    int lastDirection;
    PipeEffect pipeEffect;
    PipeIndicator pipeIndicator;
    public static final int VIEW_TYPE_STRAIGHT = 0;
    public static final int VIEW_TYPE_CLOCKWISE = 1;
    public static final int VIEW_TYPE_COUNTER_CLOCKWISE = 2;
    public int viewType;
    public Liquid liquid;


    public Pipe(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        lastDirection = -1;
        pipeIndicator = null;
        viewType = -1;
        liquid = new Liquid();
        pipeEffect = new PipeEffect(objectsLayer);
    }


    @Override
    public void onAppear() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 2);
    }


    @Override
    public void onObjectConnectedToNearbyCell(GameObject gameObject) {

    }


    public void startPipeEffect() {
        pipeEffect.start();
        if (hasIndicator()) pipeIndicator.pipeEffect.start();
    }


    @Override
    public void onApplyBuildMode() {
        liquid.defaultValues();
    }


    @Override
    public boolean isActionModeListener() {
        return true;
    }


    private boolean isGameObjectValid(GameObject gameObject) {
        return true;
    }


    public void setLastDirection(int lastDirection) {
        this.lastDirection = lastDirection;
    }


    @Override
    public void setDirection(int direction) {
        super.setDirection(direction);
    }


    @Override
    public void setAngle(double angle) {
        super.setAngle(angle);
        forceViewAngleToRealAngle();
    }


    @Override
    public void move() {
        super.move();
        // When the effect is moving, the metrics are marked dirty so that updateSize below
        // recomputes the width in this frame.
        if (pipeEffect.move()) metricsUpdateRequired = true;
        updateSize();
    }


    @Override
    protected void updateSize() {
        if (metricsUpdateRequired) {
            // The width grows with the pulse. With appearFactor at 1, the width is 1.35 times
            // defaultSize when the effect is 1, and exactly defaultSize when the effect is 0.
            viewWidth = defaultSize * (appearFactor.get() + 0.35f * pipeEffect.get());
        }
    }


    @Override
    public void connectToCell(Cell cell) {
        super.connectToCell(cell);
        PointYio cellPos = getConnection().getPosition();
        // defaultSize is half of cellField.cellSize. Adding it to the connection cell's position
        // gives the same half-cell offset that ImpulseWayPoint applies.
        defaultSize = 0.5f * objectsLayer.gameController.cellField.cellSize;
        position.x = cellPos.x + defaultSize;
        position.y = cellPos.y + defaultSize;

        // updateViewPosition is overridden to do nothing, so the view position is set here once
        // for each connection.
        viewPosition.setBy(position);
    }


    @Override
    protected void updateViewPosition() {
        // do nothing
    }


    /**
     * Compares the outgoing direction with the incoming one. Equal directions give a straight
     * piece. Direction.rotate by +1 or by -1 gives the two bent pieces. Any other pair logs a
     * message and leaves viewType at -1.
     */
    public void updateViewType() {
        if (lastDirection == direction) {
            viewType = VIEW_TYPE_STRAIGHT;
            return;
        }

        if (direction == Direction.rotate(lastDirection, 1)) {
            viewType = VIEW_TYPE_CLOCKWISE;
            return;
        }

        if (direction == Direction.rotate(lastDirection, -1)) {
            viewType = VIEW_TYPE_COUNTER_CLOCKWISE;
            return;
        }

        System.out.println("Problem in Pipe.updateViewType()");
        viewType = -1;
    }


    public int getLastDirection() {
        return lastDirection;
    }


    public boolean hasIndicator() {
        return pipeIndicator != null;
    }


    /**
     * Order matters here: updateViewType reads both directions, so it must run after setDirection
     * and setLastDirection.
     */
    public void finishCreation(Cell connectionCell, int lastDirection, int direction) {
        connectToCell(connectionCell);
        setDirection(direction);
        setLastDirection(lastDirection);
        updateViewType();
    }


    @Override
    public void onThisDisconnected() {
        objectsLayer.pipeManager.onPipeDisconnected(this);
    }


    public void setPipeIndicator(PipeIndicator pipeIndicator) {
        this.pipeIndicator = pipeIndicator;
    }


    @Override
    public void forceAppearance() {
        super.forceAppearance();
        move();
    }


    @Override
    public void saveTo(NodeYio<String, String> parentNode) {
        super.saveTo(parentNode);
        parentNode.addChild("last_direction", lastDirection);
    }


    @Override
    public void loadFrom(NodeYio<String, String> parentNode) {
        super.loadFrom(parentNode);
        int lastDirection = parentNode.getChild("last_direction").getIntValue();
        // This relies on super.loadFrom having restored the connection cell and direction. Those
        // are passed back through finishCreation to rebuild the view type.
        finishCreation(getConnection(), lastDirection, direction);
        forceAppearance();
    }


    @Override
    public String saveToString() {
        return id + " " + direction + " " + lastDirection + " " + getConnection().i + " " + getConnection().j;
    }


    /**
     * Parses the space-separated form that saveToString writes: id, direction, lastDirection, then
     * the cell's i and j.
     */
    @Override
    public void loadFromString(String readString) {
        String[] parts = readString.split(" ");
        int pipeId = Integer.valueOf(parts[0]);
        setId(pipeId);
        int direction = Integer.valueOf(parts[1]);
        setDirection(direction);
        int i = Integer.valueOf(parts[3]);
        int j = Integer.valueOf(parts[4]);
        Cell cell = objectsLayer.getCellField().getCell(i, j);
        setConnection(cell);
        int lastDirection = Integer.valueOf(parts[2]);
        finishCreation(getConnection(), lastDirection, this.direction);
        forceAppearance();
    }


    @Override
    public GameObject createCopy(Cell cell) {
        Pipe p = objectsLayer.objectFactory.makePipe(cell, lastDirection, direction);
        return p;
    }


    @Override
    public String getNameKey() {
        return "pipe";
    }


    @Override
    public String getDescriptionKey() {
        return null;
    }


    @Override
    public boolean isLiquidOutputAllowed(Cell cell) {
        // Output goes only to the neighbour that lies in this pipe's direction. Input, below, is
        // accepted only from a neighbour whose step into this cell matches lastDirection. So a
        // pipe with lastDirection 0 and direction 1 takes liquid moving along 0 and passes it on
        // along 1.
        int dir = getConnection().directionTo(cell);
        return dir == direction;
    }


    @Override
    public boolean isLiquidInputAllowed(Cell cell) {
        int dir = cell.directionTo(getConnection());
        return dir == lastDirection;
    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {

    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {
        liquid.setType(impulse.liquid.type);
        if (impulse.visible) {
            startPipeEffect();
        }
    }


    @Override
    public boolean tellsWhereToGo() {
        return false;
    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        return null;
    }


    @Override
    public int getLastAskedDirection() {
        return -1;
    }


    @Override
    public boolean isVisible() {
        objectsLayer.gameController.cameraController.getFrame();
        Cell cell = getConnection();
        boolean result = objectsLayer.gameController.cameraController.isPosInViewFrame(cell.getPosition(), cell.getSize());
        return result;
    }
}
