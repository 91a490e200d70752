/*
 * Integer ids for every goal kind; GoalFactory uses them to pick a class and stores them on each
 * goal as goalType.
 */
package yio.tro.bleentoro.game.scenario.goals;

public class GoalType {

    public static final int BURN_MINERALS = 1;
    public static final int BURN_SPECIFIC_MINERAL = 2;
    public static final int KEEP_WITHIN_TIME = 3;
    public static final int UTILIZE_MINERALS = 4;
    public static final int DO_NOT_POLLUTE = 5;
    public static final int ENSURE_DENSITY = 6;
    public static final int DO_NOT_EXCEED_POWER_LIMIT = 7;
    public static final int DO_NOT_EXCEED_ENERGY_LIMIT = 8;
    public static final int EVAPORATE_WATER = 9;
    public static final int RECYCLE_MINERAL = 10;


    /**
     * Returns a fresh array on each call, listing all ten ids in ascending order for the editor.
     */
    public static int[] getGoalTypesForEditorTaskPanel() {
        return new int[] {BURN_MINERALS, BURN_SPECIFIC_MINERAL, KEEP_WITHIN_TIME, UTILIZE_MINERALS, DO_NOT_POLLUTE,
                ENSURE_DENSITY, DO_NOT_EXCEED_POWER_LIMIT, DO_NOT_EXCEED_ENERGY_LIMIT, EVAPORATE_WATER, RECYCLE_MINERAL};
    }
}
