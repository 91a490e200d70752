package yio.tro.bleentoro.game.game_objects.objects.pipes;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;

/**
 * An object whose cells are part of the pipe impulse graph: pipes and the pipe buildings.
 */
public interface LiquidParsingObject {

    /**
     * Whether liquid may enter this object from the adjacent cell 'in'.
     */
    boolean isLiquidInputAllowed(Cell in);


    /**
     * Whether liquid may leave this object into the adjacent cell 'out'.
     */
    boolean isLiquidOutputAllowed(Cell out);


    /**
     * Called after a link from src (in this object) to dst was made.
     */
    void onConnectedToImpulseWayPoint(ImpulseWayPoint src, ImpulseWayPoint dst);


    void onImpulseReceived(LiquidImpulse impulse);


    /**
     * True when impulses standing in this object must ask askWhereToGo for their next way point
     * instead of taking the first link.
     */
    boolean tellsWhereToGo();


    /**
     * Returns the next way point for the impulse, or null when it has nowhere to go.
     */
    ImpulseWayPoint askWhereToGo(LiquidImpulse impulse);


    /**
     * The direction given by the last askWhereToGo, or -1. Used as the splash direction.
     */
    int getLastAskedDirection();
}
