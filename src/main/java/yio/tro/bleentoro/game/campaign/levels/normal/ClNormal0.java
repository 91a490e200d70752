/*
 * Defines a normal campaign level through the text returned by getSource alone; createScripts adds
 * no scripts. The text uses the same "#name:" sections as the other levels. Many sections are left
 * empty, such as resource_fields, belts, railways, wagons, wires, pipes and modifiable, and
 * power_manager is set to false with zero values.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal0 extends AbstractNormalLevel{

    @Override
    public String getSource() {
        // Holes entries here have either three fields, as in "0 0 20", or two, as in "7 10", so
        // anything that reads this section must accept both forms. Building permissions are mostly
        // 0, with a few entries set to 1, 2 or 3.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 20,0 6 8,0 7 6,0 8 6,0 9 5,"+
                "0 10 5,0 11 6,0 12 6,0 13 9,0 14 8,0 15 8,0 16 6,0 17 4,0 18 4,0 19 4,0 20 9,0 21 20,"+
                "0 22 20,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20,7 10,7 11,9 6 11,9 7 2,9 8,"+
                "9 16 2,10 10 2,10 17 2,12 13,12 20 8,13 7 7,13 8 7,13 9 7,13 10 7,13 11 7,14 12 6,14 13 6,"+
                "14 18 6,14 19 6,15 14 5,15 15 5,15 16 5,15 17 5,"+
                "#camera:0.46 0.66 0.45" +
                "#recipes:5>29 0 >3 ,6>27 38 >10 33 ,7>30 2 >4 ,8>32 11 >24 0 ,9>31 3 >30 29 ,10>23 38 >11 ," +
                "11>39 26 11 >0 ,12>0 27 >31 ,13>27 31 31 >29 ,14>13 27 >40 ,15>40 23 >28 34 ," +
                "16>38 12 >23 10 ,17>23 2 >27 ,18>3 35 >28 ,19>24 2 >26 ,20>34 31 10 >0 ," +
                "21>3 28 >22 ,22>33 33 >24 ,23>22 9 >32 ,24>3 13 >37 ,25>26 6 39 >38 ,26>29 3 3 >38 ," +
                "#mineral_permissions:0 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 37 38 39 40 9 10 11 22 23 24 " +
                "#building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0," +
                "99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires 0,1 0,2 0,3 1,4 1,5 0,6 0,7 1,8 0,9 0," +
                "20 0,21 0,22 0,23 0,underground_belt 1,24 2,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0," +
                "32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 3,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0," +
                "51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0," +
                "wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:2>29 12,2>30 12,3>184,#resource_fields:#belts:#buildings:0 5 11 7 0 27,1 1 5 19 1 29," +
                "2 1 5 17 1 30,3 5 6 7 1 0,4 5 8 7 3 0," +
                "#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Empty body: this level registers no tutorial steps.
     */
    @Override
    public void createScripts() {

    }
}
