package yio.tro.bleentoro.menu.two_finger_touch;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * Follows the fingers on screen from plain touch points (no pointer index): a touch-down adds a
 * point, a drag or touch-up goes to the nearest point. Points are numbered 1..counter in the
 * order the fingers went down. With two fingers down it reports the rotation of the line from
 * point 1 to point 2 to its listener.
 */
public class TwoFingerTouchManager {

    public ArrayList<TfPoint> tfPoints;
    public int counter;
    TwoFingerListener listener;
    boolean twoFingerState;
    double lastAngle;


    public TwoFingerTouchManager() {
        tfPoints = new ArrayList<>();
        counter = 0;
        listener = null;
        twoFingerState = false;
        lastAngle = 0;
    }


    public void setListener(TwoFingerListener listener) {
        this.listener = listener;
    }


    public void touchDown(PointYio touchPoint) {
        TfPoint tfPoint = new TfPoint();
        tfPoint.position.setBy(touchPoint);
        tfPoints.add(tfPoint);
        updateIds();
        checkToEnterTwoFingerState();
    }


    public void touchDrag(PointYio touchPoint) {
        TfPoint tfPoint = getNearestPoint(touchPoint);
        if (tfPoint == null) return;
        tfPoint.position.setBy(touchPoint);
        if (twoFingerState && tfPoint.id == 2 && listener != null) {
            listener.onSecondFingerDragged();
        }
    }


    public void touchUp(PointYio touchPoint) {
        TfPoint tfPoint = getNearestPoint(touchPoint);
        if (tfPoint == null) return;
        tfPoints.remove(tfPoint);
        updateIds();
        if (tfPoint.id <= 2 && counter >= 2) lastAngle = getCurrentAngle();
        checkToExitTwoFingerState();
    }


    /**
     * Reports the rotation since the previous frame while two fingers are down.
     */
    public void move() {
        if (!twoFingerState) return;
        double angle = getCurrentAngle();
        double delta = angle - lastAngle;
        while (delta > Math.PI) delta -= 2 * Math.PI;
        while (delta < -Math.PI) delta += 2 * Math.PI;
        lastAngle = angle;
        if (delta != 0 && listener != null) {
            listener.onTwoFingerRotated(delta);
        }
    }


    public TfPoint getPoint(int id) {
        for (TfPoint tfPoint : tfPoints) {
            if (tfPoint.id == id) return tfPoint;
        }
        return null;
    }


    private void updateIds() {
        for (int i = 0; i < tfPoints.size(); i++) {
            tfPoints.get(i).id = i + 1;
        }
        counter = tfPoints.size();
    }


    private TfPoint getNearestPoint(PointYio touchPoint) {
        TfPoint result = null;
        float minDistance = 0;
        for (TfPoint tfPoint : tfPoints) {
            float distance = tfPoint.position.distanceTo(touchPoint);
            if (result == null || distance < minDistance) {
                result = tfPoint;
                minDistance = distance;
            }
        }
        return result;
    }


    private double getCurrentAngle() {
        return getPoint(1).position.angleTo(getPoint(2).position);
    }


    private void checkToEnterTwoFingerState() {
        if (twoFingerState || counter < 2) return;
        twoFingerState = true;
        lastAngle = getCurrentAngle();
        if (listener != null) {
            listener.onReachedTwoFingerState();
        }
    }


    private void checkToExitTwoFingerState() {
        if (!twoFingerState || counter >= 2) return;
        twoFingerState = false;
        if (listener != null) {
            listener.onExitedTwoFingerState();
        }
    }
}
