package yio.tro.bleentoro.stuff.factor_yio;

/**
 * Defines how a FactorYio travels to its target. The factor's fields hold all the state, so one
 * instance serves every factor.
 */
public abstract class MoveBehavior {


    void onAppear(FactorYio factor) {
        factor.gravity = 0.01;
        factor.dy = 0;
    }


    void onDestroy(FactorYio factor) {
        factor.gravity = -0.01;
        factor.dy = 0;
    }


    void strictBounds(FactorYio factor) {
        if (factor.value > 1) factor.value = 1;
        if (factor.value < 0) factor.value = 0;
    }


    abstract void move(FactorYio factor);
}
