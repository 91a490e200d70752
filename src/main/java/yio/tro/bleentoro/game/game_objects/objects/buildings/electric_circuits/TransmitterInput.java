/*
 * Receiving end of a wireless link: it takes a circuit signal from a segment and passes changes on
 * to one paired AbstractTrOutput. setOutput keeps the pairing one-to-one, and outId records the
 * partner so saves store only a number; the actual object is resolved when action mode begins.
 * Incoming changes update outputState and call the output's onInputChangedState, while
 * getOutputState stays false, so the input never drives its own wires. Selecting it switches the
 * game into a touch mode for choosing its output.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.wires.ElectricCircuitSegment;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;
import yio.tro.bleentoro.stuff.containers.tree.NodeYio;

public class TransmitterInput extends AbstractCircuitBuilding {

    public AbstractTrOutput output = null;
    /**
     * Identifier of the linked output, or -1 when unlinked; kept in step with output by setOutput
     * and restored from saves before the link object exists.
     */
    int outId = -1;
    boolean outputState = false; // what this input gives to its output


    public TransmitterInput(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 35;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderTransmitterInput;
    }


    @Override
    public String getNameKey() {
        return "transmitter_input";
    }


    @Override
    public void onApplyActionModePhaseOne() {
        super.onApplyActionModePhaseOne();
        // Linking happens before outputState is cleared, so a loaded outId becomes an object link
        // at the start of each run.
        checkToFillEmptyOutput();
        outputState = false;
    }


    /**
     * An existing link is kept. Otherwise a saved outId is matched, and only with no id does it
     * take the last free output. If the saved id matches nothing, the input stays unlinked and
     * keeps its id.
     */
    public void checkToFillEmptyOutput() {
        if (hasOutput()) return;

        if (outId != -1) {
            linkToOutId();
        } else {
            AbstractTrOutput firstValidTeleportOut = getLastValidTransmitterOutput();
            if (firstValidTeleportOut != null) {
                setOutput(firstValidTeleportOut);
            }
        }
    }


    private void linkToOutId() {
        AbstractTrOutput transmitterOut;
        // The first output in building order whose outId matches wins, even if it is linked to
        // another input; setOutput then takes it over.
        for (Building building : objectsLayer.buildings) {
            if (!(building instanceof AbstractTrOutput))
                continue;

            transmitterOut = (AbstractTrOutput) building;
            if (transmitterOut.outId != outId)
                continue;

            setOutput(transmitterOut);
            break;
        }
    }


    private AbstractTrOutput getLastValidTransmitterOutput() {
        AbstractTrOutput output;
        Building b;
        // Scans from the end of the building list, so the last listed output without an input is
        // chosen.
        for (int i = objectsLayer.buildings.size() - 1; i >= 0; i--) {
            b = objectsLayer.buildings.get(i);

            if (!(b instanceof AbstractTrOutput))
                continue;

            output = (AbstractTrOutput) b;
            if (output.hasInput())
                continue;

            return output;
        }
        return null;
    }


    @Override
    protected void onSelected() {
        TouchMode.touchModeChangeTransmitterOutput.setTransmitterInput(this);
        objectsLayer.gameController.setTouchMode(TouchMode.touchModeChangeTransmitterOutput);
    }


    public boolean hasOutput() {
        return output != null;
    }


    /**
     * Keeps links one-to-one: the old output is released, and a new output's current input is
     * unlinked first, which also resets that output's input, before both sides point at each
     * other. Passing null unlinks and sets outId to -1.
     */
    public void setOutput(AbstractTrOutput output) {
        if (hasOutput()) {
            this.output.resetInput();
        }
        if (output != null) {
            if (output.hasInput()) {
                output.input.setOutput(null);
            }
        }
        this.output = output;
        if (output != null) {
            outId = output.outId;
            output.setInput(this);
        } else {
            outId = -1;
        }
    }


    @Override
    public void onThisDisconnected() {
        // Clears the link on both sides when this building leaves the field.
        if (hasOutput()) output.resetInput();
        setOutput(null);
    }


    public void onOutputRemoved() {
        setOutput(null);
    }


    @Override
    public void saveTo(NodeYio<String, String> savingNode) {
        super.saveTo(savingNode);
        savingNode.addChild("out_id", Integer.valueOf(outId));
    }


    @Override
    public void loadFrom(NodeYio<String, String> loadingNode) {
        super.loadFrom(loadingNode);
        outId = loadingNode.getChild("out_id").getIntValue();
    }


    @Override
    public String saveToString() {
        String result = super.saveToString();
        result += outId;
        return result;
    }


    @Override
    public void loadFromString(String string) {
        super.loadFromString(string);
        String[] split = string.split(" ");
        // The sixth space-separated token is the outId appended by saveToString.
        String s = split[5];
        outId = Integer.valueOf(s);
    }


    @Override
    public void onCircuitStateChanged(ElectricCircuitSegment segment) {
        // Only real changes are forwarded; the state is recorded even when there is no output.
        if (outputState == segment.activated)
            return;

        outputState = segment.activated;
        if (output == null) return;
        output.onInputChangedState();
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByNearbyObjects(2);
    }


    @Override
    public boolean canAffectSegment(ElectricCircuitSegment segment) {
        return false;
    }


    @Override
    public boolean canBeAffectedBySegment(ElectricCircuitSegment segment) {
        return isSegmentAtDirection(segment, Direction.rotate(direction, 2));
    }


    @Override
    public boolean getOutputState() {
        // Always false: signals leave through the paired output, not through this building's
        // wires.
        return false;
    }
}
