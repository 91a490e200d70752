/*
 * A binary logic element of type 33 whose output is true only when both of its inputs read true.
 */
package yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.view.game_renders.GameRendersList;
import yio.tro.bleentoro.game.view.game_renders.buildings.GameRenderBuilding;

public class LogicAndElement extends AbstractBinaryLogicElement {

    public LogicAndElement(ObjectsLayer objectsLayer) {
        super(objectsLayer);
    }


    @Override
    protected boolean getActualValue() {
        // Inputs true and false give false. Because an unconnected input reads false, a single
        // wired input can never switch this output on.
        return inputValue1 && inputValue2;
    }


    @Override
    protected void initType() {
        type = 33;
    }


    @Override
    public GameRenderBuilding getGameRenderBuilding() {
        return GameRendersList.renderLogicAndElement;
    }


    @Override
    public String getNameKey() {
        return "logic_and";
    }

}
