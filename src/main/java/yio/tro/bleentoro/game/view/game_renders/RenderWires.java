/*
 * Draws every visible wire each frame as one texture centered on its position and rotated by its
 * view angle. render takes the wire list from the objects layer and a draw size from the cell
 * size. getWireTexture picks one of eight textures by activation state and view type, and the
 * current zoom quality chooses which version of that texture is drawn.
 */
package yio.tro.bleentoro.game.view.game_renders;

import yio.tro.bleentoro.game.game_objects.objects.wires.Wire;
import yio.tro.bleentoro.game.game_objects.objects.wires.WiresManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderWires extends GameRender{

    private WiresManager wiresManager;
    /**
     * Half of cellSize, set in render before any wire is drawn.
     */
    private float size;
    private Storage3xTexture cornerOn;
    private Storage3xTexture cornerOff;
    private Storage3xTexture straightOn;
    private Storage3xTexture straightOff;
    private Storage3xTexture inter3_on;
    private Storage3xTexture inter3_off;
    private Storage3xTexture inter4_on;
    private Storage3xTexture inter4_off;


    @Override
    protected void loadTextures() {
        straightOn = new Storage3xTexture(atlasLoader, "wire_straight_on.png");
        straightOff = new Storage3xTexture(atlasLoader, "wire_straight_off.png");
        cornerOn = new Storage3xTexture(atlasLoader, "wire_corner_on.png");
        cornerOff = new Storage3xTexture(atlasLoader, "wire_corner_off.png");
        inter3_on = new Storage3xTexture(atlasLoader, "wire_intersection3_on.png");
        inter3_off = new Storage3xTexture(atlasLoader, "wire_intersection3_off.png");
        inter4_on = new Storage3xTexture(atlasLoader, "wire_intersection4_on.png");
        inter4_off = new Storage3xTexture(atlasLoader, "wire_intersection4_off.png");
    }


    @Override
    public void render() {
        wiresManager = gameController.objectsLayer.wiresManager;
        // Recomputed every frame, so a change in cell size is picked up at once.
        size = gameController.cellField.cellSize / 2f;
        for (Wire w : wiresManager.wires) {
            renderSingleWire(w);
        }
    }


    private void renderSingleWire(Wire w) {
        // Invisible wires are skipped.
        if (!w.isVisible()) return;
        GraphicsYio.drawFromCenterRotated(batchMovable, getWireTexture(w).getTexture(getCurrentZoomQuality()), w.position.x, w.position.y,
                size, w.viewAngle);
    }


    // view types: 0 straight, 1 corner, 2 three-way intersection, 3 four-way intersection
    private Storage3xTexture getWireTexture(Wire w) {
        // Activated wires use the on set and all others the off set; both switches map view types
        // the same way.
        if (w.isActivated()) {
            switch (w.viewType) {
                // An unknown view type prints a message and falls through to case 0, giving a
                // straight texture.
                default:
                    System.out.println("RenderWires.getWireTexture");
                case 0:
                    return straightOn;
                case 1:
                    return cornerOn;
                case 2:
                    return inter3_on;
                case 3:
                    return inter4_on;
            }
        } else {
            switch (w.viewType) {
                default:
                    System.out.println("RenderWires.getWireTexture");
                case 0:
                    return straightOff;
                case 1:
                    return cornerOff;
                case 2:
                    return inter3_off;
                case 3:
                    return inter4_off;
            }
        }
    }


    /**
     * Nothing is disposed here; these textures are built through atlasLoader rather than loaded
     * one by one.
     */
    @Override
    protected void disposeTextures() {

    }
}
