/*
 * Creates cell-field objects and appends each new one to its list in the objects layer. Overloads
 * that take a cell first require it to be active and empty, and return null otherwise. Belts and
 * railways are then attached with connectToCell, while pipes and wires finish through their own
 * finishCreation. Because validity is checked before construction, a rejected cell adds nothing to
 * any list. Minerals come from a pool instead and are only given a type.
 */
package yio.tro.bleentoro.game.game_objects.objects;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.game.debug.LogCollectorYio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;

public class ObjectFactory {

    ObjectsLayer objectsLayer;


    public ObjectFactory(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
    }


    public Belt makeBelt(Cell cell) {
        if (!isCellValidFowNewObject(cell)) return null;
        Belt belt = makeBelt();
        belt.connectToCell(cell);
        return belt;
    }


    /**
     * Constructs and registers a belt without connecting it to any cell; the callers that take a
     * cell connect it afterwards.
     */
    public Belt makeBelt() {
        Belt belt = new Belt(objectsLayer);
        Yio.addToEndByIterator(objectsLayer.belts, belt);
        return belt;
    }


    public Belt makeBelt(Cell cell, int lastDirection, int nextDirection) {
        Belt belt = null;
        // A null cell yields null here, while makeBelt(Cell) would throw on it; the repeated
        // validity check inside makeBelt(cell) cannot fail at this point.
        if (cell != null) {
            if (isCellValidFowNewObject(cell)) {
                belt = makeBelt(cell);
                belt.setDirections(lastDirection, nextDirection);
            }
        }
        return belt;
    }


    /**
     * Straight belt: the same direction is used on the way in and on the way out.
     */
    public Belt makeBelt(Cell cell, int direction) {
        return makeBelt(cell, direction, direction);
    }


    public Belt makeBelt(int i, int j, int lastDirection, int nextDirection) {
        // The cell is looked up through the controller's cell field, and both directions are then
        // applied by the cell-based overload.
        Cell cell = objectsLayer.gameController.cellField.getCell(i, j);
        return makeBelt(cell, lastDirection, nextDirection);
    }


    public Belt makeBelt(int i, int j, int direction) {
        Cell cell = objectsLayer.gameController.cellField.getCell(i, j);
        return makeBelt(cell, direction);
    }


    public Railway makeRailway(Cell cell) {
        if (!isCellValidFowNewObject(cell)) return null;
        Railway railway = makeRailway();
        railway.connectToCell(cell);
        return railway;
    }


    public Railway makeRailway() {
        Railway railway = new Railway(objectsLayer);
        Yio.addToEndByIterator(objectsLayer.railwayModel.railways, railway);
        return railway;
    }


    public Pipe makePipe(Cell cell, int direction) {
        if (!isCellValidFowNewObject(cell)) return null;
        // Straight pipe: the incoming and outgoing directions are the same.
        return makePipe(cell, direction, direction);
    }


    public Pipe makePipe(Cell cell, int lastDirection, int direction) {
        if (!isCellValidFowNewObject(cell)) return null;
        Pipe pipe = makePipe();
        pipe.finishCreation(cell, lastDirection, direction);
        return pipe;
    }


    public Pipe makePipe() {
        Pipe pipe = new Pipe(objectsLayer);
        Yio.addToEndByIterator(objectsLayer.pipeManager.pipes, pipe);
        return pipe;
    }


    public Wire makeWire(Cell cell) {
        if (!isCellValidFowNewObject(cell)) return null;
        Wire wire = makeWire();
        wire.finishCreation(cell);
        return wire;
    }


    public Wire makeWire() {
        Wire wire = new Wire(objectsLayer);
        Yio.addToEndByIterator(objectsLayer.wiresManager.wires, wire);
        return wire;
    }


    public Wagon makeWagon() {
        Wagon wagon = new Wagon(objectsLayer);
        Yio.addToEndByIterator(objectsLayer.railwayModel.wagons, wagon);
        return wagon;
    }


    public Mineral makeMineral(int type) {
        // The pooled mineral is not placed or connected here; only its type is set before it is
        // returned.
        Mineral mineral = objectsLayer.mineralsManager.poolMinerals.getNext();
        mineral.setType(type);

        if (DebugFlags.logEnabled) LogCollectorYio.getInstance().say(mineral + " was made in object factory");

        return mineral;
    }


    public boolean isCellValidFowNewObject(Cell cell) {
        // Stricter than GameObject.isCellValid, because a cell holding any object is refused; a
        // null cell throws NullPointerException on the field access.
        return cell.active && !cell.hasObject();
    }

}
