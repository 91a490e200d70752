/*
 * Debug overlay of the mineral way graph, drawn while the mineralWayGraph flag is set. Each frame
 * it walks the way points of every belt, every building and every railway in the objects layer.
 * Each point is drawn as a marker with an arrow line to each of its next way points. The marker is
 * a red square when the point is not empty and otherwise a belt circle at the current zoom
 * quality. The static drawArrowLine helper is shared with RenderImpulseWayGraph.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.ObjectsLayer;
import yio.tro.bleentoro.game.game_objects.objects.WayPoint;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.game_objects.objects.conveers.Belt;
import yio.tro.bleentoro.game.game_objects.objects.railway.Railway;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.Storage3xTexture;

public class RenderWayGraph extends GameRender{

    private TextureRegion blackPixel;
    private TextureRegion redPixel;
    private ObjectsLayer objectsLayer;
    private double thickness;
    private final float circleSize;
    private Storage3xTexture beltCircleTexture;


    public RenderWayGraph() {
        // 0.2% of screen width, thinner than the 0.3% used by the impulse graph, so the two
        // overlays can be told apart when both are on.
        thickness = 0.002 * GraphicsYio.width;
        circleSize = 0.003f * GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        blackPixel = GraphicsYio.loadTextureRegion("pixels/black.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        beltCircleTexture = new Storage3xTexture(atlasLoader, "belt_circle.png");
    }


    @Override
    public void render() {
        if (SceneDebugGameplayMenu.mineralWayGraph){
            objectsLayer = gameController.objectsLayer;
            // Belts are drawn first, then buildings, then railways, so where markers overlap the
            // later groups cover the earlier ones.
            for (Belt belt : objectsLayer.belts) {
                for (WayPoint wayPoint : belt.getWayPoints()) {
                    renderWayPoint(wayPoint);
                }
            }
            for (Building building : objectsLayer.buildings) {
                for (WayPoint wayPoint : building.getWayPoints()) {
                    renderWayPoint(wayPoint);
                }
            }
            for (Railway railway : objectsLayer.railwayModel.railways) {
                for (WayPoint wayPoint : railway.getWayPoints()) {
                    renderWayPoint(wayPoint);
                }
            }
        }
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
        redPixel.getTexture().dispose();
    }


    private void renderWayPoint(WayPoint wayPoint) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                getWayPointTexture(wayPoint),
                wayPoint.getPosition().x,
                wayPoint.getPosition().y,
                circleSize
        );
        for (WayPoint pointToDraw : wayPoint.getNextWayPoints()) {
            drawArrowLine(batchMovable, blackPixel, wayPoint.getPosition(), pointToDraw.getPosition(), thickness);
        }
    }


    private TextureRegion getWayPointTexture(WayPoint wayPoint) {
        // A way point that is not empty is drawn as a red square, so occupied points stand out
        // among the circles.
        if (!wayPoint.isEmpty()) return redPixel;
        return beltCircleTexture.getTexture(getCurrentZoomQuality());
    }


    /**
     * Draws a straight shaft from start to finish plus two short head strokes at finish; the
     * batch, texture and thickness come from the caller.
     */
    public static void drawArrowLine(SpriteBatch batch, TextureRegion texture, PointYio start, PointYio finish, double thickness) {
        GraphicsYio.drawLine(batch, texture, start, finish, thickness);
        // angle is the shaft's direction from start toward finish. The head strokes are turned
        // ±135° from it, so they point back toward start, 45° to either side of the shaft.
        double angle = start.angleTo(finish);
        double angle1 = Math.PI * 3 / 4;
        double angle2 = -Math.PI * 3 / 4;

        // Each head stroke is three times the thickness long. For a shaft pointing right (angle 0)
        // with thickness 2, this stroke runs from finish to about finish + (-4.24, +4.24), back
        // and up.
        GraphicsYio.drawLine(
                batch, texture,
                finish.x,
                finish.y,
                finish.x + 3 * thickness * Math.cos(angle1 + angle),
                finish.y + 3 * thickness * Math.sin(angle1 + angle),
                thickness
        );

        // Mirror stroke at -135°; in the same example it runs to about finish + (-4.24, -4.24),
        // back and down.
        GraphicsYio.drawLine(
                batch, texture,
                finish.x,
                finish.y,
                finish.x + 3 * thickness * Math.cos(angle + angle2),
                finish.y + 3 * thickness * Math.sin(angle + angle2),
                thickness
        );
    }

}
