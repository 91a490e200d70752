/*
 * Draws a debug overlay of the pipe impulse graph, but only while the impulseWayGraph debug flag
 * is set. Each frame it reads the pipe connection system through the game controller's objects
 * layer. For each impulse way point it draws a small circle at the point's position and an arrow
 * line to each of its next points. The arrows come from RenderWayGraph's static drawArrowLine
 * helper, and all sizes are fixed at construction as fractions of the screen width.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.pipes.ImpulseWayPoint;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeConnectionSystem;
import yio.tro.bleentoro.game.game_objects.objects.pipes.PipeManager;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderImpulseWayGraph extends GameRender{

    /**
     * Arrow line width, 0.3% of screen width; on a 1000-pixel-wide screen that is 3 pixels, so the
     * arrowhead strokes (three times the thickness) are 9 pixels long.
     */
    private final double thickness;
    /**
     * Marker size passed to drawFromCenter, 0.4% of screen width, slightly larger than the line
     * thickness so the point stays visible under its arrows.
     */
    private final float circleSize;
    private TextureRegion blackPixel;
    private TextureRegion redPixel;
    private Storage3xTexture beltCircleTexture;
    private ObjectsLayer objectsLayer;
    private PipeManager pipeManager;
    private PipeConnectionSystem pipeConnectionSystem;

    public RenderImpulseWayGraph() {
        thickness = 0.003 * GraphicsYio.width;
        circleSize = 0.004f * GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        beltCircleTexture = new Storage3xTexture(atlasLoader, "belt_circle.png");
    }


    @Override
    public void render() {
        if (SceneDebugGameplayMenu.impulseWayGraph){
            // The references are looked up again on every frame instead of being stored once, so
            // the overlay always reflects the objects layer the controller currently holds.
            objectsLayer = gameController.objectsLayer;
            pipeManager = objectsLayer.pipeManager;
            pipeConnectionSystem = pipeManager.getPipeConnectionSystem();
            for (ImpulseWayPoint wayPoint : pipeConnectionSystem.impulseWayPoints) {
                renderWayPoint(wayPoint);
            }
        }
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
        redPixel.getTexture().dispose();
    }


    private void renderWayPoint(ImpulseWayPoint wayPoint) {
        // The marker is drawn before the outgoing arrows, so the arrow lines are painted over it.
        GraphicsYio.drawFromCenter(
                batchMovable,
                getWayPointTexture(wayPoint),
                wayPoint.getPosition().x,
                wayPoint.getPosition().y,
                circleSize
        );
        // Each outgoing edge gets its own arrow, with the head at the next point; a point with no
        // next points shows as a lone circle.
        for (ImpulseWayPoint nextWayPoint : wayPoint.nextPoints){
            RenderWayGraph.drawArrowLine(batchMovable, blackPixel, wayPoint.getPosition(), nextWayPoint.getPosition(), thickness);
        }
    }


    private TextureRegion getWayPointTexture(ImpulseWayPoint wayPoint) {
        // Picks the variant of beltCircleTexture that matches the current zoom quality.
        return beltCircleTexture.getTexture(getCurrentZoomQuality());
    }

}
