/*
 * The output end of a transmitter pair. It holds a link to a TransmitterInput, copies that input's
 * outputState into its own state when told the input changed, and then calls the wires manager.
 * When first connected to the field it takes an outId one above the highest held by any other
 * output. It saves that id in both the node format and the string format. When disconnected it
 * tells its linked input that the output is gone.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public abstract class AbstractTrOutput extends AbstractCircuitBuilding {

    public TransmitterInput input;
    /**
     * -1 means no id has been assigned yet.
     */
    public int outId;
    boolean state;


    public AbstractTrOutput(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        input = null;
        outId = -1;
        state = false;
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();

        state = false;
    }


    @Override
    public void onApplyBuildMode() {
        super.onApplyBuildMode();

        state = false;
    }


    private void updateOutId() {
        // An id that is already set is kept, so connecting again does not renumber the output.
        if (outId != -1) return;

        // If other outputs hold ids 0 and 3, this one gets 4. With no other outputs the maximum
        // stays -1, so the id becomes 0.
        outId = findMaxOutIdOnField() + 1;
    }


    @Override
    public void connectToCellField() {
        super.connectToCellField();

        updateOutId();
    }


    @Override
    protected void onSelected() {
        objectsLayer.gameController.setTouchMode(TouchMode.touchModeShowTransmitterOutput);
    }


    private int findMaxOutIdOnField() {
        int maxId = -1;

        for (Building building : objectsLayer.buildings) {
            // Skips itself, so its own id never counts toward the maximum.
            if (!(building instanceof AbstractTrOutput) || building == this) continue;
            AbstractTrOutput teleportOut = (AbstractTrOutput) building;
            if (teleportOut.outId > maxId) {
                maxId = teleportOut.outId;
            }
        }

        return maxId;
    }


    @Override
    public void onThisDisconnected() {
        // The input is notified while the link still exists, and only then is the link cleared.
        if (input != null) {
            input.onOutputRemoved();
        }
        input = null;
    }


    public boolean hasInput() {
        return input != null;
    }


    @Override
    public void saveTo(NodeYio<String, String> node) {
        super.saveTo(node);

        node.addChild("out_id", outId);
    }


    @Override
    public void loadFrom(NodeYio<String, String> node) {
        super.loadFrom(node);

        outId = node.getChild("out_id").getIntValue();
    }


    @Override
    public String saveToString() {
        String result = super.saveToString();

        // The id is appended to the parent's string, and loadFromString reads it back as token
        // index 5 of the space-split text, so the two must stay in step.
        result += outId;

        return result;
    }


    @Override
    public void loadFromString(String source) {
        super.loadFromString(source);

        String buffer;
        buffer = source.split(" ")[5];
        outId = Integer.valueOf(buffer);
    }


    @Override
    public boolean getOutputState() {
        return state;
    }


    public void resetInput() {
        setInput(null);
    }


    /**
     * Requires a non-null input. It copies the input's output state and then tells the wires
     * manager that this object changed.
     */
    void onInputChangedState() {
        state = input.outputState;
        objectsLayer.wiresManager.onCircuitObjectChangedState(this);
    }


    /**
     * Only sets the field and does not register this output with the input.
     */
    public void setInput(TransmitterInput input) {
        this.input = input;
    }
}
