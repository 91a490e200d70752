package yio.tro.bleentoro.stuff;

/**
 * Calls performAction once every frequency calls of move(). The first action comes after
 * countDown calls (frequency by default).
 */
public abstract class RepeatYio<T> {

    public T parent;
    int frequency;
    int countDown;


    public RepeatYio(T parent, int frequency) {
        this(parent, frequency, frequency);
    }


    public RepeatYio(T parent, int frequency, int countDown) {
        this.parent = parent;
        this.frequency = frequency;
        this.countDown = countDown;
    }


    public void move() {
        countDown--;
        if (countDown <= 0) {
            countDown = frequency;
            performAction();
        }
    }


    public abstract void performAction();


    public void resetCountDown() {
        countDown = frequency;
    }


    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
}
