package yio.tro.bleentoro.game.campaign.levels.easy;

/**
 * An easy-tier campaign level with no scripts of its own: all its content comes from the map
 * string returned by getSource.
 */
public class ClEasy1 extends AbstractEasyLevel{


    /**
     * Left empty, so unlike levels 0, 10 and 12 no messages, description or removals are added.
     */
    @Override
    public void createScripts() {

    }


    @Override
    public String getSource() {
        // Same section layout as the other levels; belts and resource_fields are empty, goals use
        // the '4>' and '5>0' form, and mineral_permissions 1 28 32 33 35 6 lists exactly the
        // numbers used in the three recipes.
        return "general:0 #holes:0 0 15,0 1 5,0 2 5,0 3 4,0 4 20,0 5 12,0 6 14,0 7 20,0 8 2,0 9 2,0 10 2,0 11 5,0 12 5,0 13 5,0 14 5,0 15 7,0 16 7,0 17 8,0 18,0 19,0 21 20,0 22 20,0 23 5,0 24 5,0 25 10,0 28,0 29 2,1 26 9,1 27 10,2 18 7,2 19 18,2 20 18,3 8 17,3 9 3,3 10 3,3 28 14,4 29 14,5 3 15,6 2 12,6 23 9,6 24 3,7 1 9,9 9 11,10 24 4,11 18 6,11 25 9,12 10 8,12 17 5,12 26 8,12 27 8,14 5 6,14 11 6,14 12 6,14 16 3,15 6 5,15 13 5,15 14 3,15 15 3,15 24 5,16 0 4,17 23 3,18 1 2,18 16 2,18 17 2,18 18 2,18 28 2,19 2,19 14,19 15,19 29,#camera:0.49 0.71 0.55#recipes:10>1 33 >6 ,11>1 33 32 >28 ,12>6 28 >35 ,#mineral_permissions:1 28 32 33 35 6 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 1,24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 4,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>12,5>0,#resource_fields:#belts:#buildings:0 24 7 16 1 10,1 7 12 14 1 11,2 24 8 17 1 12,3 5 8 9 0 33,4 5 6 9 0 1,5 1 9 18 1 35,6 22 10 18 1 ,7 43 6 10 0 24,8 5 10 10 1 32,9 43 11 10 1 12,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


}
