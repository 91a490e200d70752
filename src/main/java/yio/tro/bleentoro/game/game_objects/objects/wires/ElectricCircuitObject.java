package yio.tro.bleentoro.game.game_objects.objects.wires;

/**
 * A building that takes part in an electric circuit. A segment asks every object next to its
 * wires whether it drives the segment (canAffectSegment, getOutputState) and notifies those that
 * listen to it (canBeAffectedBySegment, onCircuitStateChanged).
 */
public interface ElectricCircuitObject {

    boolean canAffectSegment(ElectricCircuitSegment segment);


    boolean canBeAffectedBySegment(ElectricCircuitSegment segment);


    boolean getOutputState();


    void onCircuitStateChanged(ElectricCircuitSegment source);
}
