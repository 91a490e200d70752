package yio.tro.bleentoro.stuff.tabs_engine;

/**
 * A resting place for the slider's start (the start of one tab).
 */
public class TeMagnet {

    public float x;
    int index;


    public TeMagnet(int index, double x) {
        this.index = index;
        this.x = (float) x;
    }
}
