/*
 * Moves a tab strip's slider. Input comes through onTouchDown, then setSpeed while the finger
 * drags, then onTouchUp. move() is called once per frame. Each frame the slider either holds still
 * under the finger, glides to targetMagnet, or coasts with friction. It is then clamped, and the
 * magnets on each side are recomputed. setLimits and setNumberOfTabs both rebuild the magnet list,
 * so the list is empty until the tab count is positive.
 */
package yio.tro.bleentoro.stuff.tabs_engine;

import java.util.ArrayList;

import yio.tro.bleentoro.stuff.EngineSlider;
import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * Swipeable tabs. The limits are split into numberOfTabs equal tabs with a magnet at the start
 * of each. While touched the slider follows setSpeed; on release (or swipeTab, or an impulse) a
 * magnet is chosen and pulls the slider's start to it: that is soft correction mode.
 */
public class TabsEngineYio {

    EngineSlider slider;
    double lowLimit, topLimit;
    double speed, friction, softLimitOffset, magnetMaxPower;
    int numberOfTabs;
    ArrayList<TeMagnet> magnets;
    TeMagnet leftMagnet, rightMagnet, targetMagnet;
    boolean touched;


    public TabsEngineYio() {
        slider = new EngineSlider();
        magnets = new ArrayList<>();
        friction = 0;
        softLimitOffset = 0;
        // The pull scales with screen width. For example, a 720-wide screen gives 7.2 per frame.
        magnetMaxPower = 0.01 * GraphicsYio.width;
        numberOfTabs = 0;
        touched = false;
        targetMagnet = null;
    }


    public void move() {
        if (touched) {
            // The slider already followed the finger in setSpeed; speed only remembers the drag.
            speed *= 0.8;
        } else {
            if (targetMagnet != null) {
                moveToTarget();
            } else if (speed != 0) {
                slider.relocate(speed);
                speed *= 1 - friction;
                if (Math.abs(speed) < 0.01) speed = 0;
            }
            // The clamp applies both to magnet glides and to free coasting.
            applyHardLimits();
        }
        // Side magnets are recomputed every frame, even while touched, because the finger moves
        // the slider in setSpeed.
        updateSideMagnets();
    }


    /**
     * The magnet accelerates the slider by at most magnetMaxPower per frame and brakes in time to
     * stop on the magnet.
     */
    private void moveToTarget() {
        double delta = targetMagnet.x - slider.a;
        // The power is never below 0.5, so a tiny magnetMaxPower still reaches the magnet.
        double power = Math.max(magnetMaxPower, 0.5);
        // This follows v = sqrt(2·a·d), the speed from which constant braking at a stops exactly
        // after distance d. For example, power 7.2 and delta 100 give about 37.9, with the sign of
        // delta.
        double desired = Math.signum(delta) * Math.sqrt(2 * power * Math.abs(delta));
        // Speed moves toward desired by at most power per frame, so it accelerates while far away
        // and brakes near the magnet.
        if (speed < desired) {
            speed = Math.min(desired, speed + power);
        } else {
            speed = Math.max(desired, speed - power);
        }

        // Snap when within half a unit, or when this frame's step in the magnet's direction would
        // reach or pass it. Clearing targetMagnet ends soft correction mode.
        if (Math.abs(delta) < 0.5 || (Math.abs(delta) <= Math.abs(speed) && speed * delta > 0)) {
            slider.setA(targetMagnet.x);
            speed = 0;
            targetMagnet = null;
            return;
        }
        slider.relocate(speed);
    }


    private void applyHardLimits() {
        double min = lowLimit - softLimitOffset;
        // The upper bound is the start at which the slider's end meets topLimit. It never drops
        // below lowLimit, which covers content shorter than the slider.
        double max = Math.max(lowLimit, topLimit - slider.getLength()) + softLimitOffset;
        if (slider.a < min) slider.setA(min);
        if (slider.a > max) slider.setA(max);
    }


    private void updateSideMagnets() {
        leftMagnet = null;
        rightMagnet = null;
        for (TeMagnet magnet : magnets) {
            // A magnet exactly at slider.a counts as left. So when resting on magnet i, left is i
            // and right is i+1.
            if (magnet.x <= slider.a) {
                if (leftMagnet == null || magnet.x > leftMagnet.x) leftMagnet = magnet;
            } else {
                if (rightMagnet == null || magnet.x < rightMagnet.x) rightMagnet = magnet;
            }
        }
    }


