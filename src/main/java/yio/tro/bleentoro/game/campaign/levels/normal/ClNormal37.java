/*
 * Defines another campaign level in the same form: getSource returns the complete sectioned level
 * string, and createScripts is empty. Its data differs from the two other levels here in a few
 * visible ways, noted on the string below.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal37 extends AbstractNormalLevel{
    @Override
    public String getSource() {
        // The fragments are concatenated at compile time into one constant, so separators at each
        // split must stay in place. "mineral_permissions" omits 3, which ClNormal33 and ClNormal34
        // both list. "goals" has two entries, "1>9" and "8>0". "power_manager" is "true,0.0
        // 200.0", the only level here where it starts with true.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 20,0 6 20,0 7 20,0 8 8,0 9 7,0 10 8,0 11 8," +
                "0 12 6,0 13 7,0 14 9,0 15 7,0 16 7,0 17 10,0 18 20,0 19 20,0 20 20,0 21 20,0 22 20,0 23 20,0 24 20," +
                "0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,8 13 2,8 16,9 8 2,9 9 3,10 10,11 16,12 15 2,13 9 7,13 10," +
                "13 12 7,13 14,13 16 7,13 17 7,15 8 5,15 10 5,15 11 5,15 13 5,15 15 5,16 14 4,#camera:0.56 0.62 0.35#recipes:" +
                "4>26 33 >1 ,5>27 13 >4 ,6>30 29 >13 ,7>27 26 >34 ,8>1 4 >26 ,9>26 31 >33 ,10>33 1 >12 ,11>1 31 >34 ," +
                "12>26 35 >31 ,13>26 1 >29 ,14>12 0 >31 ,15>0 12 >34 ,16>32 26 >34 ,17>13 12 >33 ,18>34 12 >26 ," +
                "19>33 4 >35 ,20>30 4 >1 ,21>0 34 >13 ,22>32 32 >28 ,23>28 13 >32 ,24>1 34 >12 ,25>13 12 >34 ," +
                "26>30 31 >4 ,27>32 35 >27 ,28>4 29 >0 ,29>0 26 >32 ,30>34 27 >4 ,31>13 12 >35 ,32>13 30 >33 ," +
                "33>30 35 >4 ,34>26 33 >13 ,35>33 27 >31 ,36>4 32 >12 ,37>26 4 >12 ," +
                "#mineral_permissions:" +
                "0 1 4 12 26 27 28 13 29 30 31 32 33 34 35 " +
                "#building_permissions:" +
                "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0," +
                "10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0," +
                "0 0,wires 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0," +
                "24 -1,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0," +
                "38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0," +
                "52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0," +
                "68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0," +
                "82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:1>9,8>0,#resource_fields:#belts:" +
                "#buildings:0 5 9 10 0 0,1 5 13 11 3 12,2 5 10 13 0 26,3 1 9 16 1 29,#railways:#wagons:" +
                "#wires:#pipes:#modifiable:#power_manager:true,0.0 200.0#";
    }


    /**
     * Empty override: calling it does nothing for this level.
     */
    @Override
    public void createScripts() {

    }

}
