/*
 * Builds no behaviour of its own: getSource returns one fixed, '#'-tagged text of sections, and
 * createScripts does nothing. The format matches the expert classes, with comma-terminated entries
 * under each '#name:' tag and a trailing '#' ending the whole string.
 */
package yio.tro.bleentoro.game.campaign.levels.hard;

public class ClHard1 extends AbstractHardLevel{
    @Override
    public String getSource() {
        // The goals section here holds two entries, '2>32 5' and '8>0', and the second has a
        // single number after '>'. The power_manager section starts with true rather than false,
        // followed by the pair 0.0 1000.0. Recipe keys run from 6 to 25 without gaps, and the six
        // building entries are numbered 0 to 5.
        return "general:0 " +
                "#holes:" +
                "0 0 20,0 1 20,0 2 20,0 3 20,0 4 20,0 5 9,0 6 6,0 7 4,0 8 3,0 9 3,0 10 2,0 11 2,0 12 2,0 13,0 14,0 15 3,0 16,0 17,0 18,0 19 2,0 20 2,0 21 2,0 22 2,0 23 2,0 24 2,0 25 5,0 26 6,0 27 4,0 28 5,0 29 20,2 16,4 8,4 16,4 17 2,5 11 2,5 23,6 9,6 15,6 18,7 6,7 27,8 9,8 24,9 28 2,10 5 2,10 17,11 14,11 24,12 28 8,13 5,13 24 7,13 25,13 27 7,14 6 6,14 17 6,14 23,14 26 6,15 5 5,15 13 5,15 14 5,15 15 5,15 16 5,15 18 5,15 25 5,16 7 4,16 8 4,16 12 4,16 19 4,16 21 4,16 22 4,16 23 4,17 9 3,17 10 3,17 11 3,17 20 3," +
                "#camera:0.45 0.8 0.74" +
                "#recipes:6>30 27 0 >32 ,7>30 34 >32 33 ,8>1 27 >33 ,9>26 27 >34 ,10>0 3 >12 33 ,11>12 4 >26 32 ,12>4 26 >0 3 ,13>4 36 >26 ,14>12 0 26 >1 ,15>30 6 >34 ,16>33 6 >27 0 ,17>3 26 >27 ,18>34 31 31 >26 ,19>3 34 >6 ,20>3 12 >30 ,21>32 27 >1 ,22>1 34 >3 ,23>37 37 >26 31 ,24>3 34 >29 ,25>26 28 >12 6 ," +
                "#mineral_permissions:" +
                "0 1 3 4 12 26 27 28 29 30 31 32 33 34 6 36 37 " +
                "#building_permissions:" +
                "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires -1,1 0,2 0,3 3,4 2,5 0,6 0,7 2,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 3,24 4,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 1,33 0,34 0,35 0,36 0,37 0,38 1,39 0,40 0,41 2,42 4,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:" +
                "2>32 5,8>0," +
                "#resource_fields:" +
                "#belts:" +
                "#buildings:" +
                "0 5 4 12 1 0,1 5 11 6 0 26,2 5 8 6 0 12,3 5 13 8 0 27,4 5 5 22 1 3,5 1 6 26 1 32," +
                "#railways:" +
                "#wagons:" +
                "#wires:" +
                "#pipes:" +
                "#modifiable:" +
                "#power_manager:true,0.0 1000.0#";
    }

    /**
     * The override is empty, so no scripts are attached.
     */
    @Override
    public void createScripts() {

    }
}
