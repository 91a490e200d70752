/*
 * Periodically sends every idle wagon toward a randomly chosen railway that has exactly one link.
 * The RepeatYio is driven by move and calls findRandomWay on its own schedule, configured with 30.
 */
package yio.tro.bleentoro.game.game_objects.objects.railway;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.stuff.RepeatYio;

public class RandomWayRepeater {

    RepeatYio<RandomWayRepeater> repeatFindWay;
    RailwayModel railwayModel;

    public RandomWayRepeater(RailwayModel railwayModel) {
        this.railwayModel = railwayModel;
        repeatFindWay = new RepeatYio<RandomWayRepeater>(this, 30) {
            @Override
            public void performAction() {
                ((RandomWayRepeater) parent).findRandomWay();
            }
        };
    }


    private void findRandomWay() {
        // Both guards matter: with no railways, nextInt(0) would throw.
        if (railwayModel.wagons.size() == 0) return;
        if (railwayModel.railways.size() == 0) return;

        for (Wagon wagon : railwayModel.wagons) {
            if (wagon.isMoving()) continue;

            Railway destination = getRandomRailway();
            wagon.goTo(destination);
        }
    }


    /**
     * Makes at most 100 random picks and stops at the first single rail. If none is found, the
     * last pick is returned even though it is not single.
     */
    private Railway getRandomRailway() {
        Railway destination = null;
        int maxTries = 100;
        int size = railwayModel.railways.size();
        while (maxTries > 0) {
            maxTries--;
            int index = YioGdxGame.random.nextInt(size);
            destination = railwayModel.railways.get(index);
            if (!isRailwaySuitable(destination)) continue;
            break;
        }
        return destination;
    }


    private boolean isRailwaySuitable(Railway destination) {
        return destination.isSingle();
    }


    public void move() {
        repeatFindWay.move();
    }

}
