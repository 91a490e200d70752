package yio.tro.bleentoro.menu.elements.gameplay.choose_mineral;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;

/**
 * A button in the dialog's shortcut pane that scrolls the grid to one group of minerals.
 * targetOffset is the scroll position that puts the group's first row at the top.
 */
public class CmdShortcut {

    ChooseMineralDialog chooseMineralDialog;
    public PointYio position;
    public float radius;
    public float selectionRadius;
    public FactorYio selectionFactor;
    float targetOffset;
    int index;


    public CmdShortcut(ChooseMineralDialog chooseMineralDialog, int index, float targetOffset) {
        this.chooseMineralDialog = chooseMineralDialog;
        this.index = index;
        this.targetOffset = targetOffset;
        position = new PointYio();
        selectionFactor = new FactorYio();
    }


    void updatePosition() {
        float step = chooseMineralDialog.shortcutPane.width;
        radius = 0.3f * step;
        selectionRadius = 0.5f * step;
        position.x = chooseMineralDialog.shortcutPane.x + step / 2;
        position.y = chooseMineralDialog.shortcutPane.y + chooseMineralDialog.shortcutPane.height - (index + 0.5f) * step;
    }


    boolean isTouched(PointYio touchPoint) {
        return position.distanceTo(touchPoint) < selectionRadius;
    }


    void select() {
        selectionFactor.setValues(1, 0);
        selectionFactor.destroy(1, 2);
    }


    void moveSelection() {
        selectionFactor.move();
    }


    public boolean isSelected() {
        return selectionFactor.get() > 0;
    }
}
