/*
 * Marker for a broken mixer, drawn smaller than the default and carrying a fake mineral type that
 * the manager fills in after the indicator appears.
 */
package yio.tro.bleentoro.game.game_objects.objects.indicators;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

public class IndicatorBrokenMixer extends AbstractIndicator{


    public int fakeMineralType;


    @Override
    public void reset() {
        super.reset();
        // -1 marks that no type has been set since reuse.
        fakeMineralType = -1;
    }


    @Override
    protected void launchAppearFactor() {
        appearFactor.setValues(0, 0);
        appearFactor.appear(3, 0.5);
    }


    public void setFakeMineralType(int fakeMineralType) {
        this.fakeMineralType = fakeMineralType;
    }


    @Override
    protected float getAppearRadius(Cell cell) {
        // 0.35 of the cell size, against 0.6 in the base class.
        return 0.35f * cell.getSize();
    }
}
