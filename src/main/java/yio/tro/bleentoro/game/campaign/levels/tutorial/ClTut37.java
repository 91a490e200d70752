/*
 * Supplies one tutorial level as data only: getSource returns a single string of sections joined
 * by '#', each opened by a section name and a colon, and createScripts adds no scripts, so the
 * level has no messages or pointers of its own.
 */
package yio.tro.bleentoro.game.campaign.levels.tutorial;

public class ClTut37 extends AbstractTutorialLevel{
    @Override
    public String getSource() {
        // Sections appear in the same sequence as in the other level files here, from general to
        // power_manager. Empty sections such as railways or wires still keep their name and colon.
        // List sections such as holes and belts end every entry with a comma, the last one
        // included. Literal breaks do not follow entry boundaries: in resource_fields, "10 2 37,1"
        // is followed by "1 1 37", so the joined text reads "11 1 37". Check every edit against
        // the joined string, not the separate pieces.
        return "general:0 #" +
                "holes:0 0 2,0 1,0 2 2,0 4,0 8,0 9 2,0 10 3,0 11 4,0 12 4,0 13 5,0 14 12,0 15 12,0 16 12,0 17 11,0 18 11,0 24,1 19,3 0,4 19 7,5 28,5 29 2,6 1,6 4,6 20,7 24,8 8,8 26,9 13 3,9 20 2,10 0,10 8,10 21,10 22,10 23 3,10 24 10,11 11 2,11 12 2,11 25 9,12 0 8,12 10 3,12 26 8,12 27 8,13 1 7,13 2 7,13 8 7,13 9 5,13 13 2,14 3 6,14 4 6,14 5 6,14 6 6,14 7 6,14 28 6,15 11,15 21,15 23 5,16 29 4,17 22 3,18 12,18 21 2,19 15,19 17,19 20," +
                "#" +
                "camera:0.2 1.11 0.35" +
                "#" +
                "recipes:5>0 37 >29 ,6>29 36 >35 ,7>35 33 >4 ,8>30 4 27 >34 ," +
                "#" +
                "mineral_permissions:0 4 27 29 30 33 34 35 36 37 " +
                "#" +
                "building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0," +
                "2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 1,23 0,underground_belt 2,24 3,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32 0,33 0,34 0," +
                "35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0," +
                "66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#" +
                "goals:4>15,5>0," +
                "#" +
                "resource_fields:0 7 36,1 5 36,1 6 36,1 7 36,1 8 36,1 20 30,2 5 36,2 6 36,2 7 36,2 8 36,2 19 30,2 20 30,2 21 30,3 2 0,3 3 0,3 5 36,3 6 36,3 8 36,3" +
                " 19 30,3 20 30,3 21 30,4 2 0,4 3 0,4 4 0,4 5 0,4 6 36,4 7 36,4 20 30,5 2 0,5 3 0,5 4 0,5 20 30,6 2 0,6 3 0,7 1 0,8 1 0,8 3 0,9 1 0,9 2 0,10 2 37,1" +
                "1 1 37,11 2 37,11 3 37,12 2 37,12 3 37,13 3 37,16 19 27,16 20 27,17 10 33,17 11 33,17 12 33,17 18 27,17 19 27,17 20 27,18 10 33,18 11 33,18 13 33,18 14" +
                " 33,18 17 27,18 18 27,18 19 27,18 20 27,19 11 33,19 12 33,19 13 33,19 18 27," +
                "#" +
                "belts:4 24 3 0,4 25 0 3,3 25 3 3," +
                "#" +
                "buildings:0 1 2 25 1 34,1 7 5 23 0 8," +
                "#" +
                "railways:" +
                "#" +
                "wagons:" +
                "#" +
                "wires:" +
                "#" +
                "pipes:" +
                "#" +
                "modifiable:" +
                "#" +
                "power_manager:false,0.0 0.0#";
    }


    /**
     * The body is empty, so this level queues no scripts at all.
     */
    @Override
    public void createScripts() {
    }
}
