/*
 * Supplies one campaign level as a string from getSource, laid out as '#'-separated labelled
 * sections whose entries are split by commas and fields by spaces; createScripts is empty.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal6 extends AbstractNormalLevel {
    @Override
    public String getSource() {
        // Breaks split numbers and labels in several places. "0 26 27 3" + "0 #building..." reads
        // "0 26 27 30", and "#" + "wagons" forms the wagons label, so edit the joined value.
        // mineral_permissions names 0, 26, 27 and 30. Each of the four goal entries is 2>x 10 with
        // x drawn from that set, and the last field of every building entry comes from the same
        // set. In building_permissions only key 42 is not 0; it is -1.
        return "general:0 #holes:0 5 2,0 6 2,0 7,0 8 7,0 9 2,0 10 4,0 11 2,0 12 3,0 13 9,0 14 2,0 15 2,0 16 6,0" +
                " 17 2,0 19 3,0 20 6,0 21,0 22 2,0 23 3,0 24 4,0 26 4,0 27,0 28,0 29 3,1 0 9,1 1 5,1 2,1 3 11,1 4 " +
                "3,1 18,2 7 3,2 21 3,2 27 5,3 6,3 9 4,3 11 4,3 15 4,3 17 3,3 18 2,3 22 4,3 28 2,4 2,4 12 4,4 14 6,4" +
                " 19 2,4 23 8,4 25,4 29 5,5 4 2,5 5 9,5 6,5 10 2,5 26 3,6 7 3,6 21 2,6 24 3,6 25 7,6 28,7 1 6,7 2 5,7" +
                " 6 9,8 4 6,8 9,8 22 5,8 27 2,8 28 5,10 7,10 20 3,10 24 3,10 26 2,10 29 3,11 0 2,11 8 2,11 14 7,11 21,1" +
                "1 27,12 9,12 13 5,13 2 5,13 3,13 7 2,13 15 6,13 23,13 26 4,14 0,14 1,14 12 3,14 16 6,14 17 3,14" +
                " 22 3,14 24 3,14 25,14 28,15 4,15 5 5,15 8 5,15 9,15 10 4,15 11 5,15 18 5,15 20 2,15 21" +
                " 5,15 23 5,15 27 4,15 29 4,16 3 4,16 7 2,16 19,16 25,16 28 4,17 0 3,17 4 3,17 6 " +
                "3,17 9 3,18 1 2,18 12 2,18 13,18 17 2,18 19 2,18 20 2,18 22 2,18 24 2,18 25,18 26" +
                " 2,19 2,19 7,19 14,#camera:0.52 0.67 0.45#recipes:#mineral_permissions:0 26 27 3" +
                "0 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,9" +
                "7 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires 0,1 0,2 " +
                "0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,2" +
                "7 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,4" +
                "1 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58" +
                " 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74" +
                " 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:2>0 10,2>26 1" +
                "0,2>27 10,2>30 10,#resource_fields:#belts:#buildings:0 5 7 9 0 26,1 5 7 11 2 0,2 5 13 9 0" +
                " 30,3 5 13 11 2 27,4 1 7 19 1 26,5 1 9 19 1 0,6 1 11 19 1 27,7 1 13 19 1 30,#railways:#" +
                "wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * No scripts are created here; the body is empty.
     */
    @Override
    public void createScripts() {

    }
}
