/*
 * Creates buildings from numeric type codes and places them on the cell field.
 * createBuilding(type) only instantiates; finishBuilding sets the pin, forces full appearance and
 * registers the covered cells only when the spot is valid; the typed make helpers do both steps
 * for specific classes. Building.loadFromString, Building.onLoadedFromNode and createCopy all go
 * through this factory, so the codes in the switch must match the values each subclass sets in
 * initType. Underground belts are placed on a separate path that uses entry and exit cells instead
 * of a pin.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.Combinator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.DoubleCombinator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.combinators.MicroCombinator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.Lantern;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LightBulb;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicAndElement;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicButton;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicClock;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicNotElement;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicPowerStation;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicTumbler;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.SignalEmitter;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.SignalReceiver;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterInput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.TransmitterOutput;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.FuelEngine;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.generators.SteamEngine;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.DoubleMixer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Mixer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Packer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeFork;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeIndicator;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeIntersection;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PipeUnion;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Pump;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.PurificationPlant;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Unpacker;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Vaporizer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.splitter.Splitter;
import yio.tro.bleentoro.game.game_objects.objects.conveers.UndergroundBelt;

public class BuildingFactory {

    /**
     * Layer passed to every new building and used for cell lookups.
     */
    ObjectsLayer objectsLayer;


    public BuildingFactory(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
    }


    /**
     * Maps a type code to a new, unplaced instance. Codes without a case, such as 9, 20, 34, 40 or
     * anything above 47, leave the variable null and return null, so callers must check the
     * result.
     */
    public Building createBuilding(int type) {
        Building building = null;

        switch (type) {
            case 1:
                building = new Incinerator(objectsLayer);
                break;
            case 2:
                building = new Splitter(objectsLayer);
                break;
            case 3:
                building = new UndergroundBelt(objectsLayer);
                break;
            case 4:
                building = new DoubleCombinator(objectsLayer);
                break;
            case 5:
                // Code 5 also gives the spawner mineral type 2; makeSpawner lets the caller choose
                // the mineral type and direction instead.
                building = new Spawner(objectsLayer);
                ((Spawner) building).setMineralType(2);
                break;
            case 6:
                building = new RailwayStation(objectsLayer);
                break;
            case 7:
                building = new Combinator(objectsLayer);
                break;
            case 8:
                building = new Storage(objectsLayer);
                break;
            case 10:
                building = new FuelEngine(objectsLayer);
                break;
            case 11:
                building = new Pump(objectsLayer);
                break;
            case 12:
                building = new Unpacker(objectsLayer);
                break;
            case 13:
                building = new Packer(objectsLayer);
                break;
            case 14:
                building = new PipeIntersection(objectsLayer);
                break;
            case 15:
                building = new Mixer(objectsLayer);
                break;
            case 16:
                building = new PipeIndicator(objectsLayer);
                break;
            case 17:
                building = new SteamEngine(objectsLayer);
                break;
            case 18:
                building = new PipeFork(objectsLayer);
                break;
            case 19:
                building = new PipeUnion(objectsLayer);
                break;
            case 21:
                building = new PurificationPlant(objectsLayer);
                break;
            case 22:
                building = new Utilizer(objectsLayer);
                break;
            case 23:
                building = new Vaporizer(objectsLayer);
                break;
            case 24:
                building = new MicroCombinator(objectsLayer);
                break;
            case 25:
                building = new TeleportIn(objectsLayer);
                break;
            case 26:
                building = new TeleportOut(objectsLayer);
                break;
            case 27:
                building = new Grinder(objectsLayer);
                break;
            case 28:
                building = new DoubleMixer(objectsLayer);
                break;
            case 29:
                building = new DrillingRig(objectsLayer);
                break;
            case 30:
                building = new LogicButton(objectsLayer);
                break;
            case 31:
                building = new LightBulb(objectsLayer);
                break;
            case 32:
                building = new LogicNotElement(objectsLayer);
                break;
            case 33:
                building = new LogicAndElement(objectsLayer);
                break;
            case 35:
                building = new TransmitterInput(objectsLayer);
                break;
            case 36:
                building = new TransmitterOutput(objectsLayer);
                break;
            case 37:
                building = new LogicClock(objectsLayer);
                break;
            case 38:
                building = new LogicTumbler(objectsLayer);
                break;
            case 39:
                building = new Lantern(objectsLayer);
                break;
            case 41:
                building = new LogicPowerStation(objectsLayer);
                break;
            case 42:
                building = new SimpleSplitter(objectsLayer);
                break;
            case 43:
                building = new Blocker(objectsLayer);
                break;
            case 44:
                building = new SaboteurSuitcase(objectsLayer);
                break;
            case 45:
                building = new CrookedUndergroundBelt(objectsLayer);
                break;
            case 46:
                building = new SignalEmitter(objectsLayer);
                break;
            case 47:
                building = new SignalReceiver(objectsLayer);
                break;
        }

        return building;
    }


    /**
     * For an unknown code it returns null without touching the field; otherwise it places the
     * building with (i, j) as its pin.
     */
    public Building createBuilding(int type, int i, int j) {
        Building building = createBuilding(type);
        if (building != null) finishBuilding(building, getCell(i, j));
        return building;
    }


    /**
     * Order matters: beginConstruction sets the cells and position, forceAppearance skips the grow
     * animation and applies the full size, and only then is the place checked. On an invalid spot
     * the building is constructed and positioned but left unregistered in the cells, and nothing
     * is returned to say so.
     */
    public void finishBuilding(Building building, Cell pinCell) {
        building.beginConstruction(pinCell);
        building.forceAppearance();

        if (building.isInValidPlace()) {
            building.connectToCellField();
        }
    }


    /**
     * Typed shortcut with the constructor's default direction; the pin is looked up from (i, j) on
     * the layer's cell field.
     */
    public Incinerator makeIncinerator(int i, int j) {
        Incinerator incinerator = new Incinerator(objectsLayer);
        finishBuilding(incinerator, getCell(i, j));
        return incinerator;
    }


    /**
     * Same pattern as makeIncinerator, for a splitter at pin (i, j) with its default direction.
     */
    public Splitter makeSplitter(int i, int j) {
        Splitter splitter = new Splitter(objectsLayer);
        finishBuilding(splitter, getCell(i, j));
        return splitter;
    }


    /**
     * Both cells must pass isCellValidFowNewObject, or null is returned and nothing is created.
     * finishBuilding is not used here: the entry and exit cells define the placement and
     * connectToCellField registers it directly.
     */
    public UndergroundBelt makeUndergroundBelt(Cell entryCell, Cell exitCell) {
        UndergroundBelt conveer = null;
        if (objectsLayer.objectFactory.isCellValidFowNewObject(entryCell)
                && objectsLayer.objectFactory.isCellValidFowNewObject(exitCell)) {
            conveer = new UndergroundBelt(objectsLayer);
            conveer.setEntryAndExit(entryCell, exitCell);
            conveer.connectToCellField();
        }

        return conveer;
    }


    /**
     * Coordinate form of the method above; both cells are looked up on the layer's cell field
     * first.
     */
    public UndergroundBelt makeUndergroundBelt(int entryI, int entryJ, int exitI, int exitJ) {
        return makeUndergroundBelt(getCell(entryI, entryJ), getCell(exitI, exitJ));
    }


    /**
     * Creates the double variant of the combinator, the same class as type code 4, placed at pin
     * (i, j).
     */
    public DoubleCombinator makeCombinator(int i, int j) {
        DoubleCombinator doubleCombinator = new DoubleCombinator(objectsLayer);
        finishBuilding(doubleCombinator, getCell(i, j));
        return doubleCombinator;
    }


    /**
     * The mineral type and direction are set before finishBuilding because placement reads the
     * direction to work out the rotated footprint and centre.
     */
    public Spawner makeSpawner(int i, int j, int mineralType, int direction) {
        Spawner spawner = new Spawner(objectsLayer);
        spawner.setMineralType(mineralType);
        spawner.setDirection(direction);
        finishBuilding(spawner, getCell(i, j));
        return spawner;
    }


    /**
     * Typed shortcut for a railway station at pin (i, j), placed through finishBuilding like the
     * other helpers.
     */
    public RailwayStation makeRailwayStation(int i, int j) {
        RailwayStation railwayStation = new RailwayStation(objectsLayer);
        finishBuilding(railwayStation, getCell(i, j));
        return railwayStation;
    }


    /**
     * Typed shortcut for storage at pin (i, j), placed through finishBuilding like the other
     * helpers.
     */
    public Storage makeStorage(int i, int j) {
        Storage storage = new Storage(objectsLayer);
        finishBuilding(storage, getCell(i, j));
        return storage;
    }


    /**
     * Shared cell lookup for the coordinate-based helpers, going through the layer's current cell
     * field.
     */
    private Cell getCell(int i, int j) {
        return objectsLayer.getCellField().getCell(i, j);
    }
}
