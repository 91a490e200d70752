/*
 * Draws logic buttons with the on or off texture according to the button's activated flag. No roof
 * is drawn.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.electric_circuits.LogicButton;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderLogicButton extends GameRenderBuilding {

    private LogicButton logicButton;
    private Storage3xTexture offTexture;
    private Storage3xTexture onTexture;


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        // Kept in a field because getTexture takes no argument and reads it from there.
        logicButton = (LogicButton) building;
        renderBuilding(logicButton, getTexture());
    }


    private Storage3xTexture getTexture() {
        // Activated buttons show onTexture; all others show offTexture.
        return logicButton.activated ? onTexture : offTexture;
    }


    @Override
    protected void loadTextures() {
        onTexture = new Storage3xTexture(atlasLoader, "logic_button_on.png");
        offTexture = new Storage3xTexture(atlasLoader, "logic_button_off.png");
    }


    @Override
    protected void disposeTextures() {

    }
}
