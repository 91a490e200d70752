package yio.tro.bleentoro.game.view.ground_cache;

import yio.tro.bleentoro.stuff.RectangleYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

/**
 * One screen-sized piece of the cached ground. The renderer draws the floor, holes and resources
 * under position into a frame buffer and stores the result, with two scaled-down copies, in
 * texture.
 */
public class GroundBlock {

    public RectangleYio position;
    public Storage3xTexture texture;


    public GroundBlock() {
        position = new RectangleYio();
        // No atlas region: the renderer sets all three textures.
        texture = new Storage3xTexture(null, null);
    }
}
