/*
 * Draws an underground belt as two separate sprites, an entry piece and an exit piece, each at its
 * own position. renderMain stores the cast building in a field, and the two helpers read it from
 * there. Both sprites share the building's viewWidth as size and its angle, so they turn together.
 * The roof pass draws nothing.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.UndergroundBelt;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderUndergroundBelt extends GameRenderBuilding{

    private Storage3xTexture entry;
    private Storage3xTexture exit;
    /**
     * Set at the start of each renderMain call and read by renderEntry and renderExit; it holds
     * the last belt drawn, so neither helper is valid to call before renderMain.
     */
    private UndergroundBelt undergroundBelt;


    @Override
    public void renderRoof(Building building) {

    }


    @Override
    public void renderMain(Building building) {
        // The cast has to happen before the helper calls, because they take their coordinates only
        // from this field; a building of another class would throw ClassCastException here.
        undergroundBelt = (UndergroundBelt) building;

        renderEntry();
        renderExit();
    }


    private void renderEntry() {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                entry.getTexture(getCurrentZoomQuality()),
                undergroundBelt.getEntryPosition().x,
                undergroundBelt.getEntryPosition().y,
                undergroundBelt.viewWidth,
                undergroundBelt.getAngle()
        );
    }


    private void renderExit() {
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                exit.getTexture(getCurrentZoomQuality()),
                undergroundBelt.getExitPosition().x,
                undergroundBelt.getExitPosition().y,
                undergroundBelt.viewWidth,
                undergroundBelt.getAngle()
        );
    }


    @Override
    protected void loadTextures() {
        // Both textures come from the atlas, so disposeTextures has nothing to release for them.
        entry = new Storage3xTexture(atlasLoader, "under_belt_entry.png");
        exit = new Storage3xTexture(atlasLoader, "under_belt_exit.png");
    }

    @Override
    protected void disposeTextures() {

    }
}
