/*
 * An easy-tier campaign level: createScripts queues four messages, a description and five object
 * removals, and getSource returns the whole map as one '#'-separated string. The removal arguments
 * name places written in that string, so the two methods must be edited together.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

import yio.tro.bleentoro.game.scripts.ScriptType;

public class ClEasy0 extends AbstractEasyLevel{


    @Override
    public void createScripts() {
        // Message keys carry the e0_ prefix and are added before the description and the removals.
        addMessage("e0_hello");
        addMessage("e0_more");
        addMessage("e0_tricky");
        addMessage("e0_in_out");
        addDescription(43);
        // Each pair removed here also appears in getSource: 10 12, 10 13 and 9 13 lead belt
        // entries, while 9 14 and 9 12 sit in the only two building entries whose second field is
        // 42. Other belts, such as 8 17, stay.
        addScript(ScriptType.remove_object, "9 14");
        addScript(ScriptType.remove_object, "9 13");
        addScript(ScriptType.remove_object, "10 13");
        addScript(ScriptType.remove_object, "10 12");
        addScript(ScriptType.remove_object, "9 12");
    }


    @Override
    public String getSource() {
        // Sections run in a fixed order from general to power_manager, each opened by '#' and
        // named before a colon; entries end with commas, except mineral_permissions, a
        // space-separated list. Here that list, 0 4 12 27, is exactly the numbers the two recipes
        // use.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 11,0 6 9,0 7 7,0 8 5,0 9 4,0 10 6,0 11 5,0 12 6,0 13 6,0 14 5,0 15 5,0 16 5,0 17 5,0 18 6,0 19 6,0 20 20,0 21 20,0 22 20,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,5 9,6 8,6 16,7 17,7 19,10 7 2,12 5 8,12 6 8,12 19 8,13 7 7,13 8 3,13 18 7,14 9 2,14 10 2,14 15 6,14 16 6,14 17 6,15 11 5,15 12,15 13 5,15 14 5,17 8 3,17 9 3,17 10 3,17 12 3,#camera:0.48 0.66 0.35#recipes:14>4 0 >12 ,15>0 4 >27 ,#mineral_permissions:0 4 12 27 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 2,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:2>12 5,2>27 5,#resource_fields:6 9 4,7 9 4,8 8 4,8 9 4,8 10 4,8 11 4,9 8 4,9 9 4,9 10 4,9 11 4,10 8 4,10 9 4,10 10 4,11 8 4,11 9 4,12 9 4,#belts:8 17 0 0,11 17 0 0,10 12 1 0,10 13 0 3,9 13 3 0,9 10 0 0,#buildings:0 24 7 16 1 14,1 24 10 16 1 15,2 42 9 14 1 ,3 1 8 18 1 12,4 1 11 18 1 27,5 43 9 11 1 10,6 42 9 12 1 ,7 5 9 9 0 0,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


}
