/*
 * A poolable touch point holding a pointer id and position; reset clears both so the object can be
 * reused.
 */
package yio.tro.bleentoro.menu.two_finger_touch;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class TfPoint implements ReusableYio{

    public PointYio position;
    public int id;


    public TfPoint() {
        position = new PointYio();
    }


    @Override
    public void reset() {
        position.reset();
        id = -1;
    }
}
