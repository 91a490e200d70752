/*
 * Defines another normal campaign level as a single layout string and registers no scripts. Its
 * mineral permissions hold a single value and it lists only three recipes. Empty sections still
 * keep their markers, as in "#railways:#wagons:", so every section name appears in the text.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal1 extends AbstractNormalLevel{

    @Override
    public String getSource() {
        // Some building entries end with an empty last field, as in "4 23 4 14 3 ,", while others
        // end with a value such as -1. Building entries therefore come with either five or six
        // fields, and both forms must stay readable.
        return "general:0 #holes:0 0 13,0 1 12,0 2 13,0 3 13,0 4 14,0 5 15,0 6 18,0 7 9,0 8 8,0 9 6,"+
                "0 10 7,0 11 8,0 12 7,0 13 7,0 14 4,0 15 3,0 16 4,0 17 4,0 18 6,0 19 18,0 20 15,"+
                "0 21 14,0 22 13,0 23 13,1 24 12,1 25,3 25 11,4 27 7,5 14,5 26 8,6 28 6,8 15,8 18 11,8 29 12,"+
                "9 9,9 10,9 11,10 7 7,11 9 7,11 12 9,11 13,11 17 9,12 8 5,12 10 8,12 11 8,13 13 7,13 14 7,"+
                "13 15 7,13 16 7,14 28 2,16 3,16 25,17 4,17 5,17 20,18 3,19 1,19 2," +
                "#camera:0.4 0.63 0.55" +
                "#recipes:9>7 19 26 >8 ,10>19 8 >18 20 ,11>18 19 >21 ," +
                "#mineral_permissions:26 " +
                "#building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,"+
                "98 0,11 0,99 0,12 0,13 0,14 0,15 2,16 0,17 0,18 2,19 1,0 0,wires 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0," +
                "8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 1,29 0," +
                "pipe_straight 23,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0," +
                "42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0," +
                "58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0," +
                "wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0," +
                "81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:10>21 10,10>20 10," +
                "#resource_fields:#belts:#buildings:"+
                "0 11 11 8 3 7,"+
                "1 11 9 7 0 19,"+
                "2 5 8 13 1 26,"+
                "3 21 4 15 3 -1,"+
                "4 23 4 14 3 ,"+
                "5 22 3 15 1 ," +
                "6 21 12 14 3 -1,"+
                "7 23 12 13 3 ,"+
                "8 22 11 14 1 ,"+
                "#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Left empty, as in ClNormal0, so this level adds no tutorial steps.
     */
    @Override
    public void createScripts() {

    }
}
