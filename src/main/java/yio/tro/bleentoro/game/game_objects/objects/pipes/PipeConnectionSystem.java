/*
 * Builds the way point graph that liquid impulses travel on, and rebuilds it each time the game
 * enters action mode. In phase one it returns the old way points to the pool. It then creates one
 * way point for each pipe's cell and for each connected cell of every building that is a
 * LiquidParsingObject, indexed by cell in wpMap. In phase three it links each way point to the
 * adjacent ones.
 */
package yio.tro.bleentoro.game.game_objects.objects.pipes;

import java.util.ArrayList;
import java.util.HashMap;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ActionModeListener;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.stuff.object_pool.ObjectPoolYio;

public class PipeConnectionSystem implements ActionModeListener {

    PipeManager pipeManager;
    public ArrayList<ImpulseWayPoint> impulseWayPoints;
    ObjectPoolYio<ImpulseWayPoint> poolWayPoints;
    HashMap<Cell, ImpulseWayPoint> wpMap;


    public PipeConnectionSystem(PipeManager pipeManager) {
        this.pipeManager = pipeManager;

        impulseWayPoints = new ArrayList<>();
        wpMap = new HashMap<>();
        pipeManager.objectsLayer.gameController.addModeListener(this);

        initPool();
    }


    private void initPool() {
        poolWayPoints = new ObjectPoolYio<ImpulseWayPoint>() {
            @Override
            public ImpulseWayPoint makeNewObject() {
                return new ImpulseWayPoint();
            }
        };
    }


    /**
     * Each way point tries all four directions to an adjacent way point, so every neighbouring
     * pair is tried from both sides. A link is one-way. It is made only where the source allows
     * output toward the destination cell and the destination allows input from the source cell.
     */
    private void connectWayPoints() {
        for (ImpulseWayPoint iw1 : impulseWayPoints) {

            for (int i = 0; i < 4; i++) {
                ImpulseWayPoint iw2 = getAdjacentWayPoint(iw1, i);
                if (iw2 == null) continue;

                tryToConnectTwoPoints(iw1, iw2);
            }
        }
    }


    private void tryToConnectTwoPoints(ImpulseWayPoint src, ImpulseWayPoint dst) {
        LiquidParsingObject lpo1 = (LiquidParsingObject) src.cell.getObject();
        LiquidParsingObject lpo2 = (LiquidParsingObject) dst.cell.getObject();
        if (!lpo1.isLiquidOutputAllowed(dst.cell)) return;
        if (!lpo2.isLiquidInputAllowed(src.cell)) return;

        src.addNextWayPoint(dst);
        // The source object is told about the new edge. Pipe ignores this call.
        lpo1.onConnectedToImpulseWayPoint(src, dst);
    }


    private ImpulseWayPoint getAdjacentWayPoint(ImpulseWayPoint iw, int direction) {
        Cell adjacentCell = iw.cell.getAdjacentCell(direction);
        return getImpulseWayPoint(adjacentCell);
    }


    public ImpulseWayPoint getImpulseWayPoint(Cell cell) {
        return wpMap.get(cell);
    }


    /**
     * Returns the way point of the first cell, in list order, that has at least one outgoing link,
     * or null if none has one. Cells without a way point are skipped.
     */
    public ImpulseWayPoint getOutputWayPoint(ArrayList<Cell> cells) {
        for (Cell cell : cells) {
            ImpulseWayPoint wp = getImpulseWayPoint(cell);
            if (wp == null) continue;

            if (wp.hasNext) {
                return wp;
            }
        }

        return null;
    }


    private void createWayPoints() {
        for (Pipe pipe : pipeManager.pipes) {
            addWayPoint(pipe.getConnection());
        }

        for (Building building : pipeManager.objectsLayer.buildings) {
            if (!(building instanceof LiquidParsingObject)) continue;

            for (Cell connectedCell : building.getConnectedCells()) {
                addWayPoint(connectedCell);
            }
        }
    }


    /**
     * wpMap holds one way point per cell. If the same cell is added twice, the map keeps the later
     * one while the list keeps both.
     */
    private void addWayPoint(Cell cell) {
        ImpulseWayPoint iw = poolWayPoints.getNext();
        iw.setCell(cell);
        impulseWayPoints.add(iw);
        wpMap.put(cell, iw);
    }


    /**
     * This must run before createWayPoints, so that way points from the previous build are neither
     * found by lookup nor linked again.
     */
    private void clear() {
        for (ImpulseWayPoint impulseWayPoint : impulseWayPoints) {
            poolWayPoints.addWithCheck(impulseWayPoint);
        }

        impulseWayPoints.clear();
        wpMap.clear();
    }


    @Override
    public void onApplyBuildMode() {
        // do nothing
    }


    @Override
    public void onApplyActionModePhaseOne() {
        clear();
        createWayPoints();
    }


    @Override
    public void onApplyActionModePhaseTwo() {

    }


    @Override
    public void onApplyActionModePhaseThree() {
        connectWayPoints();
    }
}
