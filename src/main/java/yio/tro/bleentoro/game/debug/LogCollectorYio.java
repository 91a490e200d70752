package yio.tro.bleentoro.game.debug;

import java.util.ArrayList;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;

/**
 * Shared debug log: messages and objects that misbehaved during the current run. Cleared on each
 * switch between build and action mode; only the newest MAX_SIZE messages are kept.
 */
public class LogCollectorYio {

    public static final int MAX_SIZE = 1000;
    private static LogCollectorYio instance;
    public ArrayList<String> messages;
    public ArrayList<GameObject> problemObjects;


    public LogCollectorYio() {
        messages = new ArrayList<>();
        problemObjects = new ArrayList<>();
    }


    public static LogCollectorYio getInstance() {
        if (instance == null) {
            instance = new LogCollectorYio();
        }
        return instance;
    }


    public void say(String message) {
        messages.add(message);
        if (messages.size() > MAX_SIZE) {
            messages.remove(0);
        }
    }


    public void addProblemObject(GameObject gameObject) {
        if (problemObjects.contains(gameObject)) return;
        problemObjects.add(gameObject);
    }


    public void clear() {
        messages.clear();
        problemObjects.clear();
    }
}
