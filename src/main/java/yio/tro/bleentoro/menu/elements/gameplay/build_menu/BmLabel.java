package yio.tro.bleentoro.menu.elements.gameplay.build_menu;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * A text line on a construction menu tab, in tab-local coordinates (the font's draw position).
 */
public class BmLabel {

    String text;
    PointYio position;


    public BmLabel(String text, PointYio position) {
        this.text = text;
        this.position = new PointYio();
        this.position.setBy(position);
    }
}
