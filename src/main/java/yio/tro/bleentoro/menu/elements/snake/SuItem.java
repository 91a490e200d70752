/*
 * Mineral lying on the snake field, indexed in a position map by its position. It grows from zero
 * to its full radius as appearFactor advances, and viewRadius, the size to draw, is recomputed
 * only on ticks where the factor moved. Reset clears it for pooling and restarts the grow
 * animation.
 */
package yio.tro.bleentoro.menu.elements.snake;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.containers.posmap.PosMapObjectYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class SuItem extends PosMapObjectYio implements ReusableYio{

    public PointYio position;
    float radius;
    FactorYio appearFactor;
    public float viewRadius;
    public int mineralType;
    public double viewAngle;
    private boolean moved;


    public SuItem() {
        position = new PointYio();
        appearFactor = new FactorYio();
    }


    @Override
    public void reset() {
        position.reset();
        appearFactor.reset();
        radius = 0;
        viewRadius = 0;
        mineralType = -1;
        viewAngle = 0;

        appearFactor.appear(3, 1);
    }


    @Override
    protected void updatePosMapPosition() {
        // The map uses the logical position, not anything derived from the view radius.
        posMapPosition.setBy(position);
    }


    void move() {
        // Records whether the factor changed this tick, so the radius is recomputed only when
        // needed.
        moved = appearFactor.move();
        updateViewRadius();
    }


    public void forceAppearance() {
        // Jumps straight to full size; setting moved makes the radius update now, before any tick
        // runs.
        appearFactor.setValues(1, 0);
        moved = true;
        updateViewRadius();
    }


    private void updateViewRadius() {
        if (moved) {
            viewRadius = radius * appearFactor.get();
        }
    }


    public void setPosition(double x, double y) {
        position.set(x, y);
    }


    public void setMineralType(int mineralType) {
        this.mineralType = mineralType;
    }


    public void setRadius(float radius) {
        this.radius = radius;
    }


    public void setViewAngle(double viewAngle) {
        this.viewAngle = viewAngle;
    }
}
