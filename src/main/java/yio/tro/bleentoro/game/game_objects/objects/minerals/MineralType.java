/*
 * Integer codes for every mineral kind, grouping arrays built on demand, and the translation key
 * for each code. Codes run from 0 to 42 with no gaps. The codes named FAKE_ are left out of the
 * normal minerals, and six of them form the fake liquids. getNameKey maps a code to the key that
 * Mineral.getName looks up in the language manager and that Mineral.toString prints.
 */
package yio.tro.bleentoro.game.game_objects.objects.minerals;

public class MineralType {


    public final static int APPLE = 0;
    public final static int CHEESE = 1;
    public final static int JUNK = 2;
    public final static int SUGAR = 3;
    public final static int BEET = 4;
    public final static int FAKE_NO_FILTER = 5;
    public final static int FUEL = 6;
    public final static int FAKE_WATER = 7;
    public final static int FAKE_JUICE = 8;
    public final static int BOTTLE_EMPTY = 9;
    public final static int BOTTLE_WATER = 10;
    public final static int BOTTLE_JUICE = 11;
    public final static int ORANGE = 12;
    public final static int ICE_CUBE = 13;
    public final static int FAKE_BOTTLE_FULL = 14;
    public final static int FAKE_ARROW = 15;
    public final static int FAKE_NOTHING = 16;
    public final static int FAKE_PLUS = 17;
    public final static int FAKE_KISSEL = 18;
    public final static int FAKE_LEMONADE = 19;
    public final static int FAKE_POISON = 20;
    public final static int FAKE_LIQUID_FUEL = 21;
    public final static int BOTTLE_KISSEL = 22;
    public final static int BOTTLE_LEMONADE = 23;
    public final static int BOTTLE_POISON = 24;
    public final static int BOTTLE_LIQUID_FUEL = 25;
    public final static int CHERRY = 26;
    public final static int LEMON = 27;
    public final static int BANANA = 28;
    public final static int TIMBER = 29;
    public final static int FISH = 30;
    public final static int TIN = 31;
    public final static int BONE = 32;
    public final static int CHICKEN_LEG = 33;
    public final static int PIE = 34;
    public final static int CARROT = 35;
    public final static int PILL_HYDROGEN = 36;
    public final static int PILL_OXYGEN = 37;
    public final static int PILL_CARBON = 38;
    public final static int CONTAINER_CALCIUM = 39;
    public final static int CONTAINER_MAGNESIUM = 40;
    public final static int CONTAINER_IRON = 41;
    public final static int FAKE_FORBIDDEN = 42;
    /**
     * All three arrays are null until createArray runs, and Mineral.isFakeLiquid and
     * isNormalMineral iterate them directly, so createArray must run before those are used.
     */
    public static int[] allTypes;
    public static int[] fakeLiquids;
    public static int[] normalMinerals;


    /**
     * Rebuilds all three arrays on each call. allTypes lists the 43 codes in numeric order, so
     * allTypes[i] == i for every index.
     */
    public static void createArray() {
        allTypes = new int[]{
                APPLE, CHEESE, JUNK, SUGAR, BEET,
                FAKE_NO_FILTER, FUEL, FAKE_WATER, FAKE_JUICE,
                BOTTLE_EMPTY, BOTTLE_WATER, BOTTLE_JUICE, ORANGE,
                ICE_CUBE, FAKE_BOTTLE_FULL, FAKE_ARROW, FAKE_NOTHING,
                FAKE_PLUS, FAKE_KISSEL, FAKE_LEMONADE, FAKE_POISON,
                FAKE_LIQUID_FUEL, BOTTLE_KISSEL, BOTTLE_LEMONADE,
                BOTTLE_POISON, BOTTLE_LIQUID_FUEL, CHERRY, LEMON,
                BANANA, TIMBER, FISH, TIN, BONE, CHICKEN_LEG, PIE,
                CARROT, PILL_HYDROGEN, PILL_OXYGEN, PILL_CARBON,
                CONTAINER_CALCIUM, CONTAINER_MAGNESIUM, CONTAINER_IRON,
                FAKE_FORBIDDEN
        };

        // Six codes; the other six FAKE_ codes (no filter, bottle full, arrow, nothing, plus,
        // forbidden) belong to neither group.
        fakeLiquids = new int[]{
                FAKE_WATER, FAKE_JUICE,
                FAKE_KISSEL, FAKE_LEMONADE, FAKE_POISON, FAKE_LIQUID_FUEL
        };

        // The groups together hold 31 codes, exactly those not named FAKE_, which includes FUEL
        // but not FAKE_LIQUID_FUEL. The trailing comma after the last entry is legal in an array
        // initializer and adds no element.
        normalMinerals = new int[]{
                APPLE, CHEESE, JUNK, SUGAR, BEET, ORANGE, CHERRY,
                LEMON, BANANA,

                ICE_CUBE, TIMBER, FISH, TIN, BONE,
                CHICKEN_LEG, PIE, CARROT, FUEL, PILL_HYDROGEN,
                PILL_OXYGEN, PILL_CARBON, CONTAINER_CALCIUM,
                CONTAINER_MAGNESIUM, CONTAINER_IRON,

                BOTTLE_EMPTY, BOTTLE_WATER, BOTTLE_JUICE, BOTTLE_KISSEL,
                BOTTLE_LEMONADE, BOTTLE_POISON, BOTTLE_LIQUID_FUEL,
        };
    }


