/*
 * Defines one easy campaign level. getSource returns its layout as one sectioned string.
 * createScripts adds a short guided sequence that points at a cell, adds a description, then
 * removes the object at that same cell.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClEasy6 extends AbstractEasyLevel{


    @Override
    public String getSource() {
        // Uses the same '#name:' section layout as the other levels, here with three recipes and
        // two goals. Belts, pipes and the other empty sections still keep their names so the
        // layout of the string stays whole.
        return "general:0 #holes:0 0 4,0 1 6,0 2 7,0 3 8,0 4 12,0 5 13,0 6 14,0 7 16,0 8 16,0 9 17,0 10 17,0 11 11" +
                ",0 12 10,0 13 3,0 14 2,0 15 2,0 16 2,0 17 3,0 18 2,0 19 3,0 20 4,0 21 4,0 22 15,0 23 15" +
                ",0 24 14,0 25 14,1 26 9,5 13 2,5 14,5 15,5 21 11,5 27,7 20,9 13 2,9 20 7" +
                ",10 18 3,10 19 6,11 17 6,11 26,12 11 5,12 16,13 12 3,13 13 3,13 15 4,14 14 3,14 16 3,14 18 2,#camera:0.48 0.74 0.4" +
                "#recipes:10>20 18 >7 ,11>18 7 >8 ,12>8 21 >19 ,#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35" +
                " 6 36 37 38 39 40 41 9 10 11 22 23 24 25 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0," +
                "railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 -1,15 0,16 0,17 0,18 1,19 0,0 0,1 0," +
                "2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0," +
                "29 0,pipe_straight -1,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0," +
                "44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0," +
                "63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0," +
                "80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:9>10,4>10," +
                "#resource_fields:#belts:#buildings:0 11 7 13 0 20,1 11 11 13 0 18,2 15 8 16 1 10,3 15 5 18 0 11,4 15 3 16 3 12," +
                "5 11 4 20 2 21,6 21 3 14 3 -1,7 23 3 13 3 ,8 22 2 14 1 ,9 18 11 14 1 ,#railways:#wagons:#wires:#pipes:#modifiable:" +
                "#power_manager:false,0.0 0.0#";
    }


    @Override
    public void createScripts() {
        // The cell is a string of two space-separated numbers. The same string is reused below, so
        // both cell scripts target one cell and must be changed together.
        addScript(ScriptType.point_at_cell, "11 14");
        // Added between the two cell scripts, giving the order point, describe, remove.
        addDescription(18);
        // Removes the object at the cell pointed at above. Reordering these three calls changes
        // the order in which the scripts are added.
        addScript(ScriptType.remove_object, "11 14");
    }

}
