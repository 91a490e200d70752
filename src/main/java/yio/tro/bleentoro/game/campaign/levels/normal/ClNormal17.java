/*
 * Describes a normal level through one returned string of named sections joined by '#'; nothing is
 * computed and createScripts does nothing.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal17 extends AbstractNormalLevel {

    /**
     * The concatenated literals form a compile-time constant, so repeated calls return one and the
     * same instance.
     */
    @Override
    public String getSource() {
        // Belts has 31 entries: a run from "4 5 0 0" to "7 15 0 0", then one from "16 8 0 0" to
        // "15 17 0 0"; buildings has four, with first numbers 0 to 3.
        return "general:0 #holes:#camera:0.48 0.58 0.95#recipes:#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 " +
                "25 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0," +
                "13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0," +
                "24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0," +
                "43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0," +
                "65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0," +
                "86 0,87 0,#goals:4>20,#resource_fields:#belts:4 5 0 0,4 6 0 0,4 7 0 0,4 8 0 0,4 9 0 3,3 9 3 3,2 9 3 0,2 10 0 1," +
                "3 10 1 1,4 10 1 1,5 10 1 1,6 10 1 1,7 10 1 0,7 11 0 0,7 12 0 0,7 13 0 0,7 14 0 0,7 15 0 0,16 8 0 0,16 9 0 0,16 10 0 0," +
                "16 11 0 0,16 12 0 3,15 12 3 3,14 12 3 0,14 13 0 0,14 14 0 0,14 15 0 1,15 15 1 0,15 16 0 0,15 17 0 0,#buildings:0 5 4 4 0 2," +
                "1 22 7 16 1 ,2 5 16 7 0 2,3 22 15 18 1 ,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Left empty.
     */
    @Override
    public void createScripts() {

    }
}
