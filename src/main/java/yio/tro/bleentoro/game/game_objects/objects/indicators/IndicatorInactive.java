/*
 * Marker placed on each cell of an inactive building, with its own appear and fade parameters and
 * a radius of 0.45 of the cell size.
 */
package yio.tro.bleentoro.game.game_objects.objects.indicators;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class IndicatorInactive extends AbstractIndicator{

    @Override
    protected void launchAppearFactor() {
        appearFactor.appear(3, 2);
    }


    @Override
    public void destroy() {
        appearFactor.destroy(1, 4);
    }


    @Override
    protected float getAppearRadius(Cell cell) {
        return 0.45f * cell.getSize();
    }
}
