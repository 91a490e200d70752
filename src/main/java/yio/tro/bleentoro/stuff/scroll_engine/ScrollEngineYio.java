package yio.tro.bleentoro.stuff.scroll_engine;

import yio.tro.bleentoro.stuff.EngineSlider;

/**
 * Scrolls a slider (the visible window) between limits. While the user holds the content
 * (updateCanSoftCorrect(false)), setSpeed moves the slider right away; on release the last speed
 * carries on and fades by friction. The slider may overshoot a limit by softLimitOffset and is
 * pulled back when soft correction is allowed.
 */
public class ScrollEngineYio {

    EngineSlider slider;
    double lowLimit, topLimit;
    double speed, friction, softLimitOffset;
    boolean canSoftCorrect;


    public ScrollEngineYio() {
        slider = new EngineSlider();
        lowLimit = 0;
        topLimit = 0;
        speed = 0;
        friction = 0;
        softLimitOffset = 0;
        canSoftCorrect = true;
    }


    public void move() {
        if (!canSoftCorrect) {
            // Held: the slider already followed the finger, speed only remembers the last drag.
            speed *= 0.8;
            return;
        }

        if (speed != 0) {
            slider.relocate(speed);
            speed *= 1 - friction;
            if (Math.abs(speed) < 0.01) speed = 0;
        }
        applyHardLimits();
        softCorrection();
    }


    private void softCorrection() {
        double target = slider.a;
        if (slider.a < lowLimit) {
            target = lowLimit;
        } else if (slider.a > getTopA()) {
            target = getTopA();
        }
        if (target == slider.a) return;

        // Moving further out is stopped, then the slider eases back.
        if ((target - slider.a) * speed < 0) speed = 0;
        double delta = 0.2 * (target - slider.a);
        if (Math.abs(delta) < 0.5) delta = target - slider.a;
        slider.relocate(delta);
    }


    private double getTopA() {
        return Math.max(lowLimit, topLimit - slider.getLength());
    }


    private void applyHardLimits() {
        double min = lowLimit - softLimitOffset;
        double max = getTopA() + softLimitOffset;
        if (slider.a < min) {
            slider.setA(min);
            speed = 0;
        }
        if (slider.a > max) {
            slider.setA(max);
            speed = 0;
        }
    }


    public void setSpeed(double speed) {
        this.speed = speed;
        if (!canSoftCorrect) {
            slider.relocate(speed);
            applyHardLimits();
        }
    }


    public void giveImpulse(double impulse) {
        speed += impulse;
    }


    public void updateCanSoftCorrect(boolean canSoftCorrect) {
        this.canSoftCorrect = canSoftCorrect;
    }


    public void resetToBottom() {
        slider.setA(lowLimit);
        speed = 0;
    }


    public void setSlider(double a, double b) {
        slider.setValues(a, b);
    }


    public void setLimits(double lowLimit, double topLimit) {
        this.lowLimit = lowLimit;
        this.topLimit = topLimit;
    }


    public void setFriction(double friction) {
        this.friction = friction;
    }


    public void setSoftLimitOffset(double softLimitOffset) {
        this.softLimitOffset = softLimitOffset;
    }


    public EngineSlider getSlider() {
        return slider;
    }
}
