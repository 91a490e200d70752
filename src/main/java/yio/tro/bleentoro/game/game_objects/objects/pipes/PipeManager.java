/*
 * Keeps the lists of pipes and of the liquid impulses that travel through them, and passes each
 * frame's movement to the pipes according to the current game mode. In action mode, a repeat built
 * with IMPULSE_MOVEMENT_DELAY triggers moveImpulses, which first sweeps killed impulses back into
 * a pool. Impulses come from that pool through createImpulse. onImpulseKilled only raises a flag,
 * so the sweep runs lazily. Entering build mode drops all impulses, and way point lookups are
 * delegated to PipeConnectionSystem.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.minerals.MineralType;
import yio.tro.bleentoro.stuff.RepeatYio;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class PipeManager implements ActionModeListener{

    ObjectsLayer objectsLayer;
    public ArrayList<Pipe> pipes;
    public ArrayList<LiquidImpulse> impulses;
    public ArrayList<Integer> possibleFakeLiquidMinerals;
    ObjectPoolYio<LiquidImpulse> poolImpulses;
    /**
     * Set by onImpulseKilled and cleared by the next sweep, so the impulse list is scanned only
     * after some impulse has died.
     */
    boolean isAtLeastOneImpulseDead;
    PipeConnectionSystem pipeConnectionSystem;
    RepeatYio<PipeManager> repeatMoveImpulses;
    /**
     * Delay given to the repeat that drives impulse movement; pipes move on every call, while
     * impulses move only when the repeat fires.
     */
    public static final int IMPULSE_MOVEMENT_DELAY = 12;


    public PipeManager(ObjectsLayer objectsLayer) {
        this.objectsLayer = objectsLayer;
        // Registers for mode changes, which arrive at onApplyActionModePhaseOne to Three and
        // onApplyBuildMode below.
        objectsLayer.gameController.addModeListener(this);
        pipes = new ArrayList<>();
        createFakeMinerals();
        impulses = new ArrayList<>();
        isAtLeastOneImpulseDead = false;
        pipeConnectionSystem = new PipeConnectionSystem(this);
        initRepeats();
        initPool();
    }


    private void initPool() {
        // Fresh impulses built by the pool are given this manager as their owner.
        poolImpulses = new ObjectPoolYio<LiquidImpulse>() {
            @Override
            public LiquidImpulse makeNewObject() {
                return new LiquidImpulse(PipeManager.this);
            }
        };
    }


    private void initRepeats() {
        repeatMoveImpulses = new RepeatYio<PipeManager>(this, IMPULSE_MOVEMENT_DELAY) {
            @Override
            public void performAction() {
                parent.moveImpulses();
            }
        };
    }


    /**
     * Copies MineralType.fakeLiquids into an ArrayList of Integer.
     */
    private void createFakeMinerals() {
        possibleFakeLiquidMinerals = new ArrayList<>();
        for (int i = 0; i < MineralType.fakeLiquids.length; i++) {
            possibleFakeLiquidMinerals.add(MineralType.fakeLiquids[i]);
        }
    }


    protected void onImpulseKilled(LiquidImpulse liquidImpulse) {
        isAtLeastOneImpulseDead = true;
    }


    private void clearImpulses() {
        impulses.clear();
    }


    private void checkForDeadImpulses() {
        // dead impulses are returned to the pool
        if (isAtLeastOneImpulseDead) {
            isAtLeastOneImpulseDead = false;
            // Walks backwards so a removal does not shift the elements still to be checked; each
            // dead impulse leaves the active list and returns to the pool for reuse by
            // createImpulse.
            for (int i = impulses.size() - 1; i >= 0; i--) {
                LiquidImpulse liquidImpulse = impulses.get(i);
                if (!liquidImpulse.alive) {
                    Yio.removeByIterator(impulses, liquidImpulse);
                    poolImpulses.add(liquidImpulse);
                }
            }
        }
    }


    private void moveImpulses() {
        // Dead impulses are swept before the step, so none of them moves again.
        checkForDeadImpulses();
        for (LiquidImpulse liquidImpulse : impulses) {
            liquidImpulse.move();
        }
    }


    public void move() {
        for (Pipe pipe : pipes) {
            pipe.move();
        }
    }


    public void moveInActionMode() {
        for (Pipe pipe : pipes) {
            pipe.moveInActionMode();
        }
        // Pipes step on every call; impulses step only when the repeat fires.
        repeatMoveImpulses.move();
    }


    public void moveInBuildMode() {
        for (Pipe pipe : pipes) {
            pipe.moveInBuildMode();
        }
    }


    /**
     * Only a pipe with an indicator needs cleanup, and that indicator is removed from the objects
     * layer.
     */
    public void onPipeDisconnected(Pipe pipe) {
        if (!pipe.hasIndicator()) return;
        objectsLayer.removeObject(pipe.pipeIndicator);
    }


    public LiquidImpulse createImpulse(ImpulseWayPoint way_point, int type) {
        // An impulse from the pool may be recycled, so its way point, liquid type and amount are
        // all set here; each new impulse carries one unit of the given type.
        LiquidImpulse liquidImpulse = (LiquidImpulse) poolImpulses.getNext();
        Yio.addByIterator(impulses, liquidImpulse);
        liquidImpulse.setWayPoint(way_point);
        liquidImpulse.liquid.setType(type);
        liquidImpulse.liquid.setValue(1);
        return liquidImpulse;
    }


    /**
     * Non-pipes return false untouched; for a pipe, the result is whatever the removal reports.
     */
    public boolean removeObjectFromArrays(GameObject object) {
        if (!(object instanceof Pipe)) return false;
        return Yio.removeByIterator(pipes, object);
    }


    public ImpulseWayPoint getImpulseWayPoint(Cell destinationCell) {
        return pipeConnectionSystem.getImpulseWayPoint(destinationCell);
    }


    public ImpulseWayPoint getOutputWayPoint(ArrayList<Cell> cells) {
        return pipeConnectionSystem.getOutputWayPoint(cells);
    }


    @Override
    public void onApplyActionModePhaseOne() {

    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {
        // Shortens the repeat's countdown to 1 once action mode is fully applied, rather than
        // leaving it at a full IMPULSE_MOVEMENT_DELAY.
        repeatMoveImpulses.setCountDown(1);
    }


    @Override
    public void onApplyBuildMode() {
        // Entering build mode discards every impulse, then lets each pipe react to the switch.
        clearImpulses();
        for (Pipe pipe : pipes) {
            pipe.onApplyBuildMode();
        }
    }


    public PipeConnectionSystem getPipeConnectionSystem() {
        return pipeConnectionSystem;
    }
}
