/*
 * Returns a constant, '#'-tagged description text from getSource and leaves createScripts empty.
 * Each section is a '#name:' tag followed by comma-terminated entries, and a closing '#' ends the
 * text. The same string comes back on every call.
 */
package yio.tro.bleentoro.game.campaign.levels.expert;

public class ClExpert9 extends AbstractExpertLevel{
    @Override
    public String getSource() {
        // Unlike ClExpert8, some recipe entries here list two numbers after the second '>' or
        // three before it, as in '12>1 9 >2 13 ,' and '41>34 27 13 >29 ,'. Recipe keys run from 10
        // to 58 without gaps. The resource_fields section is present but empty, with its tag
        // followed directly by '#belts:', and the other empty sections keep their tags too. Each
        // of the ten building entries holds six numbers, the first counting from 0 to 9, and the
        // last entry ends in -1.
        return "general:0 " +
                "#holes:" +
                "0 0 20,0 1 20,0 2 20,0 3 20,0 4 10,0 5 9,0 6 8,0 7 6,0 8 7,0 9 9,0 10 9,0 11 12,0 12 11,0 13 10,0 14 9,0 15 8,0 16 7,0 18,0 19,0 20 2,0 22,0 23,0 24,0 25,0 26 3,0 27 4,0 28 6,0 29 20,4 25,5 17 4,5 23,6 18,6 25,7 19 2,8 18,8 28 12,9 8,9 27 11,10 22 10,10 26 10,11 23 9,12 7,12 21,12 24 8,12 25 8,13 19,14 4 6,15 6 5,15 7 5,15 8 5,15 10 5,15 11 5,15 21 5,16 5 4,16 9 4,16 17 4,16 18 4,16 19 4,16 20 4,17 12 3,17 13 3,17 14 3,17 16 3,18 15 2," +
                "#camera:0.47 0.8 0.74" +
                "#recipes:10>0 34 >30 27 ,11>33 0 >32 ,12>1 9 >2 13 ,13>9 26 >28 ,14>24 3 >26 ,15>3 3 >26 2 ,16>2 12 >34 9 ,17>33 32 >29 ,18>30 31 >34 ,19>29 6 >12 13 ,20>0 12 >33 ,21>12 1 >0 2 ,22>27 34 >30 ,23>34 2 >27 ,24>0 26 >31 3 ,25>32 12 >26 ,26>32 30 >29 6 ,27>9 13 >3 ,28>28 24 >26 ,29>34 0 >31 ,30>24 13 >12 34 ,31>31 34 >33 ,32>2 26 >29 30 ,33>0 3 >32 ,34>34 2 >32 30 ,35>13 9 >2 24 ,36>32 32 >27 ,37>12 30 >2 26 ,38>24 33 >6 ,39>29 27 >0 26 ,40>1 33 >3 ,41>34 27 13 >29 ,42>28 9 >0 1 ,43>28 2 >34 13 ,44>6 0 >12 ,45>26 30 >12 2 ,46>30 1 >9 32 ,47>2 1 >3 ,48>30 28 1 >0 ,49>0 33 33 >1 ,50>26 27 >33 ,51>31 1 >28 9 ,52>26 0 >33 ,53>3 28 >33 6 ,54>13 27 >26 ,55>26 33 >29 ,56>26 28 >0 ,57>3 29 6 >34 ,58>32 30 >12 ," +
                "#mineral_permissions:" +
                "0 1 2 3 12 26 27 28 13 29 30 31 32 33 34 6 9 24 " +
                "#building_permissions:" +
                "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires 0,1 0,2 1,3 0,4 -1,5 0,6 0,7 -1,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0,24 -1,25 0,26 0,27 -1,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 3,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:" +
                "2>30 4," +
                "#resource_fields:" +
                "#belts:" +
                "#buildings:" +
                "0 44 13 15 1 3,1 5 8 15 1 9,2 5 12 5 0 0,3 5 14 5 0 12,4 5 8 7 1 0,5 5 8 6 1 26,6 5 3 20 2 27,7 5 8 27 2 28,8 5 2 24 1 3,9 1 3 17 1 -1," +
                "#railways:" +
                "#wagons:" +
                "#wires:" +
                "#pipes:" +
                "#modifiable:" +
                "#power_manager:false,0.0 0.0#";
    }

    /**
     * No scripts are added for this class.
     */
    @Override
    public void createScripts() {

    }
}
