package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * A text line on a level tab, in tab-local coordinates (the baked font's draw position).
 */
public class LtuLabel {

    String text;
    PointYio position;


    public LtuLabel(String text, PointYio position) {
        this.text = text;
        this.position = new PointYio();
        this.position.setBy(position);
    }
}
