/*
 * Builds a tutorial level whose scripts take apart a prebuilt arrangement one object at a time.
 * getSource returns the level as a '#'-separated string. createScripts queues, in order, a camera
 * lock, three messages, pointers at the construction menu and item 45, a description, a long run
 * of remove_object steps, and a final message tied to a goal. The remove_object arguments reuse
 * coordinate pairs from the belts and buildings sections of that string. Moving an object in the
 * layout therefore means changing the matching script argument too.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.scenario.goals.AbstractGoal;
import yio.tro.bleentoro.game.scripts.ScriptItem;
import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClTut4 extends AbstractTutorialLevel {

    @Override
    public String getSource() {
        // In building_permissions, 45 is the only value set to 1, matching the 45 in the
        // construction_menu tag and in addDescription below. Goals holds three comma-ended
        // entries, and resource_fields is empty.
        return "general:0 #" +
                "holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 20,0 6 20,0 7 20,0 8 20,0 9 8,0 10 7,0 11 7,0 12 6,0 13 5,0 14 6,0 15 6,0 16 6,0 17 7,0 18 9,0 19 9,0 20 20" +
                ",0 21 20,0 22 20,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,9 9,10 12,10 13 2,11 14,11 19 9,12 9 8,12 17 8,12 18 8,13 10 7,13 11 7,13 15 7,14" +
                " 14 6,14 16 6,15 12 5,15 13 5," +
                "#" +
                "camera:0.5 0.72 0.55" +
                "#" +
                "recipes:" +
                "#" +
                "mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 25 " +
                "#" +
                "building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0," +
                "2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0," +
                "35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0,45 1,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65" +
                " 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#" +
                "goals:2>26 12,2>27 12,1>1," +
                "#" +
                "resource_fields:" +
                "#" +
                "belts:8 13 0 0,10 15 0 0,8 10 0 0,8 11 0 0,8 12 0 0,10 16 0 0,10 17 0 0,10 18 0 3,6 13 1 1,7 13 1 0,7 14 0 0,7 15 0 1,8 15 1 1,9 15 1 2,9 14 2 2,9" +
                " 13 2 2,9 12 2 2,9 11 2 1,10 11 1 1,11 11 1 0,11 12 0 1,12 12 1 0,12 13 0 1," +
                "#" +
                "buildings:0 5 5 13 1 27,1 5 8 9 0 26,2 1 9 18 1 26,3 1 13 13 1 27,4 45 8 14 1 ," +
                "#" +
                "railways:" +
                "#" +
                "wagons:" +
                "#" +
                "wires:" +
                "#" +
                "pipes:" +
                "#" +
                "modifiable:" +
                "#" +
                "power_manager:false,0.0 0.0#";
    }


    @Override
    public void createScripts() {
        addScript(ScriptType.focus_lock_camera);
        addMessage("t4_hello");
        addMessage("t4_problem");
        addMessage("t4_solution");
        // "8 14" is the same pair as the third and fourth numbers of the buildings entry "4 45 8
        // 14 1 ", the one entry whose second number is 45.
        addScript(ScriptType.remove_object, "8 14");
        addScript(ScriptType.point_at_ui_element, "construction_menu_button");
        // The tag joins the menu name with 45, the same number passed to addDescription and the
        // only building permission set to 1.
        addScript(ScriptType.point_at_ui_tag, "construction_menu 45");
        addScript(ScriptType.point_at_swipe, "0.5 0.05 0.45 0.5");
        addDescription(45);
        // Each pair in this run of fifteen equals the first two numbers of a belts entry, going
        // from 6 13 to 12 13. The belts at 8 13 and 10 15 get no remove_object step anywhere in
        // this method.
        addScript(ScriptType.remove_object, "6 13");
        addScript(ScriptType.remove_object, "7 13");
        addScript(ScriptType.remove_object, "7 14");
        addScript(ScriptType.remove_object, "7 15");
        addScript(ScriptType.remove_object, "8 15");
        addScript(ScriptType.remove_object, "9 15");
        addScript(ScriptType.remove_object, "9 14");
        addScript(ScriptType.remove_object, "9 13");
        addScript(ScriptType.remove_object, "9 12");
        addScript(ScriptType.remove_object, "9 11");
        addScript(ScriptType.remove_object, "10 11");
        addScript(ScriptType.remove_object, "11 11");
        addScript(ScriptType.remove_object, "11 12");
        addScript(ScriptType.remove_object, "12 12");
        addScript(ScriptType.remove_object, "12 13");
        // The last six belt pairs, 8 10 to 8 12 and then 10 16 to 10 18, are queued after the
        // longer run.
        addScript(ScriptType.remove_object, "8 10");
        addScript(ScriptType.remove_object, "8 11");
        addScript(ScriptType.remove_object, "8 12");
        addScript(ScriptType.remove_object, "10 16");
        addScript(ScriptType.remove_object, "10 17");
        addScript(ScriptType.remove_object, "10 18");
        // addMessage returns the ScriptItem for this message. It is kept so that a parent goal can
        // be set on this one script; every other script here has no parent goal.
        ScriptItem scriptItem = addMessage("t4_fast_forward");
        // The goal is read from the Scenario singleton by index 1 at the moment createScripts
        // runs, not when the message is shown.
        AbstractGoal goal = Scenario.getInstance().getGoal(1);
        scriptItem.setParentGoal(goal);
        // Queued after the goal-linked message, so the pointer at the fast_forward element is the
        // last script in the sequence.
        addScript(ScriptType.point_at_ui_element, "fast_forward");
    }
}
