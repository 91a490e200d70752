package yio.tro.bleentoro.game.touch_modes.construction;

import yio.tro.bleentoro.SoundManager;
import yio.tro.bleentoro.game.GameController;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.touch_modes.TouchMode;

/**
 * Places wagons on free railways. A preview wagon follows the finger from cell to cell, and lifting
 * the finger puts a wagon there if the place is valid and the wagon limit allows it. The mode stays
 * on until another mode is set (the pedestal icon). RenderBuildingWagon draws the preview every
 * frame, so it exists only while this mode is on.
 */
public class TouchModeAddWagon extends TouchMode {

    Wagon wagon;
    Cell currentCell;


    public TouchModeAddWagon(GameController gameController) {
        super(gameController);
        wagon = null;
        currentCell = null;
    }


    @Override
    public void onModeBegin() {
        super.onModeBegin();
        gameController.objectsLayer.deselect();
        discardPreview();
    }


    @Override
    public void onModeEnd() {
        super.onModeEnd();
        discardPreview();
    }


    @Override
    public void touchDown() {
        updatePreview();
    }


    @Override
    public void touchDrag() {
        updatePreview();
    }


    @Override
    public void touchUp() {
        if (wagon == null || currentCell == null) return;
        if (!isWagonInValidPlace(currentCell)) return;
        // The preview is not in the wagons list, so it is not counted against the limit.
        if (!gameController.objectsLayer.permissionBuildingsManager.canBuildGameObject(wagon)) return;

        ObjectsLayer objectsLayer = gameController.objectsLayer;
        Wagon newWagon = objectsLayer.objectFactory.makeWagon();
        newWagon.setConnection(currentCell);
        newWagon.onFinishedBuilding();
        gameController.gameMode.onGameObjectBuilt(newWagon);
        SoundManager.playSound(SoundManager.build);

        discardPreview();
    }


    private void updatePreview() {
        Cell cell = gameController.cellField.getCellByPoint(gameController.convertedTouchPoint);
        if (cell == null) return;

        if (wagon == null) {
            // Only a preview: it is not added to the railway model.
            wagon = new Wagon(gameController.objectsLayer);
        }

        currentCell = cell;
        wagon.setConnection(cell);
        wagon.position.x = cell.getPosition().x + cell.getSize() / 2;
        wagon.position.y = cell.getPosition().y + cell.getSize() / 2;
        wagon.viewPosition.setBy(wagon.position);
        if (cell.getObject() instanceof Railway) {
            wagon.viewAngle = ((Railway) cell.getObject()).getAngleForBuildingWagon();
        }
    }


    private void discardPreview() {
        if (wagon != null) {
            gameController.removeModeListener(wagon);
        }
        wagon = null;
        currentCell = null;
    }


    /**
     * A wagon can be put on a railway that has no wagon and whose shape suits a wagon.
     */
    public static boolean isWagonInValidPlace(Cell cell) {
        if (cell == null || !cell.active) return false;
        if (!(cell.getObject() instanceof Railway)) return false;

        Railway railway = (Railway) cell.getObject();
        if (railway.hasWagon()) return false;
        if (railway.isOwned()) return false;
        return Wagon.isRailwayValidForSpawnPlace(railway);
    }


    public Wagon getWagon() {
        return wagon;
    }


    @Override
    public boolean onClick() {
        return true;
    }
}
