/*
 * Debug overlay, shown only while the electric circuit flag of the debug menu is on, that draws a
 * red arrow from every wire to each object linked to it. Following the arrows shows which objects
 * a wire connects to. The objects layer is fetched again on every frame before the wires are
 * walked.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderDebugElectricCircuit extends GameRender {

    private TextureRegion blackPixel, redPixel;
    private ObjectsLayer objectsLayer;
    /**
     * Scaled by screen width, so on a screen 1000 wide the arrows are 3 units thick.
     */
    private final double thickness = 0.003 * GraphicsYio.width;


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
    }


    @Override
    public void render() {
        if (!SceneDebugGameplayMenu.electricCircuit) return;

        // Read fresh each frame rather than cached at load time, so a replaced objects layer is
        // picked up.
        objectsLayer = gameController.objectsLayer;

        for (Wire wire : objectsLayer.wiresManager.wires) {
            renderSingleWire(wire);
        }
    }


    private void renderSingleWire(Wire wire) {
        // A wire with no linked objects draws nothing; each link gets its own arrow from the
        // wire's position to the object's position.
        for (GameObject linkedObject : wire.linkedObjects) {
            RenderWayGraph.drawArrowLine(batchMovable, redPixel, wire.position, linkedObject.position, thickness);
        }
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
        redPixel.getTexture().dispose();
    }
}
