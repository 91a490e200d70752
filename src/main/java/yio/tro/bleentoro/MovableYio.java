package yio.tro.bleentoro;

/**
 * A job moved once per frame by MovableController until it is no longer valid.
 */
public interface MovableYio {

    void onStart();

    void move();

    boolean isValid();

}
