package yio.tro.bleentoro.game.game_objects.objects.buildings.combinators;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.stuff.object_pool.ReusableYio;

/**
 * An output of a building: a way point of the building (source) and the adjacent way point
 * outside it (destination) that a mineral is placed onto.
 */
public class OutputWpPair implements ReusableYio {

    public WayPoint source;
    public WayPoint destination;


    public OutputWpPair() {
        reset();
    }


    @Override
    public void reset() {
        source = null;
        destination = null;
    }


    public void setSource(WayPoint source) {
        this.source = source;
    }


    public void setDestination(WayPoint destination) {
        this.destination = destination;
    }


    /**
     * The direction from source to destination. They are neighbours, so the angle between them is
     * a multiple of a quarter turn.
     */
    public int getDirection() {
        return Direction.getNearestDirection(source.position.angleTo(destination.position));
    }
}
