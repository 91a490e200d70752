/*
 * Represents a route marker bound to one railway. It keeps a logical position, a drawn position
 * that eases toward it, and two animated factors, one for selection and one for an expanding
 * effect. move must be called each frame to advance those animations and the easing.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

public class RoutePoint {

    public Railway railway;
    PointYio position;
    public PointYio viewPosition;
    FactorYio selectionFactor;
    /**
     * One percent of the screen width. selectionRadius is five times this.
     */
    float defaultRadius;
    float selectionRadius;
    FactorYio effectFactor;
    float effectRadius;


    public RoutePoint() {
        railway = null;
        position = new PointYio();
        viewPosition = new PointYio();
        selectionFactor = new FactorYio();
        defaultRadius = 0.01f * GraphicsYio.width;
        selectionRadius = 5 * defaultRadius;
        effectFactor = new FactorYio();
    }


    /**
     * The drawn position keeps the previous spot so the marker slides to the new rail. A railway
     * must be set before calling this.
     */
    void onSet(){
        viewPosition.setBy(position);
        position.setBy(railway.position);
    }


    public void select(){
        selectionFactor.setValues(0.5, 0);
        selectionFactor.appear(3, 2);
    }


    public void deselect(){
        selectionFactor.destroy(1, 3);
    }


    public float getRadius(){
        return defaultRadius;
    }


    /**
     * Stays true while the deselect animation runs, until the factor reaches 0.
     */
    public boolean isSelected(){
        return selectionFactor.get() > 0;
    }


    public float getSelectionRadius(){
        return selectionRadius * selectionFactor.get();
    }


    public void startEffect(){
        // The factor falls from 1 toward 0, so the effect radius grows from 0 to selectionRadius.
        effectFactor.setValues(1, 0);
        effectFactor.destroy(3, 2);
        updateEffectRadius();
    }


    public boolean isEffectActive(){
        return effectFactor.get() > 0;
    }


    void move(){
        selectionFactor.move();
        moveEffect();

        // Each call closes a quarter of the remaining gap. A gap of 100 becomes 75, then 56.25.
        viewPosition.x += (position.x - viewPosition.x) * 0.25;
        viewPosition.y += (position.y - viewPosition.y) * 0.25;
    }


    private void moveEffect() {
        // The radius is only recomputed when the factor actually changed.
        if (!effectFactor.move()) return;
        updateEffectRadius();
    }


    private void updateEffectRadius() {
        effectRadius = selectionRadius * (1 - effectFactor.get());
    }


    public Railway getRailway() {
        return railway;
    }


    public FactorYio getSelectionFactor() {
        return selectionFactor;
    }


    public float getEffectRadius() {
        return effectRadius;
    }


    public FactorYio getEffectFactor() {
        return effectFactor;
    }


    boolean isValid() {
        return railway != null;
    }
}
