/*
 * Egg that glides from where it was laid toward a target point and hatches when its death factor
 * reaches 1, after which SnakeUiElement turns it into an item. It is pooled, so reset returns it
 * to a fresh state and restarts the death animation; mineralAngle is picked at random there and
 * later handed to the hatched item.
 */
package yio.tro.bleentoro.menu.elements.snake;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class SuEgg implements ReusableYio{

    PointYio targetPosition;
    public PointYio viewPosition;
    public FactorYio deathFactor;
    public int mineralType;
    public float radius;
    public double mineralAngle;

    public SuEgg() {
        targetPosition = new PointYio();
        viewPosition = new PointYio();
        deathFactor = new FactorYio();
        radius = 0;
    }


    @Override
    public void reset() {
        targetPosition.reset();
        viewPosition.reset();
        deathFactor.reset();
        radius = 0;
        mineralType = -1;
        mineralAngle = Yio.getRandomAngle();

        // Restarting the factor here times the hatch, since isReadyToDie waits for it to reach 1.
        deathFactor.appear(1, 0.5);
    }


    /**
     * Keeps the whole circle of the egg's radius inside bounds: with bounds at x=0 and width 100,
     * radius 5, a target x of 98 becomes 95. The radius must be set before this is called.
     */
    void limitTargetPositionByBounds(RectangleYio bounds) {
        if (targetPosition.x - radius < bounds.x) {
            targetPosition.x = bounds.x + radius;
        }

        if (targetPosition.x + radius > bounds.x + bounds.width) {
            targetPosition.x = bounds.x + bounds.width - radius;
        }

        if (targetPosition.y - radius < bounds.y) {
            targetPosition.y = bounds.y + radius;
        }

        if (targetPosition.y + radius > bounds.y + bounds.height) {
            targetPosition.y = bounds.y + bounds.height - radius;
        }
    }


    void move() {
        updateViewPosition();
        deathFactor.move();
    }


    boolean isReadyToDie() {
        // Hatches only when the factor equals exactly 1.
        return deathFactor.get() == 1;
    }


    private void updateViewPosition() {
        // Each tick closes 15% of the remaining gap, so the egg slows near its target: a 100-unit
        // gap becomes 85, then 72.25.
        viewPosition.x += 0.15 * (targetPosition.x - viewPosition.x);
        viewPosition.y += 0.15 * (targetPosition.y - viewPosition.y);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }

}
