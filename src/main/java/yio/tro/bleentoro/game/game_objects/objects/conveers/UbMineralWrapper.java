/*
 * Pairs a mineral with a progress factor that runs from 0 to 1 while the mineral crosses an
 * underground lane; instances are pooled and cleared by reset for reuse.
 */
package yio.tro.bleentoro.game.game_objects.objects.conveers;

import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.stuff.factor_yio.FactorYio;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class UbMineralWrapper implements ReusableYio {

    Mineral mineral;
    FactorYio factorYio;
    private double speed;

    public UbMineralWrapper() {
        factorYio = new FactorYio();
    }


    @Override
    public void reset() {
        mineral = null;
        factorYio.reset();
    }


    public void move() {
        factorYio.move();
    }


    public void set(Mineral mineral, int internalLength) {
        this.mineral = mineral;
        factorYio.setValues(0, 0);

        speed = 0.8;

        // Speed is 0.8 divided by 2 * internalLength + 1: for internalLength 3 that is 0.8 / 7,
        // about 0.114, and for 0 it stays 0.8.
        speed /= internalLength * 2 + 1;
        factorYio.appear(0, speed);
    }


    boolean isAtTheEnd() {
        return factorYio.get() == 1;
    }
}
