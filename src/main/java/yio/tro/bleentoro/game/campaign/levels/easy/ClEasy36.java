/*
 * Describes one easy campaign level through two overrides of AbstractEasyLevel. createScripts
 * registers the camera step, two messages, an object pointer and one description in that order.
 * getSource returns the map as one '#'-separated text record. Unlike the levels before it, the
 * record fills the recipes section. The two methods share no fields.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClEasy36 extends AbstractEasyLevel{

    @Override
    public void createScripts() {
        addScript(ScriptType.focus_lock_camera);
        addMessage("e36_hello");
        addMessage("e36_more");
        // "9 13" is the same pair as the buildings entry "4 41 9 13 1 3" in getSource.
        addScript(ScriptType.point_at_game_object, "9 13");
        addDescription(41);
    }


    @Override
    public String getSource() {
        // The recipes section holds one entry, "16>26 0 >29", and its label is split as "recipe" +
        // "s:", so searching for it as one word fails. The twelve wire entries, ids 17 to 28, sit
        // at exactly the twelve positions listed under modifiable. The belts section has four
        // entries, and the goals section is "1>1".
        return "general:0 #holes:#camera:0.46 0.51 0.45#recipe" +
                "s:16>26 0 >29 ,#mineral_permissions:0 1 2 3 4 12" +
                " 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 4" +
                "0 41 9 10 11 22 23 24 25 #building_permissions:88" +
                " 0,89 0,90 0,91 0,92 0,93 0,94 0,95 0,96 0,97 0,1" +
                "0 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0," +
                "18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0" +
                ",20 0,21 0,22 0,23 0,24 0,25 0,26 0,27 0,28 0,29 0" +
                ",30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0" +
                ",40 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0" +
                ",50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0" +
                ",60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0" +
                ",70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0" +
                ",80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:1>" +
                "1,#resource_fields:#belts:10 15 1 1,8 15 1 1,7 16 " +
                "1 1,8 16 1 1,#buildings:0 5 7 15 1 26,1 24 9 15 2 " +
                "16,2 5 6 16 1 0,3 1 11 15 1 29,4 41 9 13 1 3,5 33 " +
                "7 7 1 ,6 33 8 9 1 ,7 32 9 11 1 ,8 38 7 4 1 ,9 38 1" +
                "0 4 1 ,10 32 9 7 1 ,11 38 12 8 1 ,#railways:#wagon" +
                "s:#wires:17>8 8>0 2 ,18>9 10>0 2 ,19>9 12>0 2 ,20>7" +
                " 5>0 2 ,21>7 6>0 2 ,22>10 5>0 2 ,23>10 6>2 3 ,24>9" +
                " 6>0 1 3 ,25>8 6>0 1 ,26>9 8>0 1 2 ,27>11 8>1 3 ,2" +
                "8>10 8>1 3 ,#pipes:#modifiable:7 5,7 6,8 6,8 8,9 6" +
                ",9 8,9 10,9 12,10 5,10 6,10 8,11 8,#power_manager:f" +
                "alse,0.0 0.0#";
    }
}
