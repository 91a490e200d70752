/*
 * Broadcasts gameplay events to the registered GameEventListeners. Each on-method writes a type
 * and, if it has one, a first parameter into one shared GameEvent, then calls every listener
 * synchronously in registration order. The object is reused for the next event, so listeners must
 * read it during the callback. Events without a parameter (splash, power and energy limits) leave
 * params holding values from the previous event. Scenario registers each goal here when the goal
 * is added.
 */
package yio.tro.bleentoro.game.scenario;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;

public class EventController {

    Scenario scenario;
    /**
     * Single mutable event instance that every notification reuses.
     */
    GameEvent gameEvent;
    ArrayList<GameEventListener> eventListeners;

    public EventController(Scenario scenario) {
        this.scenario = scenario;
        gameEvent = new GameEvent();
        eventListeners = new ArrayList<GameEventListener>();
    }


    void clear() {
        eventListeners.clear();
    }


    public void onMineralRecycled(Mineral mineral) {
        gameEvent.setType(GameEvent.MINERAL_RECYCLED);
        gameEvent.setParams(mineral.type);
        notifyAllListeners();
    }


    public void onLiquidRecycled(int liquidType) {
        gameEvent.setType(GameEvent.LIQUID_RECYCLED);
        gameEvent.setParams(liquidType);
        notifyAllListeners();
    }


    public void onMineralBurned(Mineral mineral) {
        gameEvent.setType(GameEvent.BURNED_MINERAL);
        gameEvent.setParams(mineral.type);
        notifyAllListeners();
    }


    public void onMineralConsumed(Mineral mineral) {
        gameEvent.setType(GameEvent.CONSUMED_MINERAL);
        gameEvent.setParams(mineral.type);
        notifyAllListeners();
    }


    public void onMineralUtilized(Mineral mineral) {
        gameEvent.setType(GameEvent.UTILIZED_MINERAL);
        gameEvent.setParams(mineral.type);
        notifyAllListeners();
    }


    public void onLiquidSplashed() {
        gameEvent.setType(GameEvent.LIQUID_SPLASHED);
        notifyAllListeners();
    }


    /**
     * The depth value travels in params[0].
     */
    public void onDensityCalculated(int depth) {
        gameEvent.setType(GameEvent.DENSITY_CALCULATED);
        gameEvent.setParams(depth);
        notifyAllListeners();
    }


    public void onExceededPowerLimit() {
        gameEvent.setType(GameEvent.EXCEEDED_POWER_LIMIT);
        notifyAllListeners();
    }


    public void onExceededEnergyLimit() {
        gameEvent.setType(GameEvent.EXCEEDED_ENERGY_LIMIT);
        notifyAllListeners();
    }


    public void onLiquidEvaporated(int liquidType) {
        gameEvent.setType(GameEvent.LIQUID_EVAPORATED);
        gameEvent.setParams(liquidType);
        notifyAllListeners();
    }


    /**
     * A listener already present is not added again, so each listener receives an event at most
     * once.
     */
    public void addListener(GameEventListener gameEventListener) {
        if (!eventListeners.contains(gameEventListener)) {
            Yio.addToEndByIterator(eventListeners, gameEventListener);
        }
    }


    public void removeListener(GameEventListener gameEventListener) {
        Yio.removeByIterator(eventListeners, gameEventListener);
    }


    /**
     * Passes the same gameEvent object to each listener in list order.
     */
    private void notifyAllListeners() {
        for (GameEventListener eventListener : eventListeners) {
            eventListener.onGameEvent(gameEvent);
        }
    }

}
