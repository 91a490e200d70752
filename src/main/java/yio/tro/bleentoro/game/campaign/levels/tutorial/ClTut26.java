/*
 * Defines a tutorial level whose createScripts shows three messages and then removes a run of
 * pieces placed by the level string. getSource returns keyed sections separated by '#'. Here the
 * railways and wagons sections are filled: railway entries are numbered items joined with '>', and
 * wagons holds one entry. Each removal argument repeats a pair from that string, so the scripts
 * and the source have to change together.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClTut26 extends AbstractTutorialLevel{


    /**
     * Returns the concatenated level description.
     */
    @Override
    public String getSource() {
        // The key "#building_permissions" is split as "#building_per" + "missions". Two buildings
        // entries, "1 6 16 14 2 " and "2 6 3 10 3 ", end with an empty field. Each railways entry
        // ends with a space before its comma.
        return "general:0 #holes:0 13 2,0 14 3,0 15 2,0 16 2,0 17 2,0 18 2,0 19 2,0 20 3,0 21 3,0 22" +
                " 3,0 23 3,0 24 3,0 25 4,0 26 6,0 27 9,0 28 9,0 29 10,4 13 11,4 17 5,4 18 5,4 19 6,5 12 9," +
                "5 14 7,5 15 5,5 16 5,5 20 5,5 21 6,5 22 8,6 9 4,6 10 4,6 23 8,7 7 6,7 11 5,8 2 10,8 3 8," +
                "8 5 5,8 6 6,8 8 3,8 24,9 1 11,9 4 3,10 0 10,11 15,11 24 2,12 17 6,12 18 8,12 19 8,12 27 8," +
                "12 28 8,13 16 3,13 20 4,13 29 7,15 21,15 26 5,16 24 4,16 25 4,18 23 2,19 17,19 22," +
                "#camera:0.17 0.5 0.3#recipes:41>37 27 >4 ,#mineral_permissions:4 27 36 37 #building_per" +
                "missions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 48,95 0,96 0,97 0,10 0,98 0,11 0," +
                "99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 2,7 0,8 0," +
                "9 0,20 0,21 0,22 1,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 2,pipe_straight 0," +
                "30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0," +
                "48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0," +
                "66 0,67 0,68 0,69 0,wagon 1,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0," +
                "82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>11,5>0,#resource_fields:2 3 37,2 4 37,3 3 37," +
                "3 5 37,4 3 37,4 4 37,4 5 37,5 3 37,5 4 37,5 6 36,5 7 36,5 8 36,6 6 36,6 7 36,6 8 36," +
                "7 6 36,7 8 36,#belts:2 10 1 1,4 9 0 0,4 10 0 3,15 9 2 3,14 9 3 3,16 15 0 1," +
                "17 15 1 2,17 14 2 2,16 13 2 3,15 13 3 2,15 12 2 2,16 12 3 2,17 13 2 2,18 12 1 2," +
                "18 11 2 2,18 10 2 3,17 10 3 3,15 11 2 2,16 11 2 2,#buildings:0 5 0 7 1 27,1 6 16 14 2 ," +
                "2 6 3 10 3 ,3 1 13 9 1 4,4 42 17 12 3 ,5 24 15 10 3 41,#railways:25>3 10>0 ," +
                "26>3 11>2 0 ,27>3 12>2 0 ,28>3 13>2 0 ,29>3 14>2 ,30>11 18>2 ,31>11 17>0 2 ,32>11 16>0 1 ," +
                "33>12 16>3 2 ,34>12 15>0 1 ,35>13 15>3 2 ,36>13 14>0 1 ,37>14 14>3 1 ,38>15 14>3 1 ," +
                "39>16 14>3 ,#wagons:40 39 25 39,#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Queues three messages first, then eight remove_object scripts, in the order written.
     */
    @Override
    public void createScripts() {
        addMessage("t26_hello");
        addMessage("t26_build_station");
        addMessage("t26_conveyors");
        // The arguments "3 14" down to "3 10" match the pair after the first '>' in railways
        // entries 29, 28, 27, 26 and 25. They are removed in that descending order.
        addScript(ScriptType.remove_object, "3 14");
        addScript(ScriptType.remove_object, "3 13");
        addScript(ScriptType.remove_object, "3 12");
        addScript(ScriptType.remove_object, "3 11");
        addScript(ScriptType.remove_object, "3 10");
        // The arguments "2 10", "4 10" and "4 9" match the first two numbers of the belts entries
        // "2 10 1 1", "4 10 0 3" and "4 9 0 0".
        addScript(ScriptType.remove_object, "2 10");
        addScript(ScriptType.remove_object, "4 10");
        addScript(ScriptType.remove_object, "4 9");
    }
}
