package yio.tro.bleentoro;

import java.util.ArrayList;

/**
 * Moves the registered MovableYio jobs every frame and drops those that are no longer valid.
 */
public class MovableController {

    ArrayList<MovableYio> movables;


    public MovableController() {
        movables = new ArrayList<>();
    }


    public void addMovable(MovableYio movable) {
        if (movables.contains(movable)) return;
        movables.add(movable);
        movable.onStart();
    }


    public void removeMovable(MovableYio movable) {
        movables.remove(movable);
    }


    public void move() {
        // Index loop: a job may add another job while moving.
        for (int i = 0; i < movables.size(); i++) {
            movables.get(i).move();
        }
        for (int i = movables.size() - 1; i >= 0; i--) {
            if (!movables.get(i).isValid()) {
                movables.remove(i);
            }
        }
    }
}
