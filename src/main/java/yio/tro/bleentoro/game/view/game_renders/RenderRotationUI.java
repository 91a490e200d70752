/*
 * Draws the on-screen rotation control while the rotate touch mode is visible: a disc around the
 * target, a ring of clock points and, once an option is selected, a highlight disc and a line.
 * Each frame it reads all of its state from TouchMode.touchModeRotate and draws in three alpha
 * groups. It finishes by drawing the target building fully opaque on top when the touch mode marks
 * it as removed from arrays.
 */
package yio.tro.bleentoro.game.view.game_renders;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.game_objects.objects.buildings.Building;
import yio.tro.bleentoro.game.touch_modes.TouchMode;
import yio.tro.bleentoro.game.touch_modes.TouchModeRotate;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderRotationUI extends GameRender{

    private TouchModeRotate touchModeRotate;
    private TextureRegion main;
    private GameObject target;
    private TextureRegion item;
    private TextureRegion selection;
    private TextureRegion line;
    /**
     * Line thickness is 0.5% of GraphicsYio.width and is fixed when the render is constructed.
     */
    double lineThickness;


    public RenderRotationUI() {
        lineThickness = 0.005 * GraphicsYio.width;
    }


    @Override
    protected void loadTextures() {
        main = GraphicsYio.loadTextureRegion("game/rotate/main.png", true);
        item = GraphicsYio.loadTextureRegion("game/rotate/item.png", true);
        line = GraphicsYio.loadTextureRegion("game/rotate/line.png", true);
        selection = GraphicsYio.loadTextureRegion("game/rotate/selection.png", true);

    }


    @Override
    public void render() {
        // Re-read each frame, so every helper below works on the current touch mode and target.
        touchModeRotate = TouchMode.touchModeRotate;

        if (!touchModeRotate.isVisible()) return;

        target = touchModeRotate.getTarget();

        // The disc and clock points blend both factors. With appearFactor 1 and selectionFactor 0
        // the alpha is 0.6; with both at 1 it is 1.0.
        GraphicsYio.setBatchAlpha(batchMovable, 0.6 * touchModeRotate.appearFactor.get() + 0.4 * touchModeRotate.selectionFactor.get());
        renderMain();
        renderClockPoints();

        // The highlight and line fade with selectionFactor alone, so they vanish at 0.
        GraphicsYio.setBatchAlpha(batchMovable, touchModeRotate.selectionFactor.get());
        renderSelection();
        renderLine();

        // Alpha is reset to 1 before the target so the building is opaque, and so later renders
        // sharing batchMovable start from full alpha.
        GraphicsYio.setBatchAlpha(batchMovable, 1);
        renderTarget();
    }


    @Override
    protected void disposeTextures() {
        main.getTexture().dispose();
        item.getTexture().dispose();
        line.getTexture().dispose();
        selection.getTexture().dispose();
    }


    private void renderTarget() {
        // The target is drawn here only when the touch mode flags it as removed from arrays. It is
        // drawn body first, then roof, after the overlay, so it sits on top.
        if (!touchModeRotate.isTargetRemovedFromArrays) return;
        // Targets that are not buildings are not drawn here.
        if (target instanceof Building)
        {
            ((Building) target).getGameRenderBuilding().renderMain((Building) target);
            ((Building) target).getGameRenderBuilding().renderRoof((Building) target);
        }
    }


    private void renderClockPoints() {
        for (PointYio clockPoint : touchModeRotate.clockPoints) {
            GraphicsYio.drawFromCenter(batchMovable, item, clockPoint.x, clockPoint.y, touchModeRotate.clockPointSize);
        }
    }


    private void renderSelection() {
        if (!touchModeRotate.selected) return;
        // Uses the same center and viewRadius as the main disc, so the highlight covers it
        // exactly.
        GraphicsYio.drawFromCenter(batchMovable, selection, target.viewPosition.x, target.viewPosition.y, touchModeRotate.viewRadius);
    }


    private void renderLine() {
        if (!touchModeRotate.selected) return;
        GraphicsYio.drawLine(batchMovable, line, touchModeRotate.lineStart, touchModeRotate.lineFinish, lineThickness);
    }


    private void renderMain() {
        GraphicsYio.drawFromCenter(batchMovable, main, target.viewPosition.x, target.viewPosition.y, touchModeRotate.viewRadius);
    }
}
