/*
 * Pump is a liquid source: it never accepts minerals or liquid, and on a repeating timer asks the
 * pipe manager to create an impulse at its output way point. Each impulse carries the liquid
 * converted from the pump's chosen fake mineral type. The way point is cleared on entering action
 * mode and set again only when the pipe network calls onConnectedToImpulseWayPoint, so no impulse
 * leaves until then. The chosen type comes in through applyMineralChange, is carried into copies,
 * and is saved both as a node child and as a trailing string token. While being placed, the pump
 * turns to face an adjacent pipe or other liquid-handling object.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidConverter;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;
import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidParsingObject;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.menu.elements.gameplay.choose_mineral.MineralHolder;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class Pump extends Building implements MineralHolder, LiquidParsingObject {

    /**
     * Source way point for emitted impulses; null means not connected yet, and makeImpulse then
     * does nothing.
     */
    private ImpulseWayPoint outputWayPoint;
    /**
     * Selected fake mineral whose liquid counterpart is pumped; it is also the value that
     * isMineralTypeUsed checks and that is saved as output_type.
     */
    int fakeMineralType;
    RepeatYio<Pump> repeatMakeImpulse;


    public Pump(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        defaultSize = 1 * objectsLayer.gameController.cellField.cellSize;
        fakeMineralType = 7;
        // Built with the pump as parent and 60 as its argument; its action only forwards to
        // makeImpulse on that parent.
        repeatMakeImpulse = new RepeatYio<Pump>(this, 60) {
            @Override
            public void performAction() {
                ((Pump)parent).makeImpulse();
            }
        };
    }


    private void makeImpulse() {
        if (outputWayPoint != null){
            objectsLayer.pipeManager.createImpulse(outputWayPoint, getLiquidType());
        }
    }


    private int getLiquidType() {
        return LiquidConverter.convertFakeMineralToLiquid(fakeMineralType);
    }


    @Override
    protected void initType() {
        type = 11;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // The countdown is set to 1 and the way point is cleared; until the pipe network
        // reconnects, firing the repeater produces no impulse.
        repeatMakeImpulse.setCountDown(1);
        outputWayPoint = null;
    }


    @Override
    public void moveInActionMode() {
        super.moveInActionMode();
        repeatMakeImpulse.move();
    }


    @Override
    protected void updateSize() {
        // Values are half-extents: with defaultSize equal to one cell size and size numbers of 1,
        // full appear factor gives viewWidth = viewHeight = half a cell, e.g. 20 for a 40-unit
        // cell.
        if (metricsUpdateRequired) {
            viewWidth = appearFactor.get() * (defaultSize * horizontalSizeNumber) * 0.5f;
            viewHeight = appearFactor.get() * (defaultSize * verticalSizeNumber) * 0.5f;
        }
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPump;
    }


    @Override
    public String getNameKey() {
        return "pump";
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }


    @Override
    public void applyMineralChange(int type) {
        fakeMineralType = type;
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects();
    }


    /**
     * Two passes over the four neighbour directions. The first turns toward the lowest-indexed
     * adjacent Pipe, and only if there is none does the second turn toward the lowest-indexed
     * adjacent LiquidParsingObject. With no such neighbour the direction stays as it was, and
     * setDirection runs only when the direction actually changes.
     */
    private void adjustAngleByNearbyObjects() {
        GameObject object;
        for (int i = 0; i < 4; i++) {
            object = getAdjacent(i);
            if (object == null) continue;
            if (!(object instanceof Pipe)) continue;

            // if we get here, then we found | Pipe |
            if (direction != i){
                setDirection(i);
            }
            return;
        }
        for (int i = 0; i < 4; i++) {
            object = getAdjacent(i);
            if (object == null) continue;
            if (!(object instanceof LiquidParsingObject)) continue;

            // if we get here, then we found | LiquidParsingObject |
            if (direction != i){
                setDirection(i);
            }
            return;
        }
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);
        node.addChild("output_type", fakeMineralType);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);
        int outputType = node.getChild("output_type").getIntValue();
        // Routed through applyMineralChange so a loaded pump gets its type the same way the
        // mineral chooser sets it.
        applyMineralChange(outputType);
    }


    @Override
    public String saveToString() {
        // The type is appended with no separator, and loadFromString reads it back as the sixth
        // space-separated token. The base string must therefore end with a separator and hold
        // exactly five tokens before it.
        return super.saveToString() +
                fakeMineralType;
    }


    @Override
    public void loadFromString(String src) {
        super.loadFromString(src);
        String[] split = src.split(" ");
        String outputTypeString = split[5];
        applyMineralChange(Integer.valueOf(outputTypeString));
    }


    @Override
    public ArrayList<Integer> getPossibleMinerals() {
        // Hands back the pipe manager's own list, so every pump offers the same choices.
        return objectsLayer.pipeManager.possibleFakeLiquidMinerals;
    }


    @Override
    public boolean forbidDeselectByDialog() {
        return false;
    }


    public int getFakeMineralType() {
        return fakeMineralType;
    }


    /**
     * Output goes only toward the cell in the pump's facing direction, which
     * adjustAngleByNearbyObjects points at a pipe when one is adjacent.
     */
    @Override
    public boolean isLiquidOutputAllowed(Cell out) {
        return getConnection().directionTo(out) == direction;
    }


    @Override
    public boolean isMineralTypeUsed(int mineralType) {
        return fakeMineralType == mineralType;
    }


    /**
     * Pure source: liquid is never accepted, which is why onImpulseReceived stays empty and
     * askWhereToGo returns null.
     */
    @Override
    public boolean isLiquidInputAllowed(Cell in) {
        return false;
    }


    @Override
    public void onImpulseReceived(LiquidImpulse impulse) {

    }


    @Override
    public void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst) {
        // Only the source side is kept; it is where makeImpulse creates every later impulse.
        outputWayPoint = src;
    }


    @Override
    public ImpulseWayPoint askWhereToGo(LiquidImpulse impulse) {
        return null;
    }


    @Override
    public GameObject createCopy(Cell cell) {
        // The chosen type is applied to the copy explicitly so it pumps the same liquid as this
        // pump.
        Pump pump = (Pump) super.createCopy(cell);
        pump.applyMineralChange(fakeMineralType);
        return pump;
    }


    @Override
    public boolean tellsWhereToGo() {
        return false;
    }


    @Override
    public int getLastAskedDirection() {
        return -1;
    }
}
