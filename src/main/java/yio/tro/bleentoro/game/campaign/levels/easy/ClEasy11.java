package yio.tro.bleentoro.game.campaign.levels.easy;

/**
 * An easy-tier campaign level driven entirely by its map string; createScripts adds nothing.
 */
public class ClEasy11 extends AbstractEasyLevel{


    /**
     * Empty: no messages, description or removal scripts are registered.
     */
    @Override
    public void createScripts() {

    }


    @Override
    public String getSource() {
        // The four recipes chain through shared numbers: 33 and 31, after the second '>' of recipe
        // 8, reappear before the '>' of recipes 10 and 9, and mineral_permissions lists exactly
        // the nine numbers they use. Belts and resource_fields are empty and goals use the '4>'
        // and '5>0' form.
        return "general:0 #holes:0 0,0 1,0 2 7,0 3 3,0 7,0 8 2,0 9,0 11 4,0 12 5,0 13 6,0 14,0 15 5,0 16 2,0 17,0 18,0 19 5,0 20,0 22 7,0 23 2,0 24 3,0 25,0 26 2,0 27,0 28,0 29,1 5 5,1 6 3,1 10,2 0,2 1 10,2 4,2 7 2,2 14 4,2 17 4,2 18 3,2 20 4,2 21 4,2 25 3,2 27,2 28 2,2 29 9,3 8 3,3 9 3,3 10 2,3 16 3,3 23,4 3 4,4 4 4,4 26,4 27 4,5 0 7,5 7 9,5 23 3,5 24 10,5 28,6 6 11,6 25 10,7 5 7,7 26 6,7 28 2,8 2 3,8 8,9 3,9 4 3,9 27 2,11 3 2,11 28 2,12 8 3,12 9 8,12 10 4,12 15 8,12 16 4,12 17,12 18 2,12 19 6,12 22 3,12 23 2,12 27 4,12 29 3,13 0 3,13 2 7,13 14 4,13 20 2,13 21 2,14 1 6,14 3 3,14 4 6,14 11 6,14 12 3,14 13 3,14 17 2,14 26 2,14 28 5,15 5 5,15 7 4,15 18 3,15 23 5,16 8,16 20 4,16 21 2,16 22 3,16 29,17 0,17 10 3,17 16 2,17 17,17 25 3,17 26,17 27,18 3 2,18 6 2,18 8 2,18 12 2,18 13 2,18 14 2,18 24 2,18 29 2,19 0,19 17,19 18,19 19,19 21,19 26,19 27,#camera:0.44 0.75 0.55#recipes:8>26 27 >33 31 ,9>31 27 0 >28 4 ,10>33 28 >32 ,11>32 26 4 >6 ,#mineral_permissions:0 4 26 27 28 31 32 33 6 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt -1,24 1,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0,#goals:4>15,5>0,#resource_fields:#belts:#buildings:0 4 7 13 1 8,1 4 9 15 1 9,2 7 7 20 1 11,3 22 11 22 1 ,4 5 7 8 0 26,5 5 10 8 0 27,6 5 4 11 1 0,7 1 10 22 1 6,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


}
