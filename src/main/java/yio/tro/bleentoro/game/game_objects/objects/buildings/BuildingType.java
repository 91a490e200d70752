/*
 * Assigns each kind of building a distinct integer code. A building subclass stores its code in
 * the inherited type field from initType, as CrookedUndergroundBelt, DrillingRig and Grinder do.
 * The codes are plain ints rather than an enum, so any code that compares or stores building kinds
 * relies on these exact values staying the same.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

public class BuildingType {
    /**
     * The values are not contiguous: several integers between 1 and 47 are not assigned here, so
     * the range should not be treated as a dense index without checking.
     */
    public static final int INCINERATOR = 1;
    public static final int SPLITTER = 2;
    public static final int UNDERGROUND_BELT = 3;
    public static final int DOUBLE_COMBINATOR = 4;
    public static final int SPAWNER = 5;
    public static final int RAILWAY_STATION = 6;
    public static final int COMBINATOR = 7;
    public static final int STORAGE = 8;
    public static final int FUEL_ENGINE = 10;
    public static final int PUMP = 11;
    public static final int UNPACKER = 12;
    public static final int PACKER = 13;
    public static final int PIPE_INTERSECTION = 14;
    public static final int MIXER = 15;
    public static final int PIPE_INDICATOR = 16;
    public static final int STEAM_ENGINE = 17;
    public static final int PIPE_FORK = 18;
    public static final int PIPE_UNION = 19;
    public static final int PURIFICATION_PLANT = 21;
    public static final int UTILIZER = 22;
    public static final int VAPORIZER = 23;
    public static final int MICRO_COMBINATOR = 24;
    public static final int TELEPORT_IN = 25;
    public static final int TELEPORT_OUT = 26;
    public static final int GRINDER = 27;
    public static final int DOUBLE_MIXER = 28;
    public static final int DRILLING_RIG = 29;
    public static final int LOGIC_BUTTON = 30;
    public static final int LIGHT_BULB = 31;
    public static final int LOGIC_NOT = 32;
    public static final int LOGIC_AND = 33;
    public static final int TRANSMITTER_INPUT = 35;
    public static final int TRANSMITTER_OUTPUT = 36;
    public static final int LOGIC_CLOCK = 37;
    public static final int LOGIC_TUMBLER = 38;
    public static final int LANTERN = 39;
    public static final int LOGIC_POWER_STATION = 41;
    public static final int SIMPLE_SPLITTER = 42;
    public static final int BLOCKER = 43;
    public static final int SABOTEUR_SUITCASE = 44;
    /**
     * Written into the type field by CrookedUndergroundBelt.initType.
     */
    public static final int CROOKED_UNDERGROUND_BELT = 45;
    public static final int SIGNAL_EMITTER = 46;
    public static final int SIGNAL_RECEIVER = 47;
}
