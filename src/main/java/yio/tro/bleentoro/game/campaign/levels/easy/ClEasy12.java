package yio.tro.bleentoro.game.campaign.levels.easy;

/**
 * An easy-tier campaign level with a single message script; all map content is in the string
 * returned by getSource.
 */
public class ClEasy12 extends AbstractEasyLevel{


    @Override
    public void createScripts() {
        // The only script; its e12_ key follows the same prefix scheme as levels 0 and 10.
        addMessage("e12_use_storage");
    }


    @Override
    public String getSource() {
        // resource_fields entries end in 36 or 37, both in mineral_permissions, whose seven
        // numbers are exactly those in the three recipes; recipe 7 repeats 3 three times before
        // its last '>'. Belts are empty and goals use the '4>' and '5>0' form.
        return "general:0 #holes:0 0 6,0 1 3,0 2,0 3,0 4 3,0 5 2,0 7,0 9 2,0 12,0 14,0 16,0 17 2,0 18,0 19,0 20,0 21 3,0 22 2,0 23,0 27 2,0 28 2,0 29 2,1 13 3,1 25,1 26,2 6 6,2 7 17,2 10 3,2 11 3,2 12 2,2 14 2,2 18,2 20,3 3,3 5 4,3 8 6,3 9 3,3 15 2,3 16 2,3 17 3,3 22,3 24,3 25 2,3 26,3 27,3 29 6,4 18 3,4 19 5,4 20 5,4 28 6,5 3 3,5 4,5 21 6,5 22 9,5 27,6 1 4,6 24,6 25 7,7 4,7 23 4,7 26 4,7 27 3,8 2 5,8 5 8,8 18,9 6,9 24 6,10 3 2,10 4,11 6 3,11 8 7,13 0,13 4 5,13 28 3,14 1 5,14 2 2,14 9 4,14 18 2,14 19 4,15 0,15 3,15 10 5,15 17 3,15 20 2,16 11 3,16 12 3,16 16 4,16 21 4,17 0 3,17 2 2,17 3,17 5,17 13 2,17 14 2,17 15,17 22 3,17 28 3,18 20 2,18 25 2,19 4,19 5,19 15,19 17,19 19,#camera:0.5 0.66 0.55#recipes:5>4 37 >3 0 ,6>36 27 >4 ,7>0 3 3 3 >31 ,#mineral_permissions:0 3 4 27 31 36 37 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 -1,9 0,20 0,21 0,22 1,23 0,underground_belt 0,24 1,25 0,26 0,27 0,28 0,29 -1,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>40,5>0,#resource_fields:9 8 36,10 8 36,10 9 36,11 9 36,12 9 36,12 10 36,12 19 37,13 9 36,13 10 36,13 17 37,13 18 37,13 19 37,13 20 37,14 15 37,14 16 37,14 17 37,15 13 37,15 14 37,15 15 37,15 16 37,16 13 37,#belts:#buildings:0 4 9 14 0 5,1 5 14 12 3 27,2 7 5 12 3 7,3 1 7 10 1 31,4 5 12 12 1 27,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


}
