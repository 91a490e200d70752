package yio.tro.bleentoro.stuff.object_pool;

import java.util.ArrayList;

/**
 * Keeps freed objects for reuse. getNext() hands back a freed object or a new one, reset either way.
 */
public abstract class ObjectPoolYio<T> {

    ArrayList<T> freeObjects;


    public ObjectPoolYio() {
        freeObjects = new ArrayList<>();
    }


    public abstract T makeNewObject();


    public T getNext() {
        T object;
        if (freeObjects.size() == 0) {
            object = makeNewObject();
        } else {
            object = freeObjects.remove(freeObjects.size() - 1);
        }
        if (object instanceof ReusableYio) {
            ((ReusableYio) object).reset();
        }
        return object;
    }


    public void add(T object) {
        freeObjects.add(object);
    }


    /**
     * Same as add, but an object that is already in the pool is not added twice.
     */
    public void addWithCheck(T object) {
        if (contains(object)) return;
        add(object);
    }


    public boolean contains(Object object) {
        for (T freeObject : freeObjects) {
            if (freeObject == object) return true;
        }
        return false;
    }


    public void clear() {
        freeObjects.clear();
    }
}
