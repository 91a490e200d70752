/*
 * Describes a level entirely through one constant string from getSource, split into '#'-closed
 * sections such as holes, camera, recipes, mineral_permissions, building_permissions, goals, belts
 * and buildings, with entries divided by commas and fields by spaces. The class keeps no state,
 * and its createScripts override does nothing, so the returned text is all it contributes.
 */
package yio.tro.bleentoro.game.campaign.levels.hard;

/**
 * Holds nothing besides the two overrides, so every instance yields the same level text.
 */
public class ClHard3 extends AbstractHardLevel {

    
    /**
     * The return expression joins only literals, which Java turns into a single compile-time
     * constant. Separators exist only inside the fragments, so a fragment that loses its trailing
     * comma runs into the next: "0 13 2," without the comma would combine with "0 14 2" into "0 13
     * 20 14 2".
     */
    @Override
    public String getSource() {
        // The mineral list adds 36 and 37 and omits 2. Recipes draw on the added values, as in
        // "15>37 33 >36". The forty-three recipes, numbered 12 to 54, include single-value lists
        // such as "25>6 >1". Building permissions are 0 apart from 4, 7 and 24 at -1 and 42 at 1.
        // There are three goals and an empty belts section. Of the twelve building entries, number
        // 11 leaves its last field blank, ending "1 ,".
        return "general:0 #holes:0 0 20,0 1 20,0 4,0 5,0 8,0 9,0 12 5,0 13 2,0 14 2,0 15 5,0 16 3," +
        		"0 17 4,0 18 4,0 19 4,0 20 6,0 21 10,0 22 12,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20," +
        		"1 2 12,2 7,4 16 2,5 3 4,5 8,5 9,6 5,6 17,6 19,7 7,8 17,9 10,11 15," +
        		"11 21,12 3,12 19,13 20 2,13 21 7,13 22 7,14 5,14 15,14 18,14 19 3,16 12,16 14," +
        		"16 16 2,16 20,17 2 3,17 11,17 13 3,18 7,18 14 2,18 15 2,18 18 2,18 20 2," +
        		"19 8,19 9,19 11,19 12,19 17,19 19,#camera:0.49 0.58 0.65#recipes:" +
        		"12>34 6 >33 ," +
        		"13>32 30 >3 ," +
        		"14>6 26 30 >35 ," +
        		"15>37 33 >36 ," +
        		"16>30 28 >12 ," +
        		"17>0 30 >37 ," +
        		"18>28 30 >6 ," +
        		"19>13 0 3 >6 ," +
        		"20>27 4 >26 ," +
        		"21>3 31 >37 26 ," +
        		"22>31 26 >4 ," +
        		"23>13 26 >30 1 ," +
        		"24>0 3 >6 37 ," +
        		"25>6 >1 ," +
        		"26>0 0 >30 12 ," +
        		"27>12 26 26 >13 ," +
        		"28>32 33 >29 ," +
        		"29>36 0 >13 32 ," +
        		"30>27 3 >30 ," +
        		"31>27 4 31 >3 ," +
        		"32>33 27 >32 ," +
        		"33>1 >31 ," +
        		"34>29 31 36 >1 ," +
        		"35>31 13 >1 28 ," +
        		"36>1 32 >30 ," +
        		"37>34 35 35 >32 ," +
        		"38>27 32 >30 ," +
        		"39>13 28 >1 26 ," +
        		"40>28 >26 ," +
        		"41>32 26 >4 ," +
        		"42>26 0 12 >13 27 ," + 
        		"43>33 1 >26 ," +
        		"44>29 31 >0 ," +
        		"45>6 4 35 >34 ," +
        		"46>13 27 >32 ," +
        		"47>26 31 >1 35 ," +
        		"48>6 37 >13 0 ," +
        		"49>36 29 >37 ," +
        		"50>0 3 >34 6 ," +
        		"51>1 31 >29 ," +
        		"52>37 28 27 >12 ," +
        		"53>36 3 >37 33 ," +
        		"54>31 1 >30 35 ," +
        		"#mineral_permissions:0 1 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 " +
        		"#building_permissions:" +
        		"88 0," +
        		"89 0," +
        		"90 0," +
        		"91 0," +
        		"92 0," +
        		"93 0," +
        		"94 0," +
        		"railway 0," +
        		"95 0," +
        		"96 0," +
        		"97 0," +
        		"10 0," +
        		"98 0," +
        		"11 0," +
        		"99 0," +
        		"12 0," +
        		"13 0," +
        		"14 0," +
        		"15 0," +
        		"16 0," +
        		"17 0," +
        		"18 0," +
        		"19 0," +
        		"0 0," +
        		"wires 0," +
        		"1 0," +
        		"2 0," +
        		"3 0," +
        		"4 -1," +
        		"5 0," +
        		"6 0," +
        		"7 -1," +
        		"8 0," +
        		"9 0," +
        		"20 0," +
        		"21 0," +
        		"22 0," +
        		"23 0," +
        		"underground_belt 0," +
        		"24 -1," +
        		"25 0,"+
        		"26 0," +
        		"27 0," +
        		"28 0," +
        		"29 0," +
        		"pipe_straight 0," +
        		"30 0," +
        		"31 0," +
        		"32 0," +
        		"33 0," +
        		"34 0," +
        		"35 0," +
        		"36 0," +
        		"37 0," +
        		"38 0," +
        		"39 0," +
        		"40 0," +
        		"41 0," +
        		"42 1," +
        		"43 0," +
        		"44 0," +
        		"45 0," +
        		"46 0," +
        		"47 0," +
        		"48 0," +
        		"49 0," +
        		"50 0," +
        		"51 0," +
        		"52 0," +
        		"53 0," +
        		"54 0," +
        		"55 0," +
        		"56 0," +
        		"57 0," +
        		"58 0," +
        		"59 0," +
        		"60 0," +
        		"61 0," +
        		"62 0," +
        		"63 0," +
        		"64 0," +
        		"65 0," +
        		"66 0," +
        		"67 0," +
        		"68 0," +
        		"69 0," +
        		"wagon 0," +
        		"70 0," +
        		"71 0," +
        		"72 0," +
        		"73 0," +
        		"74 0," +
        		"75 0," +
        		"76 0," +
        		"77 0," +
        		"78 0," +
        		"79 0," +
        		"80 0," +
        		"81 0," +
        		"82 0," +
        		"83 0," +
        		"84 0," +
        		"85 0," +
        		"86 0," +
        		"87 0," +
        		"#goals:" +
        		"4>10," +
        		"5>0," +
        		"10>35 10," +
        		"#resource_fields:" +
        		"#belts:" +
        		"#buildings:" +
        		"0 5 1 4 0 0," + 
        		"1 5 3 4 0 3," + 
        		"2 5 5 5 0 1," + 
        		"3 5 8 5 1 12," + 
        		"4 5 10 4 0 26," + 
        		"5 5 12 5 0 27," + 
        		"6 5 13 5 0 4," + 
        		"7 5 15 4 0 26," +
        		"8 5 16 4 0 0," +
        		"9 5 17 4 0 12," +
        		"10 1 10 20 1 35," + 
        		"11 22 9 20 1 ," +
        		"#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }

    
    /**
     * Empty, so no scripted behaviour is attached and the level is defined by its source string
     * alone.
     */
    @Override
    public void createScripts() {
    }

}
