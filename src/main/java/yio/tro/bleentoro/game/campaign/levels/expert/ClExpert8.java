/*
 * Supplies one fixed description string from getSource and defines no scripts in createScripts.
 * The string is a chain of tagged sections. Each section opens with a '#name:' tag and holds
 * comma-terminated entries of space-separated numbers or words, and a final '#' closes the whole
 * text. Nothing is computed at run time, so every call returns the same content.
 */
package yio.tro.bleentoro.game.campaign.levels.expert;

public class ClExpert8 extends AbstractExpertLevel{
    @Override
    public String getSource() {
        // The literals are joined with no separator, so the '#name:' tags are the only section
        // boundaries. The camera values run straight into '#recipes:', and '#belts:' sits inside
        // the resource_fields literal, so dropping a '#' would merge two sections. Recipe entries
        // have the form 'key>numbers >numbers ,', with keys running from 5 to 43 without gaps.
        // Each building entry holds six numbers, and the first field counts from 0 to 4.
        return "general:0 " +
                "#holes:" +
                "0 0 20,0 1 20,0 2 6,0 3 6,0 4 4,0 5 4,0 6 4,0 7 3,0 8 4,0 9 5,0 10 4,0 11 8,0 12 7,0 13 6,0 14 6,0 15 7,0 16 6,0 17 7,0 18 7,0 19 8,0 20 7,0 21 3,0 22 3,0 23,0 25 3,0 26 2,1 24,2 23,2 27,2 29,4 24,4 28,4 29,5 22 2,5 23,5 25 6,5 27,6 10,6 21,6 29,8 15,8 26 12,8 27 12,8 28 12,8 29 12,9 17,9 24,10 2 10,10 8,10 9,10 11 10,11 14 9,11 16 9,11 21,11 23 2,12 12 8,12 13 8,12 15 8,12 20,13 3 7,13 10 7,13 17,14 4 6,14 6 6,14 7 6,14 8 6,14 9 6,14 20,15 5 5,15 17 5,15 21,15 23,15 25 5,17 18 3,17 22,17 23 3,18 19 2,18 20 2,18 24 2,19 21,19 22," +
                "#camera:0.6 0.89 0.55" +
                "#recipes:5>37 26 34 >6 ,6>3 0 >13 ,7>26 26 >28 ,8>0 26 >37 ,9>33 33 >29 ,10>33 30 >26 ,11>33 27 >13 ,12>4 29 >32 ,13>37 13 >0 ,14>0 4 >30 ,15>30 27 >28 ,16>32 26 >36 ,17>12 33 >3 ,18>27 26 >4 ,19>33 12 >3 ,20>33 26 >30 ,21>6 34 >1 ,22>33 33 >0 ,23>29 1 >28 ,24>28 4 >34 ,25>30 36 >28 ,26>30 37 >27 ,27>26 0 >13 ,28>12 4 >13 ,29>36 6 >33 ,30>37 0 >30 ,31>30 0 >13 ,32>37 36 >0 ,33>26 13 >0 ,34>34 4 >6 ,35>32 33 >12 ,36>0 0 >34 ,37>1 29 >28 ,38>27 36 >34 ,39>27 30 >34 ,40>12 36 >29 ,41>1 3 >26 ,42>33 26 >34 ,43>27 28 >0 ," +
                "#mineral_permissions:" +
                "0 1 3 4 12 26 27 28 13 29 30 32 33 34 6 36 37 " +
                "#building_permissions:" +
                "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,wires 0,1 0,2 0,3 1,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 1,24 -1,25 0,26 0,27 0,28 0,29 3,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 -1,43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0,86 0,87 0," +
                "#goals:" +
                "2>6 7," +
                "#resource_fields:" +
                "3 7 36,4 4 36,4 5 36,4 6 36,4 7 36,4 8 36,5 4 36,5 5 36,5 6 36,5 7 36,5 8 36,6 3 36,6 4 36,6 5 36,6 6 36,6 7 36,6 8 36,7 6 36,7 7 36,7 8 36,7 9 36,9 4 37,9 5 37,9 6 37,10 4 37,10 5 37,10 6 37,10 7 37,11 4 37,11 5 37,11 6 37,11 7 37,11 8 37,11 9 37,12 4 37,12 5 37,12 6 37,12 7 37,12 8 37,12 9 37,12 10 37,13 5 37,13 6 37,13 7 37,13 8 37,13 9 37,#belts:" +
                "#buildings:" +
                "0 43 8 11 0 14,1 43 9 11 1 7,2 5 11 25 2 27,3 5 14 24 2 26,4 1 16 18 1 6," +
                "#railways:" +
                "#wagons:" +
                "#wires:" +
                "#pipes:" +
                "#modifiable:" +
                "#power_manager:false,0.0 0.0#";
    }

    /**
     * The body is empty, so this class attaches no scripts.
     */
    @Override
    public void createScripts() {

    }
}
