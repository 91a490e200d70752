/*
 * Moves a factor linearly by dy times speedMultiplier each tick, using gravity when dy is zero,
 * then clamps the value at the bound it is heading toward.
 */
package yio.tro.bleentoro.stuff.factor_yio;

class MoveBehaviorSimple extends MoveBehavior{

    public MoveBehaviorSimple() {

    }


    @Override
    void onAppear(FactorYio factor) {
        super.onAppear(factor);
        // Appearing and destroying both multiply the speed by 20 after the base behaviour runs.
        factor.speedMultiplier *= 20;
    }


    @Override
    void onDestroy(FactorYio factor) {
        super.onDestroy(factor);
        factor.speedMultiplier *= 20;
    }


    @Override
    void strictBounds(FactorYio factor) {
        // Only the bound in the travel direction is checked, so a value above 1 stays put while dy
        // is negative.
        if (factor.dy > 0 && factor.value > 1) {
            factor.value = 1;
        }
        if (factor.dy < 0 && factor.value < 0) {
            factor.value = 0;
        }
    }


    @Override
    void move(FactorYio factor) {
        if (factor.dy == 0) factor.dy = factor.gravity;

        if (factor.needsToMove) {
            factor.value += factor.dy * factor.speedMultiplier;
        }

        strictBounds(factor);
    }

}
