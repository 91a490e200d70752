/*
 * Draws a vaporizer: the main pass draws the body from the atlas, and the roof pass overlays a
 * full-footprint state sprite that switches from the ok image to the bad image once the building
 * has received a bad liquid. Each pass stores the cast building in a field that the helpers read.
 */
package yio.tro.bleentoro.game.view.game_renders.buildings;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.buildings.pipe_buildings.Vaporizer;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderVaporizer extends GameRenderBuilding {

    private Storage3xTexture main;
    /**
     * Loaded as standalone texture regions, unlike the atlas-backed main texture, which is why
     * disposeTextures releases only these two.
     */
    private TextureRegion okState, badState;
    private Vaporizer vaporizer;


    @Override
    public void renderRoof(Building building) {
        vaporizer = (Vaporizer) building;

        // renderState depends on vaporizer being assigned on the line above.
        renderState();
    }


    @Override
    public void renderMain(Building building) {
        vaporizer = (Vaporizer) building;

        renderBuilding(vaporizer, main);
    }


    private void renderState() {
        // Below zoom quality 2 no state overlay is drawn at all.
        if (getCurrentZoomQuality() < 2) return;

        // The overlay takes the building's own position, width, height and angle, so it covers the
        // body exactly and rotates with it.
        GraphicsYio.drawRectangleRotatedByCenter(
                batchMovable,
                getStateTexture(),
                vaporizer.viewPosition.x,
                vaporizer.viewPosition.y,
                vaporizer.viewWidth,
                vaporizer.viewHeight,
                vaporizer.viewAngle
        );
    }


    private TextureRegion getStateTexture() {
        // The flag is read on every frame, so the sprite changes on the first frame after it
        // becomes true.
        return vaporizer.receivedAtLeastOneBadLiquid ? badState : okState;
    }


    @Override
    protected void loadTextures() {
        main = new Storage3xTexture(atlasLoader, "vaporizer.png");
        okState = GraphicsYio.loadTextureRegion("game/liquids/vaporizer_ok_state.png", true);
        badState = GraphicsYio.loadTextureRegion("game/liquids/vaporizer_bad_state.png", true);
    }


    @Override
    protected void disposeTextures() {
        // Releases the textures behind the two regions; renderState must not be called after this.
        okState.getTexture().dispose();
        badState.getTexture().dispose();
    }
}
