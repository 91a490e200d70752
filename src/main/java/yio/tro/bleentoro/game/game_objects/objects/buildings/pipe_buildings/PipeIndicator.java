/*
 * Small building that sits on an existing pipe cell, registers itself with that pipe and takes on
 * the pipe's direction. Its size pulses through its PipeEffect like the other pipe buildings, and
 * it takes no minerals.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings;

import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.game_objects.objects.pipes.Pipe;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeEffect;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class PipeIndicator extends Building{
    public Pipe parentPipe;
    public PipeEffect pipeEffect;

    public PipeIndicator(ObjectsLayer objectsLayer) {
        super(objectsLayer);
        parentPipe = null;
        pipeEffect = new PipeEffect(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 16;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderPipeIndicator;
    }


    @Override
    public boolean isInValidPlace() {
        return isCellValid(getConnection());
    }


    @Override
    public void onRelocatedDuringConstruction() {
        adjustAngleByParentPipe();
    }


    private void adjustAngleByParentPipe() {
        // Proceeds while being placed on a valid pipe, or once built, when the pipe already
        // carries an indicator; both cases require a Pipe on the cell, which the cast in
        // updateParentPipe relies on.
        if (!isCellValid(getConnection()) && !isAlreadyBuiltAndConnected()) return;

        updateParentPipe();
        if (parentPipe.direction != direction) setDirection(parentPipe.direction);
    }


    private boolean isAlreadyBuiltAndConnected() {
        Cell connection = getConnection();
        GameObject object = connection.getObject();
        // True for a built indicator because connectToCellField registers it with the pipe before
        // adjusting the angle.
        return object instanceof Pipe && ((Pipe) object).hasIndicator();
    }


    private void updateParentPipe() {
        // Cast without a check; callers make sure the connection holds a Pipe.
        parentPipe = (Pipe) getConnection().getObject();
    }


    @Override
    public void move() {
        metricsUpdateRequired = appearFactor.move();
        if (pipeEffect.move()) metricsUpdateRequired = true;
        updateViewPosition();
        updateViewAngle();
        updateSize();
        if (appearFactor.get() < 1) updateConnection();
    }


    @Override
    protected void updateSize() {
        if (!metricsUpdateRequired) return;
        viewWidth = defaultSize * (appearFactor.get() + 0.35f * pipeEffect.get());
        viewHeight = viewWidth;
    }


    @Override
    public String getNameKey() {
        return "indicator";
    }


    @Override
    public void connectToCellField() {
        updateParentPipe();
        objectsLayer.addBuildingToArrays(this);
        setPosition(getConnection());
        // Registration must precede adjustAngleByParentPipe: from then on isCellValid fails
        // because the pipe has an indicator, and the angle is set through the already-built branch
        // instead.
        parentPipe.setPipeIndicator(this);
        adjustAngleByParentPipe();
    }


    @Override
    public boolean isCellValid(Cell cell) {
        // Valid only on a pipe whose viewType is 0 and that has no indicator yet; empty cells and
        // other objects are rejected.
        if (!cell.hasObject()) return false;

        GameObject object = cell.getObject();
        if (!(object instanceof Pipe)) return false;

        Pipe pipe = (Pipe) object;

        return pipe.viewType == 0 && !pipe.hasIndicator();
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        return false;
    }
}
