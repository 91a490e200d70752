/*
 * Queue entry holding one received liquid type and a delay. reset sets the type to -1 and the
 * countdown to 15, each move lowers it toward zero, and it is ready exactly at zero.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

public class PpLiquidWrapper implements ReusableYio{

    int countDown;
    int liquidType;


    @Override
    public void reset() {
        liquidType = -1;
        countDown = 15;
    }


    public void setLiquidType(int liquidType) {
        this.liquidType = liquidType;
    }


    void move() {
        if (countDown > 0){
            countDown--;
        }
    }


    boolean isReady() {
        return countDown == 0;
    }
}
