package yio.tro.bleentoro.stuff;

/**
 * The visible window [a, b] that ScrollEngineYio and TabsEngineYio move along their limits.
 */
public class EngineSlider {

    public double a, b;


    public void setValues(double a, double b) {
        this.a = a;
        this.b = b;
    }


    public void relocate(double delta) {
        a += delta;
        b += delta;
    }


    public void setA(double a) {
        relocate(a - this.a);
    }


    public double getLength() {
        return b - a;
    }
}
