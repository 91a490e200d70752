/*
 * Draws the railway model's SrGraph as a debug overlay while the simpleGraph flag is set. Each
 * frame it fetches the graph from the game controller and draws every point as a faint red square.
 * It then draws two arrows for each link, one beside each endpoint, each pointing along that
 * endpoint's direction for the link. Each link is visited only from the point for which isOne
 * holds. An arrow is green when the point's link in that direction is free and red otherwise. One
 * reusable PointYio holds each arrow's position in turn, so no points are allocated while
 * rendering.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.cell_field.Direction;
import yio.tro.bleentoro.game.game_objects.objects.railway.SrGraph;
import yio.tro.bleentoro.game.game_objects.objects.railway.SrLink;
import yio.tro.bleentoro.game.game_objects.objects.railway.SrPoint;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderSimpleGraph extends GameRender {

    private SrGraph srGraph;
    private TextureRegion redPixel;
    /**
     * Base width of 0.3% of screen width; pointSize doubles it, so on a 1000-pixel screen lines
     * are 3 pixels and points 6.
     */
    private double lineThickness;
    private double pointSize;
    /**
     * Scratch position used by renderArrow; every call overwrites it, so it holds only one arrow's
     * position at a time.
     */
    private PointYio pointYio;
    private TextureRegion arrowGreen;
    private TextureRegion arrowRed;


    public RenderSimpleGraph() {
        lineThickness = 0.003 * GraphicsYio.width;
        pointSize = 2 * lineThickness;
        pointYio = new PointYio();
    }


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        arrowGreen = GraphicsYio.loadTextureRegion("game/debug/arrow_green.png", true);
        arrowRed = GraphicsYio.loadTextureRegion("game/debug/arrow_red.png", true);
    }


    @Override
    public void render() {
        if (SceneDebugGameplayMenu.simpleGraph){
            srGraph = gameController.objectsLayer.railwayModel.srGraph;
            renderPoints();
            renderArrows();
        }
    }


    @Override
    protected void disposeTextures() {
        redPixel.getTexture().dispose();
        arrowGreen.getTexture().dispose();
        arrowRed.getTexture().dispose();
    }


    private void renderLinks() {
        GraphicsYio.setBatchAlpha(batchMovable, 0.3);
        for (SrPoint point : srGraph.points) {
            renderLinks(point);
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderPoints() {
        // Points are drawn at 30% alpha so the railway beneath stays visible. Alpha is set back to
        // 1 afterwards because batchMovable is also used by the other renders.
        GraphicsYio.setBatchAlpha(batchMovable, 0.3);
        for (SrPoint point : srGraph.points) {
            renderPoint(point);
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void renderLinks(SrPoint srPoint) {
        for (SrLink link : srPoint.links) {
            if (link.isOne(srPoint)) {
                renderLink(srPoint, link);
            }
        }

    }


    private void renderPoint(SrPoint point) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                redPixel,
                point.getPosition().x,
                point.getPosition().y,
                pointSize
        );
    }


    private void renderLink(SrPoint startPoint, SrLink link) {
        SrPoint finishPoint = link.getOpposite(startPoint);
        GraphicsYio.drawLine(
                batchMovable,
                redPixel,
                startPoint.getPosition(),
                finishPoint.getPosition(),
                lineThickness
        );
    }


    private void renderArrows() {
        for (SrPoint srPoint : srGraph.points) {
            for (SrLink link : srPoint.links) {
                // A link sits in the link lists of both its endpoints. The isOne check lets only
                // one of them handle it, so the link's pair of arrows is drawn once.
                if (!link.isOne(srPoint)) continue;
                SrPoint opposite = link.getOpposite(srPoint);
                double angleOne = Direction.getAngle(link.directionOne);
                double angleTwo = Direction.getAngle(link.directionTwo);
                // Each endpoint's color comes from the link that point holds in its own direction,
                // looked up with getSrLinkByDirection; the link being iterated is not used for
                // this.
                renderArrow(srPoint, angleOne, srPoint.getSrLinkByDirection(link.directionOne).isFree());
                renderArrow(opposite, angleTwo, opposite.getSrLinkByDirection(link.directionTwo).isFree());
            }
        }
    }


    private void renderArrow(SrPoint srPoint, double angle, boolean free) {
        pointYio.setBy(srPoint.getPosition());
        // The arrow is pushed out from the point's centre by twice pointSize along the direction.
        // With a 6-pixel point that is 12 pixels, which keeps arrows for different directions
        // clear of the point marker.
        pointYio.relocateRadial(2 * pointSize, angle);
        TextureRegion texture = arrowGreen;
        // Green means the link is free; any other state uses red.
        if (!free) texture = arrowRed;
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                texture,
                pointYio.x,
                pointYio.y,
                pointSize,
                angle
        );
    }

}
