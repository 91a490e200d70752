/*
 * Rebuilds the split of all wires into connected circuit segments. perform first returns old
 * segments to the pool and clears every wire's flag and segment. It then takes a pooled segment
 * for each wire not yet visited and flood-fills it through wire-to-wire links. Finally every
 * segment collects the circuit objects next to its wires. The algoFlag on wires is the shared
 * visited mark, so begin must run before any fill.
 */
package yio.tro.bleentoro.game.game_objects.objects.wires;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class ElectricCircuitBuilder {

    WiresManager wiresManager;
    ArrayList<Wire> execList;
    ObjectPoolYio<ElectricCircuitSegment> poolSegments;


    public ElectricCircuitBuilder(WiresManager wiresManager) {
        this.wiresManager = wiresManager;
        execList = new ArrayList<Wire>();

        poolSegments = new ObjectPoolYio<ElectricCircuitSegment>() {
            @Override
            public ElectricCircuitSegment makeNewObject() {
                return new ElectricCircuitSegment(wiresManager);
            }
        };
    }


    void perform() {
        begin();

        ElectricCircuitSegment circuitSegment;
        for (Wire wire : wiresManager.wires) {
            // Wires already pulled into an earlier segment are skipped, so each listed wire ends
            // up in exactly one segment.
            if (wire.algoFlag) continue;
            circuitSegment = poolSegments.getNext();
            fillSegment(circuitSegment, wire);
            Yio.addByIterator(wiresManager.circuitSegments, circuitSegment);
        }

        end();
    }


    private void end() {
        for (ElectricCircuitSegment segment : wiresManager.circuitSegments) {
            segment.updateCircuitObjects();
        }
    }


    /**
     * Breadth-first fill: taking from the front makes execList a queue. A wire is flagged when
     * queued rather than when processed, so a wire reached from two neighbours is queued once.
     * Linked objects that are not wires do not extend the segment.
     */
    private void fillSegment(ElectricCircuitSegment circuitSegment, Wire wire) {
        execList.clear();
        execList.add(wire);
        wire.algoFlag = true;
        while (execList.size() > 0) {
            Wire wire1 = execList.get(0);
            execList.remove(0);
            circuitSegment.addWire(wire1);

            for (GameObject gameObject : wire1.linkedObjects) {
                if (gameObject instanceof Wire) {
                    Wire wire2 = (Wire) gameObject;
                    if (wire2.algoFlag) continue;
                    wire2.algoFlag = true;
                    execList.add(wire2);
                }
            }
        }
    }


    private void begin() {
        clearCircuitSegments();
        resetWireFlags();
    }


    private void resetWireFlags() {
        for (Wire wire : wiresManager.wires) {
            wire.algoFlag = false;
            wire.resetSegment();
        }
    }


    /**
     * Old segments go back to the pool before the list is cleared, so perform can reuse them
     * through poolSegments.getNext.
     */
    private void clearCircuitSegments() {
        for (ElectricCircuitSegment circuitSegment : wiresManager.circuitSegments) {
            poolSegments.addWithCheck(circuitSegment);
        }
        wiresManager.circuitSegments.clear();
    }
}
