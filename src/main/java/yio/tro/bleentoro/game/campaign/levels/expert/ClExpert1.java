/*
 * Supplies one expert campaign level as a single serialized text. getSource joins labelled
 * sections into one string, with each section opened by '#'. createScripts adds nothing. All of
 * the level's data lives in that string, so the section labels, their order and the separators
 * must stay exactly as written.
 */
package yio.tro.bleentoro.game.campaign.levels.expert;

public class ClExpert1 extends AbstractExpertLevel{


    /**
     * The string is built from literals only, so every call returns the same content. Within a
     * section, commas separate entries and spaces separate fields, and each recipe entry uses '>'
     * between its parts.
     */
    @Override
    public String getSource() {
        return "general:0 #holes:" +
                "0 0 20,0 1 20,0 2 20,0 3 20,0 4 8,0 5 11,0 6 7,0 7 5,0 8 4,0 9 4,0 10 6,0 11 20,0 12 6,0 13 6,0 14 6,0 15 4," +
                "0 16 4,0 17 4,0 18 5,0 19 5,0 20 20,0 21 5,0 22 2,0 23 2,0 24 5,0 25 4,0 26 3,0 27 3,0 28 4,0 29 20,3 23 2,4 22," +
                "4 26 2,4 27 3,5 8 3,5 25 2,6 16,6 18 2,6 21 2,6 22,7 12,7 13,7 19,7 28,8 15 2,8 22,8 23 2,8 25,8 26," +
                "9 4 11,9 7,9 12 11,9 13,9 19,9 21,10 10 10,10 18 2,10 27,11 19 2,12 9 8,12 26,12 27,13 5 7,13 13,13 15 7," +
                "13 22 7,13 24 7,13 25,13 28,14 17 6,14 18 6,14 19 6,14 21 6,14 23 6,14 27 6,15 7,15 8 5,15 13 5," +
                "15 14 5,15 16 5,15 25 5,15 26 5,15 28 5,16 6 4,17 7 3,#camera:0.52 0.79 0.75#recipes:" + "" +
                "6>1 1 >26 ,7>30 3 >35 0 ,8>6 34 >33 ,9>26 10 >24 ,10>29 4 4 >13 ,11>35 0 28 >34 ,12>28 3 >0 13 ,13>36 12 >1 ,14>32 4 >40 ,15>1 29 >34 ,16>31 3 >30 ,17>30 13 >29 32 ,18>12 9 >30 ,19>34 4 >3 ,20>27 26 >29 6 ,21>24 26 40 >33 ,22>22 28 >11 ,23>13 0 >27 ,24>33 31 >36 ,25>6 9 >4 ,26>27 11 >10 ,27>9 9 2 >22 ,28>27 13 >31 ,29>9 30 >12 ,30>24 3 1 >22 ,31>1 1 >10 ,32>31 38 >11 ,33>32 29 >27 ," +
                "#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 38 39 40 9 10 11 22 24 25 " +
                ""
                // #building_permissions:
                + "#building_permissions:"
                + "88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0,99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0," +
                "wires 0,1 -1,2 -1,3 2,4 -1,5 0,6 0,7 -1,8 -1,9 0,20 0,21 0,22 0,23 0,underground_belt 2,24 -1,25 -1," +
                "26 -1,27 2,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 1,43 0,44 0,45 0," +
                "46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0,65 0," +
                "66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0," +
                "86 0,87 0,#goals:2>34 15,#resource_fields:" + "" + "#belts:" + "" + "" + "#buildings:0 5 5 9 1 10,1 5 6 7 1 12,2 5 6 26 1 3,3 5 12 25 2 28,4 5 4 15 0 27,5 5 13 19 2 22,#railways:#wagons:#wires:#pipes:#modifiable:#power_manager:false,0.0 0.0#";
    }


    /**
     * The body is empty, so this level runs no scripts beyond what the source string describes.
     */
    @Override
    public void createScripts() {

    }
}
