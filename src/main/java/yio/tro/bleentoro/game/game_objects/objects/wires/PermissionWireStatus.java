package yio.tro.bleentoro.game.game_objects.objects.wires;

/**
 * Whether a wire may connect toward one direction.
 */
public class PermissionWireStatus {

    public int direction;
    public boolean state;


    public PermissionWireStatus() {
        direction = -1;
        state = false;
    }
}
