/*
 * Tracks how much of each liquid type a mixer has received against how much its recipe needs per
 * cycle. Requests are built with increaseRequest when a recipe is set; quantities grow by one per
 * accepted impulse, drop by the requested amounts in consume, and are cleared when action mode
 * starts while requests stay.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import java.util.HashMap;

import yio.tro.bleentoro.game.game_objects.objects.pipes.LiquidImpulse;

public class LiquidInputManager {

    /**
     * Both map liquid type to count: requests per cycle, quantities received so far.
     */
    HashMap<Integer, Integer> requests, quantities;
    /**
     * Set by a request for type -1; from then on every received impulse is counted under -1,
     * whatever its type.
     */
    boolean anyInputMode;


    public LiquidInputManager() {
        quantities = new HashMap<>();
        requests = new HashMap<>();
        clear();
    }


    public void clear() {
        quantities.clear();
        requests.clear();
        anyInputMode = false;
    }


    public void onImpulseReceived(LiquidImpulse impulse) {
        increaseQuantity(impulse.liquid.type);
    }


    /**
     * Each requested type needs at least its requested count, and no requests gives true. Example:
     * requests {A:2, B:1} with quantities {A:3, B:1} gives true, {A:1, B:1} gives false.
     */
    public boolean hasEnough() {
        for (int liquidType : requests.keySet()) {
            if (!quantities.containsKey(liquidType)) return false;
            if (quantities.get(liquidType) < requests.get(liquidType)) return false;
        }

        return true;
    }


    /**
     * Reads every requested type from quantities, so hasEnough must hold first. Example: {A:3,
     * B:1} minus {A:2, B:1} leaves {A:1, B:0}.
     */
    public void consume() {
        for (int liquidType : requests.keySet()) {
            int value = quantities.get(liquidType);
            value -= requests.get(liquidType);
            quantities.put(liquidType, value);
        }
    }


    public void setRequest(int liquidType, int request) {
        requests.put(liquidType, request);
        if (liquidType == -1) anyInputMode = true;
    }


    public void increaseRequest(int liquidType) {
        if (requests.containsKey(liquidType)) {
            int value = requests.get(liquidType);
            setRequest(liquidType, value + 1);
        } else {
            setRequest(liquidType, 1);
        }
    }


    void increaseQuantity(int liquidType) {
        if (anyInputMode) liquidType = -1;

        if (quantities.containsKey(liquidType)) {
            int value = quantities.get(liquidType);
            quantities.put(liquidType, value + 1);
        } else {
            quantities.put(liquidType, 1);
        }
    }


    public void onApplyActionMode() {
        quantities.clear();
    }


    private String getHashMapString(HashMap<Integer, Integer> hashMap) {
        StringBuilder builder = new StringBuilder();
        for (int key : hashMap.keySet()) {
            builder.append("(").append(key).append(" ").append(hashMap.get(key)).append("), ");
        }

        // The two deletions strip the trailing ", ", so {3:2} prints "(3 2)".
        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);

        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);

        return builder.toString();
    }


    @Override
    public String toString() {
        return "[Input: " +
                "Requests(" + getHashMapString(requests) + "), " +
                "Quantities(" + getHashMapString(quantities) + ")" +
                "]";
    }
}
