/*
 * A reusable particle that moves in a straight line from a launch point to a finish point while
 * its drawn radius shrinks. moveFactor rises from 0 and appearFactor falls from 1, each at a
 * random speed chosen in defaultValues. move recomputes position and radius only when the matching
 * factor changes. isFree reports a completed movement so PollutionManager can reuse the particle.
 */
package yio.tro.bleentoro.game.game_objects.objects.pollution;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class PollutionParticle {

    public float radius;
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_LIQUID = 1;
    public int viewType;
    public PointYio viewPosition;
    public int liquidType;
    PointYio launchPosition;
    PointYio finishPosition;
    FactorYio appearFactor, moveFactor;
    public float viewRadius;


    public PollutionParticle() {
        viewPosition = new PointYio();
        launchPosition = new PointYio();
        finishPosition = new PointYio();
        appearFactor = new FactorYio();
        moveFactor = new FactorYio();
        defaultValues();
    }


    public void defaultValues() {
        setRadius(0);
        viewType = VIEW_TYPE_DEFAULT;
        // A liquidType of -1 goes with the default view type, which has no liquid.
        liquidType = -1;
        appearFactor.setValues(1, 0);
        // Shrink speed varies from 0.3 to 1.5 and move speed from 0.3 to 1.2, so particles in one
        // burst do not move in step.
        appearFactor.destroy(1, 1.2 * YioGdxGame.random.nextDouble() + 0.3);
        moveFactor.setValues(0, 0);
        moveFactor.appear(3, 0.9 * YioGdxGame.random.nextDouble() + 0.3);
    }


    void move() {
        if (appearFactor.move()) {
            updateViewRadius();
        }

        if (moveFactor.move()) {
            updatePosition();
        }
    }


    private void updatePosition() {
        // Linear interpolation: at moveFactor 0.5, the particle sits halfway between launch and
        // finish.
        viewPosition.x = launchPosition.x + moveFactor.get() * (finishPosition.x - launchPosition.x);
        viewPosition.y = launchPosition.y + moveFactor.get() * (finishPosition.y - launchPosition.y);
    }


    private void updateViewRadius() {
        viewRadius = appearFactor.get() * radius;
    }


    public void setRadius(float radius) {
        this.radius = radius;
        // viewRadius is reset as well, so a new radius shows in full until appearFactor next
        // changes it.
        viewRadius = radius;
    }


    void setViewTypeAsLiquid(int liquidType) {
        viewType = VIEW_TYPE_LIQUID;
        this.liquidType = liquidType;
    }


    public void setLaunchPosition(PointYio launchPosition) {
        this.launchPosition.setBy(launchPosition);
    }


    public void setFinishPosition(PointYio finishPosition) {
        this.finishPosition.setBy(finishPosition);
    }


    boolean isFree() {
        // Free only once moveFactor equals exactly 1; a freshly reset particle starts at 0, so it
        // counts as busy.
        return moveFactor.get() == 1;
    }
}