    private TeMagnet getClosestMagnet() {
        TeMagnet closest = null;
        for (TeMagnet magnet : magnets) {
            // The strict comparison keeps the lower-index magnet on a tie. With no magnets the
            // result is null.
            if (closest == null || Math.abs(magnet.x - slider.a) < Math.abs(closest.x - slider.a)) {
                closest = magnet;
            }
        }
        return closest;
    }


    /**
     * A noticeable speed picks the next magnet in its direction, otherwise the closest one.
     */
    private void chooseTargetMagnet() {
        updateSideMagnets();
        TeMagnet magnet = null;
        // For example, a 720-wide screen gives a threshold of 3.6.
        double threshold = 0.005 * GraphicsYio.width;
        if (speed > threshold) magnet = rightMagnet;
        if (speed < -threshold) magnet = leftMagnet;
        // The closest magnet is also the fallback when nothing lies in the swipe direction, such
        // as a right swipe from the last tab. With no magnets, targetMagnet stays null and move
        // just coasts.
        if (magnet == null) magnet = getClosestMagnet();
        targetMagnet = magnet;
    }


    public void onTouchDown() {
        touched = true;
        targetMagnet = null;
        // Zeroing speed stops an earlier glide or fling from carrying into the new drag.
        speed = 0;
    }


    public void onTouchUp() {
        touched = false;
        chooseTargetMagnet();
    }


    public void setSpeed(double speed) {
        this.speed = speed;
        if (touched) {
            slider.relocate(speed);
            applyHardLimits();
        }
    }


    public void giveImpulse(double impulse) {
        // The impulse replaces speed instead of adding to it, and it is read right away to pick
        // the magnet.
        speed = impulse;
        chooseTargetMagnet();
    }


    public void swipeTab(int delta) {
        if (magnets.size() == 0) return;
        // The index counts from the tab being moved to, so two quick swipes advance two tabs. It
        // is clamped to the first and last tab.
        int index = getCurrentTabIndex() + delta;
        index = Math.max(0, Math.min(magnets.size() - 1, index));
        targetMagnet = magnets.get(index);
        // The glide starts from rest, and moveToTarget accelerates from there.
        speed = 0;
    }


    /**
     * The tab being moved to, or the closest one when at rest.
     */
    public int getCurrentTabIndex() {
        if (targetMagnet != null) return targetMagnet.index;
        TeMagnet closest = getClosestMagnet();
        if (closest == null) return 0;
        return closest.index;
    }


    public boolean isInSoftCorrectionMode() {
        return targetMagnet != null;
    }


    public void resetToBottom() {
        slider.setA(lowLimit);
        speed = 0;
        targetMagnet = null;
        updateSideMagnets();
    }


    public void setSlider(double a, double b) {
        slider.setValues(a, b);
        speed = 0;
        targetMagnet = null;
        // Placing the slider directly cancels any glide, so move() will not pull it back to an old
        // magnet.
        updateSideMagnets();
    }


    public void setLimits(double lowLimit, double topLimit) {
        this.lowLimit = lowLimit;
        this.topLimit = topLimit;
        updateMagnets();
    }


    public void setNumberOfTabs(int numberOfTabs) {
        this.numberOfTabs = numberOfTabs;
        updateMagnets();
    }


    private void updateMagnets() {
        magnets.clear();
        if (numberOfTabs <= 0) return;
        // Example: limits 0 to 3600 with 5 tabs give tabWidth 720 and magnets at 0, 720, 1440,
        // 2160 and 2880.
        double tabWidth = (topLimit - lowLimit) / numberOfTabs;
        for (int i = 0; i < numberOfTabs; i++) {
            magnets.add(new TeMagnet(i, lowLimit + i * tabWidth));
        }
        updateSideMagnets();
    }


    public void setFriction(double friction) {
        this.friction = friction;
    }


    public void setSoftLimitOffset(double softLimitOffset) {
        this.softLimitOffset = softLimitOffset;
    }


    public void setMagnetMaxPower(double magnetMaxPower) {
        this.magnetMaxPower = magnetMaxPower;
    }


    public EngineSlider getSlider() {
        return slider;
    }


    public ArrayList<TeMagnet> getMagnets() {
        // This returns the live list, which updateMagnets clears and refills.
        return magnets;
    }


    public TeMagnet getLeftMagnet() {
        return leftMagnet;
    }


    public TeMagnet getRightMagnet() {
        return rightMagnet;
    }
}
