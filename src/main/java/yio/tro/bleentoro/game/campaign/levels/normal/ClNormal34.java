/*
 * Defines a campaign level through the same two hooks as its neighbours: getSource returns the
 * whole level as one sectioned string, and createScripts is left empty. Unlike ClNormal33 and
 * ClNormal37, this level fills the "belts" section.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal34 extends AbstractNormalLevel{
    @Override
    public String getSource() {
        // The + joins are constant-folded into one string, so each fragment boundary must keep its
        // separator intact. In the "recipes" section, the number of values on each side of '>'
        // varies by entry, from one (as in "17>1 >32") to three (as in "15>13 27 3 >34"). A parser
        // of this section therefore cannot assume a fixed count. "belts" holds four entries of
        // four numbers each. "power_manager" is "false,0.0 0.0", matching ClNormal33.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 20,0 6 7,0 7 7,0 8 5,0 9 5,0 10 5,0 11 4,0 12 4," +
                "0 13 4,0 14 5,0 15 6,0 16 6,0 17 7,0 18 9,0 19 10,0 20 20,0 21 20,0 22 8,0 23 7,0 24 8,0 25 8,0 26 20," +
                "0 27 20,0 28 20,0 29 20,8 6 12,8 8 2,9 7 11,9 13,9 14 3,9 15 4,9 25 11,10 24,12 8,12 19 8,12 22 8," +
                "13 10 2,13 12,13 18 7,14 8 6,14 9 6,14 23 6,14 24 6,15 12 5,15 13 5,15 14 5,15 17 5,16 10 4," +
                "16 11 4,16 15 4,18 16 2,#camera:0.5 0.6 0.55#recipes:14>32 >0 ,15>13 27 3 >34 ,16>35 31 32 >3 ," +
                "17>1 >32 ,18>0 30 >31 ,19>3 4 >28 ,20>31 33 34 >32 ,21>30 26 >1 3 ,22>4 1 26 >12 ,23>34 29 >0 ," +
                "24>33 0 27 >28 ,25>33 4 33 >0 ,26>27 34 >35 ,27>13 30 30 >35 ,28>27 29 >13 ,29>31 12 >35 ," +
                "30>29 >29 29 ,31>4 35 >0 ,32>13 30 3 >12 ,33>26 1 >29 ,34>31 13 28 >34 ,35>13 31 >28 ,36>28 1 >29 ," +
                "37>13 34 >4 ,38>28 28 1 >30 ,39>35 30 13 >0 ,40>29 12 >35 ,41>34 32 >4 ,42>1 29 35 >28 ," +
                "43>0 26 32 >29 ,44>3 34 >1 ,45>32 1 >26 26 ,46>12 3 >29 ,47>33 32 >12 ,48>0 29 >3 ,#mineral_permissions:0 1 3 4 12 26 27 28 13 29 30 31 32 33 34 35 " +
                "#building_permissions:" +
                "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0," +
                "10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0," +
                "0 0,wires 0,1 0,2 0,3 0,4 -1,5 0,6 0,7 1,8 1,9 0,20 0,21 0,22 0,23 0,underground_belt 0," +
                "24 -1,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0," +
                "38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0," +
                "52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0," +
                "68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0," +
                "82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:5>0,10>26 10,#resource_fields:" +
                "#belts:9 23 1 1,11 23 1 1,8 23 1 1,11 18 2 2,#buildings:" +
                "0 26 11 9 2 0,1 25 12 23 1 0,2 5 6 13 1 27,3 1 13 9 1 26," +
                "4 22 13 8 1 ,5 43 10 23 2 8,6 5 9 24 2 26,7 5 8 24 2 1,8 5 10 18 1 3,9 5 12 18 3 3,#railways:" +
                "#wagons:#wires:" +
                "#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Empty override: calling it does nothing, so this level adds no scripts.
     */
    @Override
    public void createScripts() {

    }

}
