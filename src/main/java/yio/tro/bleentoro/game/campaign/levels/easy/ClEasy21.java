/*
 * Describes an easy campaign level purely through the constant text returned by getSource;
 * createScripts, the other AbstractEasyLevel override, is empty.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

public class ClEasy21 extends AbstractEasyLevel{


    @Override
    public String getSource() {
        // Sections follow the same order as in ClEasy18. Here goals holds two comma-separated
        // entries, 9>17 and 5>0; recipes holds five, buildings holds four numbered 0 to 3, and
        // pipes and modifiable are empty. In building_permissions only 15 4, 18 3 and 28 1 end in
        // something other than 0 or -1.
        return "general:0 #holes:0 6,0 8,0 20 2,0 28,1 22 2,2 27,3 10,3 13 3," +
                "3 25,4 1,4 2,4 8,4 14,4 19,4 26,5 25,6 1,6 2,6 9,7 13,7 20,7 29,8 4,8 28," +
                "9 23,10 10,10 14,10 27,11 2,12 6,12 20,12 28,13 7,13 10 2,13 19,13 23,14 2,14 20," +
                "14 25 2,15 0,16 2,16 20,16 21,17 18,17 23,18 0,18 3,18 7,18 12," +
                "18 16,18 24,18 26 2,#camera:0.5 0.75 0.45#" +
                "recipes:4>21 20 >7 ," +
                "5>19 20 >21 ," +
                "6>19 8 >20 ," +
                "7>7 18 >19 ," +
                "8>7 8 >18 19 ," +
                "#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 " +
                "22 23 24 25 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0," +
                "98 0,11 0,99 0,12 0,13 0,14 0,15 4,16 -1,17 0,18 3,19 0,0 0,wires 0,1 0,2 0,3 0,4 0,5 0," +
                "6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 1,29 0," +
                "pipe_straight -1,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0," +
                "41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0," +
                "53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0," +
                "65 0,66 0,67 0,68 0,69 0,wagon 0," +
                "70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0," +
                "80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:9>17,5>0," +
                "#resource_fields:#belts:#buildings:" +
                "0 11 8 10 0 7," +
                "1 11 11 10 0 8," +
                "2 15 10 17 1 4," +
                "3 23 11 19 1 ," +
                "#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * No description or script is registered for this level.
     */
    @Override
    public void createScripts() {

    }
}
