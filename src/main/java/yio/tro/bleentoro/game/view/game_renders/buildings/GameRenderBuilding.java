package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * Base for the render of one building kind. RenderBuildings calls renderMain for every visible
 * building and then, in a separate pass, renderRoof, so roofs are drawn over all bodies.
 */
public abstract class GameRenderBuilding extends GameRender {


    public abstract void renderMain(Building building);


    public abstract void renderRoof(Building building);


    /**
     * Draws the texture over the building's body: centred on viewPosition, sized by the view
     * width and height and turned by viewAngle, at the current zoom quality. The signal emitter
     * and receiver renders load no texture and pass null: nothing is drawn for them.
     */
    protected void renderBuilding(Building building, Storage3xTexture texture) {
        if (texture == null) return;
        GraphicsYio.drawRectangleRotatedByCenter(
                batchMovable,
                texture.getTexture(getCurrentZoomQuality()),
                building.viewPosition.x,
                building.viewPosition.y,
                building.viewWidth,
                building.viewHeight,
                building.viewAngle
        );
    }


    /**
     * Buildings are drawn through RenderBuildings, never on their own.
     */
    @Override
    public void render() {

    }
}
