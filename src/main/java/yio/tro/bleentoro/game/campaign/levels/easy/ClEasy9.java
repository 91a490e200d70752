/*
 * Defines one easy campaign level purely as data. getSource returns the level layout as one
 * sectioned string, and createScripts adds no scripts at all.
 */
package yio.tro.bleentoro.game.campaign.levels.easy;

public class ClEasy9 extends AbstractEasyLevel{

    @Override
    public String getSource() {
        // Follows the same '#name:' section layout as the other levels. This one lists four
        // recipes, two goals and three pipe entries. Its mineral permission list is identical to
        // that of ClEasy5 and ClEasy6, while a few building permission values differ from theirs.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 8,0 6 8,0 7 7,0 8 7,0 9 8,0 10 8,0 11 5,0 12 5" +
                ",0 13 5,0 14 3,0 15 3,0 16 5,0 17 9,0 18 9,0 19 10,0 20 10,0 21 10,0 22 10,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20" +
                ",0 28 20,0 29 20,6 11,7 16 2,10 5 10,10 6 10" +
                ",11 7 9,11 10 9,11 11,11 16 9,11 18 9,11 19 9,12 8 8,12 9 8" +
                ",12 17 8,12 20 8,12 21 8,12 22 8,13 11 7,13 12 2,13 15,14 13,16 15 4,17 12 3" +
                ",18 13 2,18 14 2,#camera:0.48 0.7 0.35#recipes:17>7 19 >18 ,18>18 19 >21 ,19>8 20 >7 ,20>7 20 >18 " +
                ",#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 25 #building_permissions" +
                ":88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 -1,15 0,16 -1,17 0,18 -1,19 0," +
                "0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight -1," +
                "30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 " +
                "0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78" +
                " 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>28,3>36,#resource_fields:#belts:#buildings:0 15 8 11 1 19,1 15 9 16 1 20," +
                "2 15 10 13 2 18,3 15 7 14 2 17,4 11 3 15 1 7,5 11 3 14 1 19,6 21 15 14 2 -1,7 23 17 14 2 ," +
                "8 22 16 13 1 ,9 21 10 20 1 -1,10 23 10 22 1 ,11 22 11 21 1 ,12 11 8 5 0 8,13 11 9 5 0 20,#railways:#wagons:#wires:#pipes:14 1 1 14 14," +
                "15 0 0 10 18,16 0 0 10 19,#modifiable:#power_manager:false,0.0 0.0#";
    }


    @Override
    public void createScripts() {

    }

}
