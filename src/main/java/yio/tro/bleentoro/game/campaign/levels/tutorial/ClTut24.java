/*
 * Defines a tutorial level through its level string alone, because createScripts adds nothing.
 * getSource returns keyed sections separated by '#'. Unlike the other tutorial levels shown here,
 * every entry in its holes section is a bare pair of numbers with no third value.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

public class ClTut24 extends AbstractTutorialLevel{


    /**
     * Returns the concatenated level description string.
     */
    @Override
    public String getSource() {
        // The long literal that ends holes runs on through the camera, recipes and
        // mineral_permissions sections without a break. "#resource_fields" is split as
        // "#resource_f" + "ields", so that boundary must stay free of spaces. The goals section
        // has two entries, "4>10" and "5>0". Buildings lists two entries, and belts is empty.
        return "general:0 #holes:0 0,0 1,0 3,0 4,0 5,0 6,0 7,0 8,0 9,0 10,0 23,0 24,0 25,0 26,0 27,0 28," +
                "1 0,1 2,1 3,1 4,1 6,1 7,1 21,1 22,1 23,1 25,1 26,1 27,1 29,2 0,2 2,2 3,2 5,2 6,2 7,2 23," +
                "2 24,2 26,2 27,2 28,2 29,3 2,3 5,3 24,3 25,3 26,3 27,4 0,4 1,4 3,4 4,4 5,4 25,4 26,4 27," +
                "4 29,5 0,5 2,5 3,5 6,5 25,5 27,5 28,5 29,6 0,6 2,6 28,6 29,7 0,7 3,7 5,7 28,7 29,8 0,8 1," +
                "8 27,9 0,9 1,9 4,9 29,10 2,10 29,11 0,11 28,12 0,12 1,12 2,12 28,12 29,13 2,13 27,13 29," +
                "14 0,14 1,14 2,14 3,14 4,14 26,14 28,14 29,15 0,15 1,15 4,15 5,15 24,15 27,15 28,15 29," +
                "16 0,16 1,16 2,16 3,16 4,16 5,16 23,16 24,16 25,16 27,16 28,16 29,17 0,17 1,17 3,17 4,17 5," +
                "17 21,17 24,17 25,17 26,17 27,18 0,18 3,18 4,18 5,18 6,18 7,18 21,18 22,18 23,18 24,18 25," +
                "18 28,19 1,19 3,19 4,19 5,19 6,19 7,19 21,19 24,19 25,#camera:0.52 0.67 0.35#recipes:2>3 37 >31 ,3>36 37 >3 ,4>37 3 >36 ,#mineral_permissions:3 31 36 37 #building_permissions:88 0,89 0,90 0,91 0," +
                "92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0," +
                "19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 1,23 0,underground_belt 0,24 2,25 0," +
                "26 0,27 0,28 0,29 2,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0," +
                "41 0,42 1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0," +
                "59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0," +
                "75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>10,5>0,#resource_f" +
                "ields:5 8 36,5 9 36,5 10 36,6 7 36,6 8 36,6 9 36,6 10 36,7 7 36,7 8 36,7 10 36,8 7 37,8 8 36," +
                "8 9 36,8 10 36,9 7 37,9 8 37,10 7 37,10 8 37,10 9 37,11 7 37,11 8 37,11 9 37,12 7 37,12 8 37," +
                "13 7 37,13 9 37,14 7 37,14 8 37,14 9 37,#belts:#buildings:0 24 8 13 1 3,1 1 11 17 1 31," +
                "#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * Left empty, so this level queues no messages, pointers or removal scripts.
     */
    @Override
    public void createScripts() {

    }
}
