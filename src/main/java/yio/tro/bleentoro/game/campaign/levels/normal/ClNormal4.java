/*
 * Holds one campaign level as a data string returned by getSource, split into '#'-separated
 * labelled sections with comma-separated entries and space-separated fields; createScripts is
 * empty.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal4 extends AbstractNormalLevel {
    @Override
    public String getSource() {
        // The literals fold into a single constant, and some breaks split a number. For example,
        // "0 2" + "6 6" reads "0 26 6" and "22>2" + "3 11 29 >24" reads "22>23 11 29 >24", so
        // counting or editing must use the joined text. Recipes run from 5 to 32, goals has two
        // entries and buildings has five. building_permissions differs from 0 only at keys 2 (2),
        // 7 (1), 8 (-1), 24 (-1) and 42 (2).
        return "general:0 #holes:0 0 20,0 1 6,0 2 6,0 3 6,0 4 20,0 5 20,0 6 5,0 7 5,0 8 5,0 9 5,0 10 5,0 11 5,0 12 5" +
                ",0 13 5,0 14 5,0 15 5,0 16 5,0 17 5,0 18 20,0 19 20,0 20 6,0 21 6,0 22 6,0 23 20,0 24 20,0 25 6,0 2" +
                "6 6,0 27 6,0 28 20,0 29 20,9 1 2,9 2 2,9 3 2,9 20 2,9 21 2,9 22 2,9 25 2,9 26 2,9 27 2,14 1 6,14 2 " +
                "6,14 3 6,14 20 6,14 21 6,14 22 6,14 25 6,14 26 6,14 27 6,15 6 5,15 7 5,15 8 5,15 9 5,15 10 5,15 11 " +
                "5,15 12 5,15 13 5,15 14 5,15 15 5,15 16 5,15 17 5,#camera:0.5 0.56 0.55#recipes:5>40 34 >0 ,6>22 35" +
                " >3 ,7>0 1 >28 ,8>35 26 >2 ,9>41 32 >38 ,10>0 9 >37 ,11>26 6 >0 ,12>39 12 >36 ,13>34 3 >22 ,14>28 9" +
                " >6 ,15>2 11 >6 ,16>1 3 >27 ,17>41 30 >35 ,18>27 28 6 >35 ,19>39 12 >35 ,20>33 12 >11 ,21>32 29 >36 ,22>2" +
                "3 11 29 >24 ,23>29 37 >10 ,24>26 41 >36 ,25>27 41 >13 ,26>13 32 >22 ,27>0 4 >6 ,28>26 25 >23 ,29>2" +
                " 6 >28 ,30>25 29 >12 ,31>23 30 >9 ,32>22 27 >1 ,#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 " +
                "32 33 34 35 6 36 37 38 39 40 41 9 10 11 22 23 24 25 #building_permissions:88 0,89 0,90 0,91 0,92" +
                " 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19" +
                " 0,0 0,wires 0,1 0,2 2,3 0,4 0,5 0,6 0,7 1,8 -1,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 -1" +
                ",25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,4" +
                "1 0,42 2,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0" +
                ",61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,7" +
                "9 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:2>35 15,3>71,#resource_fields:#belts:#buildings:0 " +
                "5 13 6 0 4,1 5 6 6 0 0,2 5 8 6 0 1,3 1 10 17 1 35,4 5 11 6 0 3,#railways:#wagons:#wires:#pipes:" +
                "#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Empty override, so calling it sets up nothing.
     */
    @Override
    public void createScripts() {

    }
}
