/*
 * Holds the shared state of a pooled marker drawn over one cell. appear places it at the cell's
 * centre and picks a radius. Each move call then advances the appear factor and rescales the drawn
 * radius from it. Subclasses supply how the animation starts and may change the radius, and reset
 * blanks everything for reuse from an object pool.
 */
package yio.tro.bleentoro.game.game_objects.objects.indicators;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public abstract class AbstractIndicator implements ReusableYio {


    public float radius;
    public FactorYio appearFactor;
    public PointYio position;
    public float viewRadius;
    Cell cell;
    /**
     * Result of the last factor step; viewRadius is only recomputed when it is true.
     */
    private boolean factorMoved;


    public AbstractIndicator() {
        position = new PointYio();
        appearFactor = new FactorYio();
    }


    @Override
    public void reset() {
        cell = null;
        radius = 0;
        viewRadius = 0;
        factorMoved = false;
        position.reset();
        appearFactor.reset();
    }


    void move() {
        factorMoved = appearFactor.move();
        if (factorMoved) updateViewRadius();
    }


    /**
     * Scales from half the radius at factor 0 to the full radius at factor 1; for a cell of size
     * 40 the base radius is 24, and factor 0.5 gives 0.75 * 24 = 18.
     */
    private void updateViewRadius() {
        viewRadius = (0.5f + 0.5f * appearFactor.get()) * radius;
    }


    public void appear(Cell cell) {
        this.cell = cell;
        position.x = cell.getPosition().x + cell.getSize() / 2;
        position.y = cell.getPosition().y + cell.getSize() / 2;
        radius = getAppearRadius(cell);
        // Stays zero until move first sees the factor change.
        viewRadius = 0;
        launchAppearFactor();
    }


    protected float getAppearRadius(Cell cell) {
        return 0.6f * cell.getSize();
    }


    protected abstract void launchAppearFactor();


    public void destroy() {
        appearFactor.destroy(1, 1);
    }


    public boolean isVisible() {
        return appearFactor.isInAppearState() || appearFactor.get() > 0;
    }
}
