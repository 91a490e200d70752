/*
 * Sets up a tutorial level from a fixed layout string and a scripted sequence of steps. getSource
 * returns the layout as '#'-separated named sections. createScripts adds a greeting and
 * remove_object steps for five positions that the layout occupies. It then adds pointers that lead
 * from cell "8 14" through the construction menu to entry 42, followed by that entry's description
 * and two more messages.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClTut6 extends AbstractTutorialLevel {

    @Override
    public String getSource() {
        // Each section starts with '#name:', its entries are comma-separated and its fields are
        // space-separated. The string is built only from literals, so it is a compile-time
        // constant and every call returns the same instance.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 17,0 4 13,0 5 13,0 6 10,0 7 7,0 8 7,0 9 6," +
                "0 14,0 15,0 16,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,1 21,2 10 3," +
                "2 22 3,3 11 2,4 21,7 10,8 18,8 21,9 22 11,10 20,11 7,11 17,12 21 8,13 19 7,13 20 7," +
                "14 4,14 12,15 14 5,16 10 4,16 12 4,16 13 4,16 15 4,16 16 4,16 18 4,17 8,17 11 3," +
                "18 9 2,18 17 2,#camera:0.44 0.63 0.4#recipes:#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 25 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:2>27 10,2>4 10,#resource_fields:#belts:7 14 3 0,7 15 0 0," +
                "7 16 0 0,9 14 1 0,9 15 0 0,9 8 0 0,9 9 0 0,8 13 0 0,9 10 0 0,9 11 0 3,8 11 3 0,8 12 0 0,#buildings:0 1 7 17 1 27,1 1 9 16 1 4,2 5 8 8 1 27,3 5 10 8 3 4,4 42 8 14 1 " +
                ",#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    @Override
    public void createScripts() {
        addMessage("t6_hello");

        // All five positions repeat fields from the source: "8 14" comes from the buildings entry
        // "4 42 8 14 1", and the other four come from belt entries.
        addScript(ScriptType.remove_object, "8 14");
        addScript(ScriptType.remove_object, "8 12");
        addScript(ScriptType.remove_object, "8 11");
        addScript(ScriptType.remove_object, "9 11");
        addScript(ScriptType.remove_object, "9 10");

        addMessage("t6_place");

        addScript(ScriptType.point_at_cell, "8 14");
        addScript(ScriptType.point_at_ui_element, "construction_menu_button");
        addScript(ScriptType.point_at_ui_tag, "construction_menu 42");
        addScript(ScriptType.point_at_swipe, "0.5 0.05 0.45 0.6");
        addDescription(42);

        addMessage("t6_nuance");

        addMessage("t6_left_right");
    }

}
