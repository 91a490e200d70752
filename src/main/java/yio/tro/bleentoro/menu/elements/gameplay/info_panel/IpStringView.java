/*
 * Pooled text line for an info page: a string, a font and an id used to find it again. Its screen
 * position is recomputed on demand as the parent page's view position plus a fixed delta, and the
 * setters return the view so calls can be chained.
 */
package yio.tro.bleentoro.menu.elements.gameplay.info_panel;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class IpStringView implements ReusableYio{

    public String string;
    public BitmapFont font;
    AbstractInfoPage parent;
    public PointYio position;
    PointYio delta;
    public String id;


    public IpStringView(AbstractInfoPage parent) {
        this.parent = parent;
        position = new PointYio();
        delta = new PointYio();
    }


    @Override
    public void reset() {
        position.reset();
        delta.reset();
        string = null;
        font = null;
        id = null;
    }


    void updatePosition() {
        // Only changes when called, so the page has to call it after its own view position has
        // moved.
        position.x = parent.getViewPosition().x + delta.x;
        position.y = parent.getViewPosition().y + delta.y;
    }


    public IpStringView setDelta(double x, double y) {
        delta.set(x, y);
        return this;
    }


    public IpStringView setId(String id) {
        this.id = id;
        return this;
    }


    public IpStringView setFont(BitmapFont font) {
        this.font = font;
        return this;
    }


    public IpStringView setString(String string) {
        this.string = string;
        return this;
    }
}
