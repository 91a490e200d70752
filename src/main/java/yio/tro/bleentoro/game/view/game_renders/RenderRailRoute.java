/*
 * Draws the route of the wagon selected in the change-wagon-route touch mode. The drawing is a
 * line between the route's two points, a rotated marker at each end, selection rings, fading
 * effects and two direction arrows. render() reads the selected wagon from
 * TouchMode.touchModeChangeWagonRoute every frame, so that wagon must be set and have a route
 * whenever this renderer runs. The layers are drawn in a fixed order that leaves the arrows on
 * top. updatePoints recomputes the arrow positions from the current route just before renderArrows
 * draws them.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.railway.RailRoute;
import yio.tro.bleentoro.game.game_objects.objects.railway.RoutePoint;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderRailRoute extends GameRender{


    /**
     * Sizes are fixed when the renderer is constructed, from GraphicsYio.width. With a width of
     * 1000, the line is 5 thick, the arrows are 15 across and the arrows are offset by 15.
     */
    double lineThickness = 0.005 * GraphicsYio.width;
    double arrowSize = lineThickness * 3;
    double arrowOffset = lineThickness * 3;
    private RailRoute route;
    private TextureRegion blackPixel;
    private TextureRegion marker;
    private TextureRegion arrowTexture;
    /**
     * Reused every frame; updatePoints overwrites both points before renderArrows reads them.
     */
    PointYio arrowPointOne = new PointYio();
    PointYio arrowPointTwo = new PointYio();
    private Wagon selectedWagon;
    private TextureRegion selection;
    private TextureRegion effectTexture;


    @Override
    protected void loadTextures() {
        // blackPixel holds route_link.png and is used for the route line, while marker holds
        // pixels/black.png and is used for the end markers.
        blackPixel = GraphicsYio.loadTextureRegion("game/railway/route_link.png", true);
        marker = GraphicsYio.loadTextureRegion("pixels/black.png", true);
        arrowTexture = GraphicsYio.loadTextureRegion("game/railway/arrow.png", true);
        selection = GraphicsYio.loadTextureRegion("game/railway/selection.png", true);
        effectTexture = GraphicsYio.loadTextureRegion("game/railway/effect.png", true);
    }


    @Override
    public void render() {
        selectedWagon = TouchMode.touchModeChangeWagonRoute.selectedWagon;
        route = selectedWagon.getRoute();

        // Line first, then markers, selection rings and effects above it, with the arrows drawn
        // last so nothing covers them.
        renderLine();
        renderMarkers();
        renderSelection();
        renderEffects();

        updatePoints();
        renderArrows();
    }


    @Override
    protected void disposeTextures() {
        blackPixel.getTexture().dispose();
        marker.getTexture().dispose();
        arrowTexture.getTexture().dispose();
        selection.getTexture().dispose();
        effectTexture.getTexture().dispose();
    }


    private void renderEffects() {
        renderPointEffect(route.one);
        renderPointEffect(route.two);
    }


    private void renderPointEffect(RoutePoint point) {
        if (point.isEffectActive()) {
            // Alpha follows the effect's fade factor and is reset to 1 afterwards, so later draws
            // on the shared batch are not faded. The effect is centred on the railway's position
            // rather than on the point's view position.
            GraphicsYio.setBatchAlpha(batchMovable, point.getEffectFactor().get());
            GraphicsYio.drawFromCenter(
                    batchMovable,
                    effectTexture,
                    point.railway.position.x,
                    point.railway.position.y,
                    point.getEffectRadius()
            );
            GraphicsYio.setBatchAlpha(batchMovable, 1);
        }
    }


    private void renderSelection() {
        if (route.one.isSelected()) {
            renderSelectedPoint(route.one);
        }
        if (route.two.isSelected()) {
            renderSelectedPoint(route.two);
        }
    }


    private void renderSelectedPoint(RoutePoint selectedPoint) {
        GraphicsYio.drawFromCenter(
                batchMovable,
                selection,
                selectedPoint.viewPosition.x,
                selectedPoint.viewPosition.y,
                selectedPoint.getSelectionRadius()
        );
    }


    private void renderArrows() {
        // Arrow two is turned by π relative to arrow one, so the two arrows point in opposite
        // directions.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                arrowTexture,
                arrowPointOne.x,
                arrowPointOne.y,
                arrowSize,
                route.angle
        );
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                arrowTexture,
                arrowPointTwo.x,
                arrowPointTwo.y,
                arrowSize,
                route.angle + Math.PI
        );
    }


    /**
     * Arrow one starts at point one and moves along the route angle by 1.5 × arrowOffset plus half
     * the selection radius, then sideways by arrowOffset at the angle minus π/2. Arrow two mirrors
     * this from point two with the angle turned by π. Because angle + π/2 equals (angle + π) −
     * π/2, both arrows sit on the same side relative to their own heading. With arrowOffset 15 and
     * a selection radius of 10, each arrow lies 27.5 along the route from its end and 15 to the
     * side.
     */
    private void updatePoints() {
        arrowPointOne.setBy(route.one.viewPosition);
        arrowPointOne.relocateRadial(arrowOffset * 1.5 + route.one.getSelectionRadius() / 2, route.angle);
        arrowPointOne.relocateRadial(arrowOffset, route.angle - Math.PI / 2);

        arrowPointTwo.setBy(route.two.viewPosition);
        arrowPointTwo.relocateRadial(arrowOffset * 1.5 + route.two.getSelectionRadius() / 2, route.angle + Math.PI);
        arrowPointTwo.relocateRadial(arrowOffset, route.angle + Math.PI / 2);
    }


    private void renderMarkers() {
        // Both markers are rotated to the route angle so they line up with the line, and each is
        // sized by its own point's radius.
        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                marker,
                route.one.viewPosition.x,
                route.one.viewPosition.y,
                route.one.getRadius(),
                route.angle
        );

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                marker,
                route.two.viewPosition.x,
                route.two.viewPosition.y,
                route.two.getRadius(),
                route.angle
        );
    }


    private void renderLine() {
        GraphicsYio.drawLine(
                batchMovable,
                blackPixel,
                route.one.viewPosition,
                route.two.viewPosition,
                lineThickness
        );
    }
}
