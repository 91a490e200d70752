/*
 * Callbacks for entering, dragging within, rotating within and leaving a two-finger touch state.
 */
package yio.tro.bleentoro.menu.two_finger_touch;

public interface TwoFingerListener {

    void onReachedTwoFingerState();
    void onSecondFingerDragged();
    void onTwoFingerRotated(double deltaAngle);
    void onExitedTwoFingerState();

}
