package yio.tro.bleentoro.game;

import yio.tro.bleentoro.stuff.PointYio;

/**
 * Something on the field that reacts to touches; each method returns true when it consumed the
 * touch.
 */
public interface TouchableYio {

    boolean touchDown(PointYio touchPoint);

    boolean touchDrag(PointYio touchPoint);

    boolean touchUp(PointYio touchPoint);

}
