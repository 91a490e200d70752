/*
 * Supplies one tutorial level by overriding two hooks of AbstractTutorialLevel: getSource returns
 * the whole level as one text string, and createScripts queues its tutorial messages. The string
 * is several adjacent literals joined with +. Each section after the first starts with '#', then a
 * key such as holes, recipes, goals or buildings, then ':' and comma-separated entries.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

public class ClTut21 extends AbstractTutorialLevel{


    /**
     * Returns the full level description as a single string, rebuilt from the same literals on
     * every call.
     */
    @Override
    public String getSource() {
        // Literal boundaries fall inside entries, for example where "0 10 2" continues the holes
        // list, so an edit must keep every comma, space and '#' in place. Empty sections such as
        // railways, wagons and wires still appear as bare keys, and the string ends with '#' after
        // power_manager.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 9,0 6 6,0 7 5,0 8 3,0 9 2," +
                "0 10 2,0 11,0 12,0 18,0 19,0 20,0 21 4,0 22 2,0 23,0 24 4,0 25 6,0 26 20,0 27 20,0 28 20," +
                "0 29 20,3 17 2,4 8,6 10,6 21,7 14 4,7 15 6,7 16 6,8 13 4,8 17 5,9 11,9 12,9 18 3," +
                "11 11 3,12 5 8,12 12,12 20,12 25 8,13 6 7,13 14,14 24 6,15 7 5,15 14,15 20,15 23 5," +
                "16 10,16 21 4,16 22 4,17 8 3,17 20 3,18 10,18 19 2,19 18,#camera:0.43 0.74 0.74#recipes:" +
                "13>37 36 >26 ,14>38 36 37 >31 ,15>36 37 >6 ,16>37 36 38 >4 ,#mineral_permissions:2 4 26 31 6" +
                " 36 37 38 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0," +
                "10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0," +
                "8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 0,25 0,26 0,27 0,28 0,29 10," +
                "pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0," +
                "45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0," +
                "63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0," +
                "79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:1>50,3>36,#resource_fields:3 9 38," +
                "3 10 38,4 9 38,4 10 38,4 18 37,4 19 37,4 20 37,5 7 38,5 8 38,5 9 38,5 10 38,5 18 37," +
                "5 19 37,5 20 37,6 19 37,8 18 36,8 19 36,9 10 36,9 19 36,10 10 36,10 11 36,10 12 36," +
                "10 19 36,11 10 36,11 12 36,13 7 37,13 8 37,13 9 37,13 20 38,13 21 38,13 22 38,14 7 37," +
                "14 8 37,14 9 37,14 21 38,14 22 38,15 8 37,15 9 37,15 21 38,15 22 38,#belts:2 16 3 3,10 23 0" +
                " 0,9 7 2 1,17 15 1 2,17 14 2 2,#buildings:0 24 9 22 1 13,1 7 3 15 0 14,2 24 9 8 3 15," +
                "3 7 15 15 2 16,4 1 10 24 1 26,5 1 1 16 1 31,6 1 10 7 1 6,7 1 17 13 1 4,#railways:#wagons:"
                +
                "#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Queues only text messages for this level, with no pointer or removal scripts.
     */
    @Override
    public void createScripts() {
        // The two keys are added in the order written, t21_hello before t21_more.
        addMessage("t21_hello");
        addMessage("t21_more");
    }
}
