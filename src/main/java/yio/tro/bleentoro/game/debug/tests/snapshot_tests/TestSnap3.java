/*
 * Supplies the snapshot harness with a fixed map through an anonymous AbstractSnapshotLevel.
 * getSnapshotLevel creates it, and its getSource returns one constant string with the railway,
 * wagon and wire sections filled in.
 */
package yio.tro.bleentoro.game.debug.tests.snapshot_tests;

/**
 * Manual test: a railway between two stations with a wagon, belts around them, and a button
 * wired to a light bulb.
 */
public class TestSnap3 extends AbstractSnapshotTest{


    @Override
    protected AbstractSnapshotLevel getSnapshotLevel() {
        // Each call builds a fresh anonymous level; nothing is cached.
        return new AbstractSnapshotLevel() {
            @Override
            public String getSource() {
                // The leading numbers of entries never repeat across sections: buildings 0–7,
                // railways 27–41, wagon 42, the recipe 43, and wires 44 and 45. The recipe's 43
                // also ends building 5, whose second number is 24, as in the other snapshot map.
                // The wagon entry 42 41 27 41 repeats the numbers of railway entries 41 and 27,
                // the last and the first. Of the seventeen resource-field entries, nine carry
                // third number 37 and eight carry 36.
                return "general:0 #holes:#camera:0.5 0.6 0.9#recipes:43>37 27 >4 ,#mineral_permissions:0 1 2 3 4 12 26 27 28 13 29 30 31 32 33 34 35 6 36 37 38 39 40 41 9 10 " +
                        "11 22 23 24 25 #building_permissions:88 0,89 0,90 0,91 0,92 0,93 0,94 0,railway 0,95 0,96 0,97 0,10 0,98 0,11 0," +
                        "99 0,12 0,13 0,14 0,15 0,16 0,17 0,18 0,19 0,0 0,1 0,2 0,3 0,4 0,5 0,6 0,7 0,8 0,9 0,20 0,21 0,22 0,23 0,underground_belt 0," +
                        "24 0,25 0,26 0,27 0,28 0,29 0,pipe_straight 0,30 0,31 0,32 0,33 0,34 0,35 0,36 0,37 0,38 0,39 0,40 0,41 0,42 0," +
                        "43 0,44 0,45 0,46 0,47 0,48 0,49 0,50 0,51 0,52 0,53 0,54 0,55 0,56 0,57 0,58 0,59 0,60 0,61 0,62 0,63 0,64 0," +
                        "65 0,66 0,67 0,68 0,69 0,wagon 0,70 0,71 0,72 0,73 0,74 0,75 0,76 0,77 0,78 0,79 0,80 0,81 0,82 0,83 0,84 0,85 0," +
                        "86 0,87 0,#goals:2>4 5,5>0,#resource_fields:2 3 37,2 4 37,3 3 37,3 5 37,4 3 37,4 4 37,4 5 37,5 3 37,5 4 37,5 6 36," +
                        "5 7 36,5 8 36,6 6 36,6 7 36,6 8 36,7 6 36,7 8 36,#belts:2 10 1 1,4 9 0 0,4 10 0 3,15 9 2 3,14 9 3 3,16 15 0 1," +
                        "17 15 1 2,17 14 2 2,16 13 2 3,15 13 3 2,15 12 2 2,16 12 3 2,17 13 2 2,18 12 1 2,18 11 2 2,18 10 2 3,17 10 3 3," +
                        "15 11 2 2,16 11 2 2,#buildings:0 5 0 7 1 27,1 6 16 14 2 ,2 6 3 10 3 ,3 1 13 9 1 4,4 42 17 12 3 ,5 24 15 10 3 43," +
                        "6 30 9 12 1 ,7 31 9 16 1 ,#railways:27>3 10>0 ,28>3 11>2 0 ,29>3 12>2 0 ,30>3 13>2 0 ,31>3 14>2 ,32>11 18>2 ,33>11 17>0 2 ," +
                        "34>11 16>0 1 ,35>12 16>3 2 ,36>12 15>0 1 ,37>13 15>3 2 ,38>13 14>0 1 ,39>14 14>3 1 ,40>15 14>3 1 ,41>16 14>3 ," +
                        "#wagons:42 41 27 41,#wires:44>9 14>0 2 ,45>9 15>0 2 ,#pipes:#modifiable:#power_manager:false,0.0 0.0#";
            }
        };
    }
}
