/*
 * Defines a tutorial level. getSource returns the layout as one '#'-separated string, and
 * createScripts queues three message scripts. The two methods share no fields; each only overrides
 * AbstractTutorialLevel.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

public class ClTut38 extends AbstractTutorialLevel{
    @Override
    public String getSource() {
        // The last buildings entry, "5 22 8 21 1 ", ends in a space with no final number, so a
        // field at the end of an entry can be blank. The pipes section, empty in most of these
        // levels, has four entries here. As elsewhere, literal breaks can fall inside an entry:
        // resource_fields splits "5 4" from " 38".
        return "general:0 #" +
                "holes:0 2,0 3,0 4,0 5,0 8,0 14 4,0 15 5,0 16 5,0 17 4,0 18 5,0 19 6,0 20 4,0 21 4,0 22 4,0 23 7,0 24 6,0 25 8,0 26 20,0 27 20,0 28 20,0 29 20,1 9,1 10" +
                ",2 12 2,2 13 2,3 0 2,6 2,6 20,6 21,6 22,7 0 3,8 3,9 1 11,10 3,10 5,10 24 2,10 25 6,11 0 9,11 2 9,11 4,11 6,13 3 7,13 7,13 8 7,13 9 3,13 10,13 11 2,13 12 2,13" +
                " 13 4,13 15,13 17,13 18,13 23,13 24,14 4 6,14 5 6,14 6,14 20 6,14 21 6,15 7 2,15 10 5,15 16 5,15 17 5,15 22 5,15 23 2,15 24 2,16 6,16 14 4,16 15 4,16 18 4" +
                ",16 19 4,17 9 3,17 11 3,17 25 3,18 6 2,18 7 2,18 12 2,18 13 2,18 23 2,18 24 2," +
                "#" +
                "camera:0.4 0.75 0.45" +
                "#" +
                "recipes:24>36 38 >11 ,25>7 8 >18 ," +
                "#" +
                "mineral_permissions:36 38 11 " +
                "#" +
                "building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0," +
                "2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 1,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32 0,33 0,34 0," +
                "35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0," +
                "66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#" +
                "goals:4>9,5>0," +
                "#" +
                "resource_fields:2 6 38,2 10 36,2 11 36,3 5 38,3 6 38,3 7 38,3 9 36,3 10 36,3 11 36,4 4 38,4 5 38,4 6 38,4 7 38,4 9 36,4 10 36,4 11 36,4 12 36,5 3 38,5 4" +
                " 38,5 11 36," +
                "#" +
                "belts:9 11 2 3,8 11 3 0,8 12 0 0,8 13 0 0,8 14 0 0,8 15 0 0,8 16 0 0,8 17 0 0,8 18 0 1,9 18 1 0,10 20 0 0,9 21 3 3,10 10 0 0,10 11 0 0," +
                "#" +
                "buildings:0 12 9 12 1 -1,1 15 9 15 1 25,2 11 9 14 0 7,3 13 9 19 1 -1,4 1 10 21 1 22,5 22 8 21 1 ," +
                "#" +
                "railways:" +
                "#" +
                "wagons:" +
                "#" +
                "wires:" +
                "#" +
                "pipes:20 0 0 10 13,21 0 0 10 14,22 0 0 10 17,23 0 0 10 18," +
                "#" +
                "modifiable:" +
                "#" +
                "power_manager:false,0.0 0.0#";
    }


    @Override
    public void createScripts() {
        // The keys use the t38_ prefix, the same level-number pattern ClTut4 and ClTut40 use, so a
        // new message for this level should follow that form. The three calls run in this order,
        // and nothing else in the method depends on them.
        addMessage("t38_hello");
        addMessage("t38_more");
        addMessage("t38_bottles");
    }
}
