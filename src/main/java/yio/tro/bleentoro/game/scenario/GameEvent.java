/*
 * Mutable event record made of an int type code from the constants below and an int parameter
 * array. type is -1 until setType is called. params has nine slots, but the setters fill only the
 * first one to three, so the other slots keep older values.
 */
package yio.tro.bleentoro.game.scenario;

public class GameEvent {

    public static final int BURNED_MINERAL = 0;
    public static final int CONSUMED_MINERAL = 1;
    public static final int UTILIZED_MINERAL = 2;
    public static final int LIQUID_SPLASHED = 3;
    public static final int DENSITY_CALCULATED = 4;
    public static final int EXCEEDED_POWER_LIMIT = 5;
    public static final int EXCEEDED_ENERGY_LIMIT = 6;
    public static final int LIQUID_EVAPORATED = 7;
    public static final int MINERAL_RECYCLED = 8;
    public static final int LIQUID_RECYCLED = 9;

    public int type;
    public int[] params;


    public GameEvent() {
        type = -1;
        params = new int[9];
    }


    public void setParams(int a) {
        params[0] = a;
    }


    /**
     * Chains to the single-argument setter, so params[0] and params[1] are both written.
     */
    public void setParams(int a, int b) {
        setParams(a);
        params[1] = b;
    }


    public void setParams(int a, int b, int c) {
        setParams(a, b);
        params[2] = c;
    }


    public void setType(int type) {
        this.type = type;
    }

}
