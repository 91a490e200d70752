/*
 * Describes a level entirely through the one fixed string returned by getSource, whose '#'-closed
 * sections (holes, camera, recipes, permissions, goals, belts, buildings and the rest) each start
 * with a key and a colon and list comma-separated entries of space-separated fields. The class
 * holds no state, and createScripts is empty, so nothing beyond that data shapes the level.
 */
package yio.tro.bleentoro.game.campaign.levels.hard;

/**
 * Adds no fields or constructor, so instances are interchangeable and each reports the same
 * source.
 */
public class ClHard21 extends AbstractHardLevel{
    
    
    /**
     * All the joined pieces are string literals, which Java folds into one constant, so no text is
     * built at run time. Each fragment supplies its own trailing comma or space, and removing one
     * fuses neighbouring entries: "0 6 3," followed by "0 10 2" without the comma would read "0 6
     * 30 10 2".
     */
    @Override
    public String getSource() {
        // The mineral list here leaves out 2, unlike the neighbouring level with the same key.
        // Forty-five recipes run from 16 to 60, most with three values before the second '>' and
        // one or two after it. Building permissions are 0 except 2, 4, 7 and 24 at -1, and 3 and
        // underground_belt at 1. There are four goals, each of the form 2>value 10, and four belt
        // entries. Of the twelve buildings, entries 8 to 11 have 1 as their second field and -1 as
        // their last.
        return "general:0 #holes:0 0 20,0 1 20,0 2 20,0 3 20,0 4 4,0 5 2,0 6 3,0 10 2,0 11 2,0 15,0 16 2," +
        		"0 18 4,0 19 10,0 20 20,0 21 20,0 22 20,0 23 20,0 24 20,0 25 20,0 26 20,0 27 20,0 28 20,0 29 20," +
        		"1 12 3,1 13 2,1 14 3,3 5 2,3 15 3,3 16,4 6,4 7,4 8 2,4 9 2,4 11,5 12,5 13,6 4,7 8 6,7 10,7 11," +
        		"8 4,8 6 2,8 12 2,8 14 2,8 16,8 17,9 7,10 17,10 18,11 6,11 7 2,11 12 2,11 13 2,12 9,12 10,12 17," +
        		"13 19 4,14 4,14 7,14 8,14 12 2,14 13 6,14 17 2,14 18,16 5 4,16 8,16 9,16 16,16 18,17 6 3,17 12," +
        		"18 4 2,18 9,18 10,18 11 2,18 16,18 17 2,18 18 2,19 7,19 19,#camera:0.51 0.54 0.55#recipes:" +
        		"16>33 34 28 >3 30 ," +
        		"17>4 4 3 >26 29 ," +
        		"18>12 27 29 >26 35 ," +
        		"19>33 4 >32 ," +
        		"20>30 28 0 >32 31 ," +
        		"21>3 4 >33 ," +
        		"22>3 12 26 >0 ," +
        		"23>12 27 1 >31 ," +
        		"24>13 30 1 >34 29 ," +
        		"25>33 30 29 >34 26 ," +
        		"26>32 33 34 >4 6 ," +
        		"27>12 31 35 >34 32 ," +
        		"28>0 12 6 >26 33 ," +
        		"29>27 26 3 >13 ," +
        		"30>31 12 1 >3 6 ," +
        		"31>0 31 35 >34 32 ," +
        		"32>28 3 35 >6 0 ," +
        		"33>3 1 12 >34 27 ," +
        		"34>6 33 26 >13 4 ," +
        		"35>28 28 27 >35 0 ," +
        		"36>28 6 1 >12 ," +
        		"37>33 1 3 >32 6 ," +
        		"38>32 35 1 >28 12 ," +
        		"39>32 29 1 >0 27 ," +
        		"40>0 30 0 >31 28 ," +
        		"41>0 0 >26 ," +
        		"42>33 1 35 >13 ," +
        		"43>4 1 32 >29 ," +
        		"44>0 13 6 >35 ," +
        		"45>35 0 32 >30 26 ," +
        		"46>12 12 26 >34 ," +
        		"47>0 35 35 >6 ," +
        		"48>33 29 6 >34 3 ," +
        		"49>0 29 32 >27 35 ," +
        		"50>28 26 26 >35 1 ," +
        		"51>29 35 30 >26 ," +
        		"52>31 26 31 >35 13 ," +
        		"53>29 0 31 >27 3 ," +
        		"54>26 34 13 >0 30 ," +
        		"55>1 13 >30 ," +
        		"56>13 31 26 >1 33 ," +
        		"57>13 6 33 >26 29 ," +
        		"58>6 31 29 >28 0 ," +
        		"59>32 13 32 >31 27 ," +
        		"60>3 28 >12 ," +
        		"#mineral_permissions:0 1 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 " +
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
        		"2 -1," +
        		"3 1," +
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
        		"underground_belt 1," +
        		"24 -1," +
        		"25 0," +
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
        		"42 0," +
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
        		"2>12 10," +
        		"2>32 10," +
        		"2>31 10," +
        		"2>4 10," +
        		"#resource_fields:" +
        		"#belts:" +
        		"6 5 0 0,6 6 0 0,13 5 0 0,13 6 0 0," +
        		"#buildings:" +
        		"0 5 5 6 1 0," + 
        		"1 5 5 5 1 12," + 
        		"2 5 7 6 3 1," +
        		"3 5 7 5 3 26," + 
        		"4 5 12 6 1 3," + 
        		"5 5 12 5 1 27," + 
        		"6 5 14 6 3 4," + 
        		"7 5 14 5 3 28," + 
        		"8 1 6 18 1 -1," +
        		"9 1 13 18 1 -1," + 
        		"10 1 9 18 1 -1," +
        		"11 1 11 18 1 -1," + 
        		"#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }
    

    /**
     * Left empty, so this level sets up no scripts and relies only on the source string.
     */
    @Override
    public void createScripts() {
    }

}
