/*
 * Defines a tutorial level whose createScripts shows messages and then points the player first at
 * something on the field and then at a UI element. getSource returns the level as '#'-separated
 * keyed sections. The pointer argument repeats a pair found in that string, so the script and the
 * source depend on each other.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClTut22 extends AbstractTutorialLevel {


    /**
     * Builds the level string from concatenated literals and returns it unchanged.
     */
    @Override
    public String getSource() {
        // The key "#building_permissions" is split across two literals, so neither half may gain a
        // space. The buildings entry "6 22 12 9 1 " ends with an empty last field before the
        // comma. The modifiable section lists six number pairs.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 20,0 6 11,0 7 3,0 8 2,0 9 2," +
                "0 10 3,0 11 4,0 12 3,0 13 2,0 14,0 15 3,0 16 4,0 17 4,0 18 3,0 19 3,0 20 3,0 21 5,0 22 20," +
                "0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,3 9,4 7 4,4 19 3,7 10,7 21,8 8," +
                "9 21 11,11 9,11 19,13 7 7,13 11,13 19 7,13 20 7,14 6 6,14 10 2,14 13,14 18 6,15 12 5," +
                "15 15 5,16 11 4,16 13 4,16 14 4,16 16 4,16 17 4,17 8 3,17 9 3,17 10 3,#camera:0.45 0.64 0.45" +
                "#recipes:7>37 36 >32 ,8>36 0 >29 ,9>37 32 >4 ,10>36 0 >26 ,11>37 26 >3 ,#mineral_permissions:" +
                "0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 25 #building_" +
                "permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0," +
                "13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0," +
                "23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 2,pipe_straight 0,30 0,31 0,32 0,33 0," +
                "34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 2,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0," +
                "52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0," +
                "wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0," +
                "86 0,87 0,#goals:4>20,3>50,#resource_fields:4 11 37,4 12 37,4 16 36,5 10 37,5 11 37," +
                "5 16 36,5 17 36,5 18 36,6 10 37,6 11 37,6 17 36,6 18 36,#belts:#buildings:0 5 10 19 2 0," +
                "1 24 8 15 2 10,2 24 10 16 3 11,3 24 9 12 3 8,4 1 11 12 1 29,5 1 9 10 1 4,6 22 12 9 1 " +
                ",#railways:#wagons:#wires:#pipes:#modifiable:8 15,8 16,9 12,10 12,10 16,11 16," +
                "#power_manager:false,0.0 0.0#";
    }


    /**
     * Adds two messages, then two pointer scripts, in this order.
     */
    @Override
    public void createScripts() {
        addMessage("t22_hello");
        addMessage("t22_wrong_recipes");
        // "9 12" is one of the pairs listed under #modifiable and also appears inside the building
        // entry "3 24 9 12 3 8". If either moves in the source string, this argument no longer
        // matches it.
        addScript(ScriptType.point_at_game_object, "9 12");
        // Here the target is named by a UI element id string, not by a pair of numbers.
        addScript(ScriptType.point_at_ui_element, "selection_action");
    }
}
