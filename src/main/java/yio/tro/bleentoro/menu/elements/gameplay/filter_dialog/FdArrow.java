package yio.tro.bleentoro.menu.elements.gameplay.filter_dialog;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * An arrow between the dialog's central icon and one filter slot, pointing in that direction.
 */
public class FdArrow {

    public PointYio position;
    public double angle;


    public FdArrow() {
        position = new PointYio();
        angle = 0;
    }
}
