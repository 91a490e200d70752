/*
 * Contract for objects that write their state into a string-keyed tree and read it back.
 */
package yio.tro.bleentoro.game;

import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public interface SavableYio {
    void loadFrom(NodeYio<String, String> data);
    void saveTo(NodeYio<String, String> data);
}
