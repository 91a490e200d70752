/*
 * Describes one campaign level entirely as text and adds no scripted behaviour. getSource returns
 * a single description string, and createScripts is left empty. The string is a run of sections,
 * each a label and a colon followed by comma-separated entries and closed by '#'. The sections
 * include holes, camera, recipes, mineral and building permissions, goals, resource fields, belts
 * and buildings. Several sections near the end carry no entries at all, such as railways, wagons,
 * wires and pipes.
 */
package yio.tro.bleentoro.game.campaign.levels.normal;

public class ClNormal7 extends AbstractNormalLevel{

    @Override
    public String getSource() {
        // The literal pieces are joined with nothing added between them, so line breaks fall
        // inside tokens, for example "mineral_permi" + "ssions" and "10" + " 0". Any edit must
        // keep the exact characters, including the trailing spaces inside recipe and permission
        // entries.
        return "general:0 #holes:0 3 13,0 4 13,0 5 5,0 6 5,0 7 6,0 8 6,0 9 6,0 10 6,0 11 5,0 12 4,0 13 5,0 " +
                "14 5,0 15 6,0 16 6,0 17 7,0 18 7,0 19 7,1 25,1 26 2,2 2 18,3 20 5,3 27,4 1 16,4 21 16,4 22 16,5" +
                " 23 15,6 0 14,6 29 2,7 24 2,8 5 4,8 17,8 18 3,8 28 2,9 27 2,11 24 9,12 18 2,12 20 8,12 25 8,12 26 8,13 " +
                "5 6,13 6 6,14 3 6,15 4 4,15 7 3,15 8 3,15 9 3,15 10 3,15 11 4,15 12 4,15 16 5,15 19 5,16 13 3,16 14 3,16" +
                " 15 4,16 17 4,16 18 4,16 27 4,17 28 3,17 29 3,#camera:0.51 0.62 0.55#recipes:11>36 37 >13 ,12>37 36 >0 ,#mineral_permi" +
                "ssions:0 2 13 36 37 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10" +
                " 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 " +
                "0,9 0,20 0,21 0,22 0,23 0,underground_belt 1,24 2,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32" +
                " 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0," +
                "54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0," +
                "73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:10>0 12,10>13 12,5>0,4" +
                ">30,#resource_fields:5 6 37,6 5 37,6 6 37,7 5 37,7 6 37,7 7 37,7 8 36,8 6 36,8 7 36,8 8 36,9 6 36,9 7 36,9 8 36," +
                "10 6 37,10 7 36,11 6 37,12 6 37,#belts:7 19 1 1,8 19 1 1,11 18 2 2,14 19 3 3,11 19 2 2,12 19 3 3,10 19 1 1,#buildings:0 22" +
                " 11 17 1 ,1 1 13 19 1 13,2 1 9 19 1 0,3 44 10 13 1 4,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false," +
                "0.0 0.0#";
    }


    /**
     * Empty on purpose. Whatever the level does comes only from the description string above.
     */
    @Override
    public void createScripts() {
    }

}
