/*
 * Building that consumes minerals of type 2 handed to it, reporting each one to the scenario's
 * event controller and to the minerals manager; it cannot be rotated.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.minerals.Mineral;
import yio.tro.bleentoro.game.scenario.Scenario;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class Utilizer extends Building {

    public Utilizer(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected void initType() {
        type = 22;
    }


    /**
     * Eats the mineral, then tells the scenario events and the minerals manager that it is gone.
     */
    private void utilizeMineral(Mineral mineral) {
        eatMineral(mineral);
        Scenario.getInstance().eventController.onMineralUtilized(mineral);
        objectsLayer.mineralsManager.onMineralKilled(mineral);
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderUtilizer;
    }


    @Override
    public String getNameKey() {
        return "utilizer";
    }


    @Override
    public boolean canBeRotated() {
        return false;
    }


    @Override
    public boolean onReceivedMineral(Mineral mineral, WayPoint stopPoint) {
        // Any other type is refused with false and is not eaten.
        if (mineral.type != 2) return false;
        utilizeMineral(mineral);
        return true;
    }

}
