/*
 * Encodes the four grid directions as 0 to 3 in clockwise order (UP, RIGHT, DOWN, LEFT), so adding
 * 1 turns right and adding 2 reverses. The helpers wrap any int back into 0..3 and derive the
 * direction between two adjacent cells. They also convert between a direction and an angle in
 * radians.
 */
package yio.tro.bleentoro.game.game_objects.cell_field;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;

public class Direction {


    public static final int UP = 0;
    public static final int RIGHT = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;


    /**
     * Example: rotate(LEFT, 1) = limit(4) = UP, and rotate(UP, -1) = limit(-1) = LEFT.
     */
    public static int rotate(int oldDirection, int offset) {
        return limit(oldDirection + offset);
    }


    public static int limit(int direction) {
        while (direction > 3) {
            direction -= 4;
        }
        while (direction < 0) {
            direction += 4;
        }
        return direction;
    }


    /**
     * Returns the cell on the far side of cellA from cellB; for cellB to the right it gives
     * cellA's left neighbour. For non-adjacent cells directionTo gives -1, which rotates to RIGHT,
     * so the result is cellA's right neighbour.
     */
    public static Cell getOpposite(Cell cellA, Cell cellB) {
        int direction = cellA.directionTo(cellB);
        direction = rotate(direction, 2);
        return cellA.getAdjacentCell(direction);
    }


    public static int getDirection(GameObject objectA, GameObject objectB) {
        return getDirection(objectA.getConnection(), objectB.getConnection());
    }


    /**
     * Only orthogonal neighbours one step apart get a direction; equal, diagonal or distant cells
     * give -1.
     */
    public static int getDirection(Cell cellA, Cell cellB) {
        if (cellA.j == cellB.j) {
            if (cellB.i == cellA.i + 1) return RIGHT;
            if (cellB.i == cellA.i - 1) return LEFT;
        }
        if (cellA.i == cellB.i) {
            if (cellB.j == cellA.j + 1) return UP;
            if (cellB.j == cellA.j - 1) return DOWN;
        }
        return -1;
    }


    public static String getName(int direction) {
        switch (direction) {
            case UP:
                return "up";
            default:
                return "unknown direction(" + direction + ")";
            case RIGHT:
                return "right";
            case DOWN:
                return "down";
            case LEFT:
                return "left";
        }
    }


    public static boolean isVertical(int direction) {
        return direction == UP || direction == DOWN;
    }


    public static boolean isHorizontal(int direction) {
        return direction == RIGHT || direction == LEFT;
    }


    /**
     * Angles follow the usual maths convention, with RIGHT at 0 and counterclockwise positive;
     * unknown values fall through to UP's angle.
     */
    public static double getAngle(int direction) {
        switch (direction) {
            default:
            case UP:
                return 0.5 * Math.PI;
            case RIGHT:
                return 0;
            case DOWN:
                return 1.5 * Math.PI;
            case LEFT:
                return Math.PI;
        }
    }


    /**
     * Rounds to the nearest quarter turn, counting counterclockwise from RIGHT (0 RIGHT, 1 UP, 2
     * LEFT, 3 DOWN), an order unlike the constants. Example: 1.745 rad / 1.571 + 0.5 = 1.61,
     * truncated to 1, gives UP.
     */
    public static int getNearestDirection(double angle) {
        while (angle < 0) {
            angle += 2 * Math.PI;
        }
        int parts = 4;
        double partSize = 2 * Math.PI / parts;
        int result = (int)(angle / partSize + 0.5);
        // An angle close to a full turn, such as 6.11 rad, rounds to 4 and wraps back to 0, which
        // is RIGHT.
        while (result > 3) {
            result -= parts;
        }
        switch (result) {
            default:
                System.out.println("Direction.getNearestDirection(): Wrong direction " + result);
            case 0:
                return RIGHT;
            case 1:
                return UP;
            case 2:
                return LEFT;
            case 3:
                return DOWN;
        }
    }
}
