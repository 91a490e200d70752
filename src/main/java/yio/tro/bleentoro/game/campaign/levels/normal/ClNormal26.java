/*
 * Supplies one normal campaign level entirely as data: getSource returns a single serialized
 * description of the level, and createScripts is left empty, so any further behaviour comes from
 * AbstractNormalLevel.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal26 extends AbstractNormalLevel{

    @Override
    public void createScripts() {

    }


    /**
     * The literals are joined at compile time into one constant string, and the split points fall
     * mid-token (for example "#r" + "ecipes"), so edits must preserve the joined text rather than
     * the pieces. Sections begin with '#', then a name and a colon, such as holes, camera,
     * recipes, goals and buildings, and hold comma-separated entries. Some sections, like
     * railways, wagons and wires, are present but empty, and the string ends with a closing '#'.
     */
    @Override
    public String getSource() {
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 8,0 5 7,0 6 6,0 7 6,0 8 6,0 9 6,0" +
                " 10 7,0 11 9,0 12 9,0 13 8,0 14 8,0 15 9,0 16 10,0 17 10,0 18 9,0 19 8,0 20 8,0 21 9" +
                ",0 22 10,0 23 11,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,8 10,9 7,10 4 10,10 " +
                "5 10,10 6 10,12 21,12 22 8,13 23 7,14 7 6,15 8 5,15 11 5,15 12 5,16 9 4,16 10 4,16 13 " +
                "4,16 14 4,17 15 3,17 16 3,17 21 3,18 17 2,18 18 2,19 19,19 20,#camera:0.59 0.65 0.65#r" +
                "ecipes:33>20 19 >8 ,34>8 7 >7 18 ,35>7 19 >20 ,36>0 2 2 >27 ,37>26 27 >12 ,38>12 3 >30" +
                " ,39>32 32 30 >35 ,#mineral_permissions:0 2 3 12 26 27 30 32 35 24 #building_permission" +
                "s:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0," +
                "13 0,14 0,15 2,16 0,17 0,18 1,19 1,0 0,wires 0,1 0,2 0,3 5,4 0,5 0,6 0,7 2,8 0,9 0,20 0," +
                "21 0,22 0,23 1,underground_belt 5,24 2,25 0,26 0,27 0,28 1,29 0,pipe_straight -1,30 0,31 " +
                "0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 1,43 0,44 0,45 0,46 0,47 0,48 0,49" +
                " 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,6" +
                "7 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83" +
                " 0,84 0,85 0,86 0,87 0,#goals:10>18 15,10>35 9,5>0,#resource_fields:#belts:7 6 2 2,8 5 1 1" +
                ",18 20 1 2,18 19 2 3,17 19 3 2,17 18 2 2,17 17 2 3,#buildings:0 11 12 12 0 19,1 21 15 16 3" +
                " -1,2 5 9 18 0 0,3 5 10 12 2 26,4 12 7 7 1 -1,5 5 7 9 1 3,6 5 12 11 2 32,7 1 13 11 1 35," +
                "8 22 13 12 1 ,9 5 9 6 3 24,10 43 8 6 0 5,11 22 9 5 1 ,12 1 7 5 1 -1,13 11 10 20 1 7,14 2" +
                "1 14 19 1 -1,ub 3 15 20 17 20,ub 3 16 17 14 17,#railways:#wagons:#wires:#pipes:24 2 2 15 " +
                "15,25 0 1 14 18,26 1 0 14 21,27 1 1 15 21,28 2 1 16 21,29 2 2 16 20,30 3 2 16 19,31 2 3 1" +
                "5 19,32 2 2 15 18,#modifiable:15 15,#power_manager:false,0.0 0.0#";
    }

}
