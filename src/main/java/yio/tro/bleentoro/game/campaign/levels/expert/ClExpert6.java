/*
 * Defines one expert campaign level purely as data: getSource returns a fixed description of the
 * level, and createScripts adds no scripted behaviour. Both methods override hooks inherited from
 * AbstractExpertLevel.
 */
package yio.tro.bleentoro.game.campaign.levels.expert;

public class ClExpert6 extends AbstractExpertLevel{

    /**
     * Left empty, so this level runs no scripts of its own and behaves only as its source string
     * lays out.
     */
    @Override
    public void createScripts() {

    }


    /**
     * All of the level's content lives in the single string returned here; nothing is computed or
     * varied at run time.
     */
    @Override
    public String getSource() {
        // The pieces are joined with + and are all literals, so Java folds them into one
        // compile-time constant and every call returns the same string. The text is split into
        // sections, each opened by a '#name:' tag, and the entries inside a section are separated
        // by commas. Several sections, such as belts, wires, pipes and modifiable, hold no entries
        // at all. The string ends with a closing '#'.
        return "general:0 #holes:0 2,0 3,0 9,0 14 2,0 16,0 20,0 21 2,0 24 2,0 26 4,0 27 2,0 28,0 29 3,1 10,1 11 2,1 " +
                "25,2 4,2 7,2 8,2 12,2 28,3 0 3,3 3,3 16,3 18,3 22,4 2 2,4 5,4 6 2,4 7,4 12,4 23,4 27 2,5 21,6 1,6 3,6 " +
                "17 3,6 18 3," +
                "7 0,7 4 2,7 5 2,7 6,7 22,7 23,7 24,7 28 2,8 1 3,8 13,8 19,8 26,8 29 2,9 0,9 2 7,9 22,9 25,10 16,10" +
                " 17 3,11 0,11 3,11 11 2,11 22,11 25,11 27 3,12 1 3,12 9,12 13,12 26,13 0 2,13 3,13 6,13 12,13 14,13 " +
                "20,13 29,15 5,15 11,15 13 3,15 14 3,15 19,15 20 2," +
                "15 21,15 23,15 24,16 0 2,16 3 3,16 18,17 7,17 10 2,17 21 3,17 24,17 28,18 1,18 2,18 5,18 9,18 12,18 " +
                "19,18 20,18 25,18 26 2,19 4,19 14,19 15,19 29,#camera:0.49 0.96 0.55#recipes:7>13 4 >34 30 ," +
                "8>30 1 >12 ,9>29 31 >30 ,10>27 26 >35 ,11>27 28 >4 ,12>35 27 >26 ,13>4 0 27 >31 ,14>12 27 >0 ," +
                "15>26 0 >32 ,16>28 28 >1 ,17>32 4 >33 ,18>31 13 >29 ,19>28 34 >0 ,20>3 26 >27 ,21>31 31 >0 ,22>0 3 >12 ," +
                "23>0 3 >33 ,24>27 32 >13 ,25>31 12 >28 ,26>1 3 >35 ,27>28 26 >12 ,28>33 26 >32 ,29>34 29 30 >31 ," +
                "30>1 32 >29 ,31>32 0 >4 ,32>0 31 >13 ,33>13 >29 ,34>0 32 >31 ," +
                "35>31 >28 ,36>33 12 >4 ,37>0 26 >32 ,38>30 32 >6 ,39>3 33 >0 ,40>28 28 >26 ,41>0 >3 ," +
                "#mineral_permissions:0 1 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 " +
                "#building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0," +
                "railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0," +
                "16 0,17 0,18 0,19 0,0 0," +
                "wires 0,1 0,2 0,3 0,4 -1,5 0,6 0,7 -1,8 0,9 0,20 0,21 0,22 0,23 0," +
                "underground_belt 0,24 -1,25 0,26 0,27 0,28 0,29 0," +
                "pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0," +
                "41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0," +
                "61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0," +
                "80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:2>30 3," +
                "#resource_fields:" +
                "#belts:" +
                "#buildings:" +
                "0 5 17 5 3 0,1 5 12 3 0 26,2 5 9 4 0 3,3 5 4 3 0 27,4 5 1 5 1 12,5 5 6 4 0 28,6 1 10 26 1 30," +
                "#railways:" +
                "#wagons:" +
                "#wires:" +
                "#pipes:" +
                "#modifiable:" +
                "#power_manager:false,0.0 0.0#";
    }

}
