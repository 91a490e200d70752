package yio.tro.bleentoro.menu;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

/**
 * Tells a tap from a drag: a touch is a click when the finger never went further than a small
 * distance from where it went down, and was lifted soon enough.
 */
public class ClickDetector {

    public static final long MAX_CLICK_TIME = 600;
    PointYio touchDownPoint;
    float maxDistance;
    long touchDownTime;
    boolean clicked;


    public ClickDetector() {
        touchDownPoint = new PointYio();
        maxDistance = 0;
        touchDownTime = 0;
        clicked = false;
    }


    public void touchDown(PointYio touchPoint) {
        touchDownPoint.setBy(touchPoint);
        touchDownTime = System.currentTimeMillis();
        maxDistance = 0;
        clicked = false;
    }


    public void touchDrag(PointYio touchPoint) {
        updateMaxDistance(touchPoint);
    }


    public void touchUp(PointYio touchPoint) {
        updateMaxDistance(touchPoint);
        clicked = maxDistance < getDistanceLimit()
                && System.currentTimeMillis() - touchDownTime < MAX_CLICK_TIME;
    }


    private void updateMaxDistance(PointYio touchPoint) {
        float distance = touchDownPoint.distanceTo(touchPoint);
        if (distance > maxDistance) {
            maxDistance = distance;
        }
    }


    private float getDistanceLimit() {
        return 0.04f * GraphicsYio.width;
    }


    public boolean isClicked() {
        return clicked;
    }
}
