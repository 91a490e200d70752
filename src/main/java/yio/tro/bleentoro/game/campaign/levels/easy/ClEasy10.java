/*
 * An easy-tier campaign level whose scripts add three messages and a description, then remove
 * sixteen objects from the map that getSource lays out. The removal arguments point into the belts
 * and buildings sections of that string, so both must be edited together.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClEasy10 extends AbstractEasyLevel{


    @Override
    public void createScripts() {
        // Keys use the e10_ prefix and are added before the description and removals.
        addMessage("e10_hello");
        addMessage("e10_out");
        addMessage("e10_recipe");
        addDescription(4);
        // All sixteen pairs below appear in getSource: ten lead belt entries, such as 9 11 and 10
        // 8, and six are the third and fourth fields of building entries, 10 11 and 8 8 with
        // second field 42, and 7 6, 7 5, 9 6, 9 5 with second field 29. Belts at 11 18, 8 16, 8 17
        // and 10 16 are not removed.
        addScript(ScriptType.remove_object, "9 11");
        addScript(ScriptType.remove_object, "10 11");
        addScript(ScriptType.remove_object, "11 11");
        addScript(ScriptType.remove_object, "10 10");
        addScript(ScriptType.remove_object, "10 9");
        addScript(ScriptType.remove_object, "10 8");
        addScript(ScriptType.remove_object, "9 8");
        addScript(ScriptType.remove_object, "7 8");
        addScript(ScriptType.remove_object, "8 8");
        addScript(ScriptType.remove_object, "8 7");
        addScript(ScriptType.remove_object, "8 6");
        addScript(ScriptType.remove_object, "8 5");
        addScript(ScriptType.remove_object, "7 6");
        addScript(ScriptType.remove_object, "7 5");
        addScript(ScriptType.remove_object, "9 6");
        addScript(ScriptType.remove_object, "9 5");
    }


    @Override
    public String getSource() {
        // Every resource_fields entry ends in 36, which is in mineral_permissions, itself exactly
        // the numbers the recipes use; goals use the '2>' form seen in level 0.
        return "general:0 #holes:0 0 8,0 1 2,0 3 3,0 5,0 7,0 8 2,0 15 2,0 16 3,0 17 5,0 18 5,0 19 6,0 20 8,0 21 20,0 22 20,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,1 2 2,1 4 2,1 9,1 11,2 5,3 10,3 12,3 13,4 1,4 4,4 7,10 1,12 2 2,14 9 6,14 10 6,14 11 6,14 12 6,14 13 6,14 14 6,14 18 6,14 19 6,14 20 6,15 8 5,15 15 5,15 16 5,15 17 5,16 2 2,16 7 4,18 5 2,18 6 2,#camera:0.44 0.53 0.55#recipes:26>35 36 >32 6 ,27>6 36 >27 ,28>36 26 >35 ,#mineral_permissions:26 27 32 35 6 36 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 2,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:2>32 10,2>27 10,#resource_fields:6 4 36,6 5 36,7 4 36,7 5 36,7 6 36,8 3 36,8 4 36,8 5 36,8 6 36,9 3 36,9 4 36,9 5 36,9 6 36,10 4 36,10 5 36,11 4 36,11 5 36,#belts:9 11 3 0,11 11 1 0,9 8 1 1,10 8 1 0,10 9 0 0,10 10 0 0,7 8 3 3,8 5 0 0,8 6 0 0,8 7 0 0,11 18 0 0,8 16 0 0,8 17 0 0,10 16 0 0,#buildings:0 4 8 14 1 26,1 24 10 17 1 27,2 42 10 11 1 ,3 24 6 11 2 28,4 42 8 8 1 ,5 5 5 12 1 26,6 29 7 6 2 ,7 29 7 5 2 ,8 29 9 6 0 ,9 29 9 5 0 ,10 1 8 18 1 32,11 1 11 19 1 27,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


}
