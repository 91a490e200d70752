package yio.tro.bleentoro.stuff.containers.tree;

import java.util.ArrayList;

/**
 * Save tree node. A section made by addChild(name) has a null key and the name as its value; a
 * leaf made by addChild(key, value) has a key. GameSaver writes nodes as "key:value:childIds" in
 * horizontalLoop (breadth-first) order and LevelTreeFactory rebuilds the same shape.
 */
public class NodeYio<T1, T2> {

    T1 key;
    T2 value;
    NodeYio<T1, T2> parent;
    ArrayList<NodeYio<T1, T2>> children;
    public int id;


    public NodeYio(T1 key, T2 value, NodeYio<T1, T2> parent) {
        this.key = key;
        this.value = value;
        this.parent = parent;
        children = new ArrayList<>();
        id = -1;
    }


    private NodeYio<T1, T2> addNode(T1 key, T2 value) {
        NodeYio<T1, T2> node = new NodeYio<>(key, value, this);
        children.add(node);
        return node;
    }


    @SuppressWarnings("unchecked")
    public NodeYio<T1, T2> addChild(String name) {
        return addNode(null, (T2) name);
    }


    @SuppressWarnings("unchecked")
    public void addChild(String key, String value) {
        addNode((T1) key, (T2) value);
    }


    public void addChild(String key, int value) {
        addChild(key, String.valueOf(value));
    }


    public void addChild(String key, double value) {
        addChild(key, String.valueOf(value));
    }


    public void addChild(String key, boolean value) {
        addChild(key, String.valueOf(value));
    }


    /**
     * Finds a leaf by key or a section by name. Returns null if there is none.
     */
    public NodeYio<T1, T2> getChild(String name) {
        for (NodeYio<T1, T2> child : children) {
            if (child.key != null) {
                if (name.equals(child.key)) return child;
            } else if (name.equals(child.value)) {
                return child;
            }
        }
        return null;
    }


    /**
     * Visits this node and then the whole subtree breadth-first, children in insertion order.
     */
    public void horizontalLoop(NodeAction<T1, T2> nodeAction) {
        ArrayList<NodeYio<T1, T2>> queue = new ArrayList<>();
        queue.add(this);
        for (int i = 0; i < queue.size(); i++) {
            NodeYio<T1, T2> node = queue.get(i);
            nodeAction.action(node);
            queue.addAll(node.children);
        }
    }


    public ArrayList<NodeYio<T1, T2>> getChildren() {
        return children;
    }


    public T1 getKey() {
        return key;
    }


    public T2 getValue() {
        return value;
    }


    public int getIntValue() {
        return (int) getDoubleValue();
    }


    public float getFloatValue() {
        return (float) getDoubleValue();
    }


    public double getDoubleValue() {
        return Double.parseDouble(String.valueOf(value));
    }


    public boolean getBooleanValue() {
        return Boolean.parseBoolean(String.valueOf(value));
    }


    public void setParent(NodeYio<T1, T2> parent) {
        this.parent = parent;
    }


    @Override
    public String toString() {
        return "[" + key + ":" + value + "]";
    }
}
