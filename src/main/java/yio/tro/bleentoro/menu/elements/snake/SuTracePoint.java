package yio.tro.bleentoro.menu.elements.snake;

import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * A past head position of the snake. distanceToNext is the length to the next older point.
 */
public class SuTracePoint implements ReusableYio {

    public PointYio pos;
    public float distanceToNext;


    public SuTracePoint() {
        pos = new PointYio();
        distanceToNext = 0;
    }


    @Override
    public void reset() {
        pos.reset();
        distanceToNext = 0;
    }
}
