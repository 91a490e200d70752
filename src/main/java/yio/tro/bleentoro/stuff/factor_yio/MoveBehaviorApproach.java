/*
 * Eases a factor's value toward 1 while appearing or toward 0 otherwise, each step covering 15% of
 * the remaining gap scaled by speedMultiplier.
 */
package yio.tro.bleentoro.stuff.factor_yio;

public class MoveBehaviorApproach extends MoveBehavior{


    @Override
    void onAppear(FactorYio factor) {
        super.onAppear(factor);
        // Dividing by 0.3 raises the multiplier about 3.3 times.
        factor.speedMultiplier /= 0.3;
    }


    @Override
    void move(FactorYio factor) {
        if (factor.needsToMove) {
            if (factor.inAppearState) {
                double dv = 0.15*(1 - factor.value)*factor.speedMultiplier;
                // The 0.01 minimum step keeps the approach from stalling near 1, and values past
                // 0.99 snap to 1; value 0.5 with multiplier 1 moves by 0.075.
                if (dv < 0.01) dv = 0.01;
                factor.value += dv;
                if (factor.value > 0.99) factor.value = 1;
            } else {
                double dv = 0.15*(0 - factor.value)*factor.speedMultiplier;
                if (dv > -0.01) dv = -0.01;
                factor.value += dv;
                if (factor.value < 0.01) factor.value = 0;
            }
        }
    }
}