    /**
     * Java matches cases by value, so the default written first only catches codes outside 0..42,
     * such as the -1 that Mineral.reset sets, and those get "None".
     */
    public static String getNameKey(int type) {
        String nameKey = "";
        switch (type) {
            default:
                nameKey = "None";
                break;
            case APPLE:
                nameKey = "apple";
                break;
            case CHEESE:
                nameKey = "cheese";
                break;
            case JUNK:
                nameKey = "junk";
                break;
            case SUGAR:
                nameKey = "sugar";
                break;
            case BEET:
                nameKey = "beet";
                break;
            case FAKE_NO_FILTER:
                nameKey = "no_filter";
                break;
            case FUEL:
                nameKey = "fuel";
                break;
            // Liquid fakes drop the FAKE_ prefix, so FAKE_WATER and BOTTLE_WATER give "water" and
            // "bottle_water".
            case FAKE_WATER:
                nameKey = "water";
                break;
            case FAKE_JUICE:
                nameKey = "juice";
                break;
            // The empty bottle maps to plain "bottle"; filled bottles append the liquid name after
            // "bottle_".
            case BOTTLE_EMPTY:
                nameKey = "bottle";
                break;
            case BOTTLE_WATER:
                nameKey = "bottle_water";
                break;
            case BOTTLE_JUICE:
                nameKey = "bottle_juice";
                break;
            case ORANGE:
                nameKey = "orange";
                break;
            case ICE_CUBE:
                nameKey = "ice_cube";
                break;
            // Unlike the liquid fakes, FAKE_BOTTLE_FULL, FAKE_ARROW, FAKE_PLUS and FAKE_FORBIDDEN
            // keep the prefix, while FAKE_NOTHING and FAKE_NO_FILTER become "nothing" and
            // "no_filter".
            case FAKE_BOTTLE_FULL:
                nameKey = "fake_bottle_full";
                break;
            case FAKE_ARROW:
                nameKey = "fake_arrow";
                break;
            case FAKE_NOTHING:
                nameKey = "nothing";
                break;
            case FAKE_PLUS:
                nameKey = "fake_plus";
                break;
            case FAKE_KISSEL:
                nameKey = "kissel";
                break;
            case FAKE_LEMONADE:
                nameKey = "lemonade";
                break;
            case FAKE_POISON:
                nameKey = "poison";
                break;
            case FAKE_LIQUID_FUEL:
                nameKey = "liquid_fuel";
                break;
            case BOTTLE_KISSEL:
                nameKey = "bottle_kissel";
                break;
            case BOTTLE_LEMONADE:
                nameKey = "bottle_lemonade";
                break;
            case BOTTLE_POISON:
                nameKey = "bottle_poison";
                break;
            case BOTTLE_LIQUID_FUEL:
                nameKey = "bottle_liquid_fuel";
                break;
            case CHERRY:
                nameKey = "cherry";
                break;
            case LEMON:
                nameKey = "lemon";
                break;
            case BANANA:
                nameKey = "banana";
                break;
            case TIMBER:
                nameKey = "timber";
                break;
            case FISH:
                nameKey = "fish";
                break;
            case TIN:
                nameKey = "tin";
                break;
            case BONE:
                nameKey = "bone";
                break;
            case CHICKEN_LEG:
                nameKey = "chicken_leg";
                break;
            case PIE:
                nameKey = "pie";
                break;
            case CARROT:
                nameKey = "carrot";
                break;
            // Pill and container codes use only the element name, for example PILL_HYDROGEN gives
            // "hydrogen" and CONTAINER_IRON gives "iron".
            case PILL_HYDROGEN:
                nameKey = "hydrogen";
                break;
            case PILL_OXYGEN:
                nameKey = "oxygen";
                break;
            case PILL_CARBON:
                nameKey = "carbon";
                break;
            case CONTAINER_CALCIUM:
                nameKey = "calcium";
                break;
            case CONTAINER_MAGNESIUM:
                nameKey = "magnesium";
                break;
            case CONTAINER_IRON:
                nameKey = "iron";
                break;
            case FAKE_FORBIDDEN:
                nameKey = "fake_forbidden";
                break;
        }
        // The key is returned untranslated; Mineral.getName passes it to the language manager.
        return nameKey;
    }
}
