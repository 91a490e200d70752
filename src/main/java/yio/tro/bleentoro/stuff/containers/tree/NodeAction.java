/*
 * Callback that NodeYio.horizontalLoop runs on each node it visits.
 */
package yio.tro.bleentoro.stuff.containers.tree;

public abstract class NodeAction<T1, T2> {

    public abstract void action(NodeYio<T1, T2> node);
}
