/*
 * Objects handed out by ObjectPoolYio.getNext get reset before each reuse.
 */
package yio.tro.bleentoro.stuff.object_pool;

public interface ReusableYio {

    void reset();
}
