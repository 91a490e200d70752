/*
 * Supplies one campaign level as a single layout string and a createScripts that only adds a
 * description. The string is a series of labelled sections: the first is general, and each later
 * one is opened by '#'. A lone '#' follows the power_manager section at the end.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

public class ClEasy17 extends AbstractEasyLevel{

    @Override
    public String getSource() {
        // Holes entries hold two or three numbers, such as "0 13" against "0 14 7". The entries
        // that start with 0 cover every second number from 0 to 29 except 15, which appears
        // instead as "1 15 7". An empty section is written as its label followed directly by the
        // next '#', as in "#resource_fields:#belts:".
        return "general:0 #holes:0 0 13,0 1 20,0 2 4,0 3 2,0 4 8,0 5 11,0 6 3,0 7 3,0 8" +
                " 7,0 9 11,0 10 10,0 11 4,0 12 2,0 13,0 14 7,0 16 5,0 17" +
                " 2,0 18 11,0 19 11,0 20 2,0 21 10,0 22 2,0 23 7,0 24" +
                " 20,0 25 11,0 26 2,0 27 5,0 28 3,0 29 7,1 15 7,2 13" +
                " 6,3 3 17,3 12,3 17 6,3 20 2,3 26 4,4 6 16,4 7 14,4" +
                " 22 10,5 2 7,5 11 4,5 12,5 28 15,6 16 4,6 20 3,6" +
                " 27 2,7 12,8 8 12,8 23 12,8 26 8,9 4 11,9 27" +
                " 6,9 29 3,10 17 2,10 20 5,11 10 9,11 21 4,12 5,12" +
                " 9 8,12 11 8,12 12 7,13 2 7,13 13,13 14,13 15" +
                " 7,13 16 7,13 19 7,13 29 7,14 0 6,14 5 6,14" +
                " 17 3,14 18 6,14 25 2,15 13 5,15 14 5,15 22" +
                " 5,16 20 2,16 21 4,16 27 4,17 25 3,17 26 3,18" +
                " 17 2,19 7,19 20,#camera:0.52 0.71 0.4" +
                "#recipes:7>7 18 >19 ,8>8 7 >20 ,9>19 20 >18 ,10>8 18 >21" +
                " ,#mineral_permissions:" +
                "0 1 2 3 4 " +
                "12 26 27 28 " +
                "13 29 30 31 32 " +
                "33 34 35 " +
                "6 36 37 " +
                "38 39 40 41 " +
                "9 10 11 " +
                "22 23 24 25 " +
                "#building_permissions:88 0,89 0,90 0,91 0,92 0,93" +
                " 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99" +
                " 0,12 0,13 0,14 1,15 3,16 -1,17 0,18 1,19" +
                " 0,0 0,wires 0,1 0,2 0,3 0,4 0,5 0,6 0,7" +
                " 0,8 0,9 0,20 0,21 0,22 0,23 1,underground_belt" +
                " 0,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight -1,30" +
                " 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40" +
                " 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50" +
                " 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60" +
                " 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon" +
                " 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79" +
                " 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:9>8," +
                "#resource_fields:#belts:13 18 1 2," +
                "#buildings:0 11 8 12 1 7,1 11 8 15 1 8,2 11 11 11 0 18,3 15 11 15" +
                " 1 9,4 21 12 17 1 -1,5 22 13 17 1 ," +
                "#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Only addDescription is called, with no addMessage or addScript calls, unlike levels that add
     * messages and removals here.
     */
    @Override
    public void createScripts() {
        addDescription(21);
    }
}
