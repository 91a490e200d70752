/*
 * Holds untyped values under string keys in a HashMap, and callers cast each value when they read
 * it.
 */
package yio.tro.bleentoro.game.loading;

import java.util.HashMap;

public class ParametersYio {

    HashMap<String, Object> hashMap;


    public ParametersYio() {
        hashMap = new HashMap<>();
    }


    public Object getParameter(String key) {
        // A missing key gives null, and so does a key stored with a null value, so callers can't
        // tell these cases apart.
        if (!hashMap.containsKey(key)) return null;
        return hashMap.get(key);
    }


    /**
     * Storing under an existing key replaces the earlier value.
     */
    public void addParameter(String key, Object value) {
        hashMap.put(key, value);
    }
}
