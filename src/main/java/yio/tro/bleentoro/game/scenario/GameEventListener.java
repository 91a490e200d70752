/*
 * Callback that receives each event broadcast by EventController, and the event object is shared.
 */
package yio.tro.bleentoro.game.scenario;

public interface GameEventListener {
    void onGameEvent(GameEvent gameEvent);
}
