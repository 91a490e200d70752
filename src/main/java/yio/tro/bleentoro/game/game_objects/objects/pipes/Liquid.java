package yio.tro.bleentoro.game.game_objects.objects.pipes;

/**
 * Liquid carried by an impulse or shown in a pipe. Types: -1 none, 0 water, 1 juice, 2 kissel,
 * 3 lemonade, 4 poison, 5 liquid fuel. value is the amount, from 0 (empty) to 1 (full).
 */
public class Liquid {

    public int type;
    public double value;


    public Liquid() {
        defaultValues();
    }


    public void defaultValues() {
        type = -1;
        value = 0;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setValue(double value) {
        this.value = value;
    }


    @Override
    public String toString() {
        return "[Liquid: " + type + " " + value + "]";
    }
}
