/*
 * Debug overlay shown while the wagonInfo flag is set: for each wagon in the railway model it
 * marks the way point its animation is currently on. Each frame it refreshes the railway model and
 * the cell size from the game controller, and every marker size is a fraction of that cell size.
 * Wagons with a null anim way point are skipped. For the others it draws a translucent square over
 * the point's railway tile and an arrow on top, both coloured by animType. For animType 1 or 2 it
 * also draws a black dot at the rotation point.
 */
package yio.tro.bleentoro.game.view.game_renders.debug;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.railway.RailwayModel;
import yio.tro.bleentoro.game.game_objects.objects.railway.Wagon;
import yio.tro.bleentoro.game.game_objects.objects.railway.WayPointWagon;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.menu.scenes.gameplay.SceneDebugGameplayMenu;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class RenderWagonInfo extends GameRender{

    private RailwayModel railwayModel;
    /**
     * Cell size read every frame from the cell field. Arrows are a fifth of it, tile squares a
     * half and rotation dots a tenth; for a 50-pixel cell that gives 10, 25 and 5 pixels.
     */
    float cellSize;
    private TextureRegion redPixel;
    private TextureRegion bluePixel;
    private TextureRegion greenPixel;
    private TextureRegion arrowGreen;
    private TextureRegion arrowBlue;
    /**
     * angle and animWayPoint are scratch fields, overwritten for each wagon and each way point
     * drawn.
     */
    private double angle;
    private WayPointWagon animWayPoint;


    public RenderWagonInfo() {

    }


    @Override
    protected void loadTextures() {
        bluePixel = GraphicsYio.loadTextureRegion("pixels/blue.png", false);
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
        greenPixel = GraphicsYio.loadTextureRegion("pixels/green.png", false);
        arrowGreen = GraphicsYio.loadTextureRegion("game/debug/arrow_green.png", true);
        arrowBlue = GraphicsYio.loadTextureRegion("game/debug/arrow_blue.png", true);
    }


    @Override
    public void render() {
        if (SceneDebugGameplayMenu.wagonInfo){
            railwayModel = gameController.objectsLayer.railwayModel;
            // Set before the loop because every size used by the drawing methods derives from it.
            cellSize = gameController.cellField.cellSize;
            for (Wagon wagon : railwayModel.wagons) {
                renderWagonInfo(wagon);
            }
        }
    }


    @Override
    protected void disposeTextures() {
        bluePixel.getTexture().dispose();
        redPixel.getTexture().dispose();
        greenPixel.getTexture().dispose();
        arrowGreen.getTexture().dispose();
        arrowBlue.getTexture().dispose();
    }


    private void renderWagonInfo(Wagon wagon) {
        renderCurrent(wagon);
    }


    private void renderCurrent(Wagon wagon) {
        animWayPoint = wagon.getAnimWayPoint();
        // A wagon without an animation way point draws nothing at all.
        if (animWayPoint == null) return;
        // The square goes down first so the arrow lands above it.
        renderWayPoint(animWayPoint);
        renderArrow(animWayPoint);
    }


    private void renderArrows(Wagon wagon) {
        renderArrow(wagon.getCurrentWayPoint());
        for (WayPointWagon wayPointWagon : wagon.getCurrentWay()) {
            renderArrow(wayPointWagon);
        }
    }


    private void renderWayPoints(Wagon wagon) {
        renderWayPoint(wagon.getCurrentWayPoint());
        for (WayPointWagon wayPointWagon : wagon.getCurrentWay()) {
            renderWayPoint(wayPointWagon);
        }
    }


    private void renderArrow(WayPointWagon wayPoint) {
        if (wayPoint == null) return;

        // The arrow points along the average of the incoming and outgoing angles; for example, 0
        // and π/2 give π/4, a diagonal across the bend.
        angle = (wayPoint.lastAngle + wayPoint.nextAngle) / 2;

        GraphicsYio.drawFromCenterRotated(
                batchMovable,
                getArrowTexture(wayPoint),
                wayPoint.railway.getPosition().x,
                wayPoint.railway.getPosition().y,
                cellSize / 5,
                angle
        );

        // The rotation point is drawn only for anim types 1 and 2, the same types that get blue
        // textures. It uses the game view's black pixel.
        if (wayPoint.animType == 1 || wayPoint.animType == 2){
            GraphicsYio.drawFromCenter(batchMovable, gameView.blackPixel, wayPoint.rotationPoint.x, wayPoint.rotationPoint.y, cellSize / 10);
        }
    }


    private TextureRegion getArrowTexture(WayPointWagon wayPointWagon) {
        // Type 0 is a green arrow and types 1 and 2 a blue arrow. Any other value falls back to
        // the red pixel, so an unexpected type appears as a rotated red square instead of an
        // arrow.
        switch (wayPointWagon.animType){
            default: return redPixel;
            case 0: return arrowGreen;
            case 1: case 2: return arrowBlue;
        }
    }


    private void renderWayPoint(WayPointWagon wayPoint) {
        if (wayPoint == null) return;
        // At 20% alpha the tile square tints the railway without hiding it. Restoring alpha to 1
        // afterwards keeps the arrow that follows, and the other renders, opaque.
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);
        GraphicsYio.drawFromCenter(
                batchMovable,
                getWayPointTexture(wayPoint),
                wayPoint.railway.getPosition().x,
                wayPoint.railway.getPosition().y,
                cellSize / 2
        );
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private TextureRegion getWayPointTexture(WayPointWagon wayPointWagon) {
        // Same colour mapping as getArrowTexture, but with plain pixels: green for 0, blue for 1
        // and 2, red otherwise.
        switch (wayPointWagon.animType){
            default: return redPixel;
            case 0: return greenPixel;
            case 1: case 2: return bluePixel;
        }
    }

}
