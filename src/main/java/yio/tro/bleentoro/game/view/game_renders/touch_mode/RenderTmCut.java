/*
 * Draws the cut selection. Qualifying cells are tinted, the rectangle gets a thin border, and
 * thick corner brackets are added. setTm must be called before the first render, and nothing is
 * drawn while the touch mode's visible flag is false. Line widths and corner length are multiplied
 * by the camera zoom level each frame, and the thin border is clamped to at least 1. When a side
 * is too short for corner arms, the whole side is drawn at corner thickness instead.
 */
package yio.tro.bleentoro.game.view.game_renders.touch_mode;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.game.game_modes.GameMode;
import yio.tro.bleentoro.game.game_objects.cell_field.Cell;
import yio.tro.bleentoro.game.game_objects.objects.GameObject;
import yio.tro.bleentoro.game.touch_modes.copy_paste.TouchModeCut;
import yio.tro.bleentoro.game.view.game_renders.GameRender;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class RenderTmCut extends GameRender{

    private TextureRegion redPixel;
    PointYio one, two;
    private float thickness;
    RectangleYio pos;
    private TouchModeCut tm;
    float cornerSize;
    private float cornerThickness;


    public RenderTmCut() {
        one = new PointYio();
        two = new PointYio();
        // Filled from the touch mode at the start of each visible render.
        pos = null;
    }


    @Override
    protected void loadTextures() {
        redPixel = GraphicsYio.loadTextureRegion("pixels/red.png", false);
    }


    @Override
    public void render() {
        if (!tm.visible) return;

        pos = tm.selectionPosition;

        updateThickness();
        updateCornerSize();

        highlightObjects();
        renderBorder();
        renderAllCorners();
    }


    private void updateCornerSize() {
        // Corner arm length: at zoom 1 on a 1000-pixel-wide screen this is 50.
        cornerSize = 0.05f * gameController.cameraController.viewZoomLevel * GraphicsYio.width;
    }


    private void highlightObjects() {
        if (tm.cellOne == null) return;
        if (tm.cellTwo == null) return;

        // Cells are tinted at 20% alpha, and alpha returns to 1 afterwards for the border and
        // corners.
        GraphicsYio.setBatchAlpha(batchMovable, 0.2);
        Cell cell;
        // Both loops are inclusive and run only when cellOne's indices are not greater than
        // cellTwo's.
        for (int i = tm.cellOne.i; i <= tm.cellTwo.i; i++) {
            for (int j = tm.cellOne.j; j <= tm.cellTwo.j; j++) {
                cell = gameController.cellField.matrix[i][j];
                // Cells the clipboard manager rejects for copying are left untinted.
                if (!gameController.objectsLayer.clipboardManager.isCellGoodForCopy(cell)) continue;
                highlightCell(cell);
            }
        }
        GraphicsYio.setBatchAlpha(batchMovable, 1);
    }


    private void highlightCell(Cell cell) {
        GraphicsYio.drawFromCenter(batchMovable, getCellTexture(cell), cell.getPosition().x + cell.getSize() / 2,
                cell.getPosition().y + cell.getSize() / 2, cell.getSize() / 2);
    }


    private TextureRegion getCellTexture(Cell cell) {
        GameObject object = cell.getObject();

        // Objects that are not modifiable are tinted red outside the editor; in the editor, and
        // for any other object, the tint is black.
        if (!object.isModifiable() && gameController.gameMode != GameMode.modeEditor) return redPixel;
        return gameView.blackPixel;
    }


    private void updateThickness() {
        thickness = gameController.cameraController.viewZoomLevel * GraphicsYio.borderThickness;
        // The thin border never drops below 1 pixel.
        if (thickness < 1) thickness = 1;

        cornerThickness = getCornerThicknessMultiplier() * gameController.cameraController.viewZoomLevel * GraphicsYio.borderThickness;
        // Corners are 6 times thicker than the border, with a floor of 3. At zoom 0.25 with a
        // border of 2, the product 3 is already at the floor.
        if (cornerThickness < getCornerThicknessMultiplier() / 2) cornerThickness = getCornerThicknessMultiplier() / 2;
    }


    private void renderAllCorners() {
        // Horizontal arms are drawn only when the width exceeds the arm length; vertical arms
        // follow the same rule for the height.
        if (pos.width > cornerSize) {
            renderHalfCorner(pos.x, pos.y, 1);
            renderHalfCorner(pos.x + pos.width, pos.y, 3);
            renderHalfCorner(pos.x, pos.y + pos.height, 1);
            renderHalfCorner(pos.x + pos.width, pos.y + pos.height, 3);
        }

        if (pos.height > cornerSize) {
            renderHalfCorner(pos.x, pos.y, 0);
            renderHalfCorner(pos.x + pos.width, pos.y, 0);
            renderHalfCorner(pos.x, pos.y + pos.height, 2);
            renderHalfCorner(pos.x + pos.width, pos.y + pos.height, 2);
        }
    }


    /**
     * Direction 0 draws up, 1 right, 2 down and 3 left, each from the given corner point.
     */
    private void renderHalfCorner(double x, double y, int direction) {
        one.set(x, y);
        two.setBy(one);
        switch (direction) {
            case 0: // up
                two.y += cornerSize;
                // Pulling the start back by half the thickness makes the horizontal and vertical
                // arms overlap at the corner point, so the bracket has a filled corner.
                one.y -= cornerThickness / 2;
                break;
            case 1: // right
                two.x += cornerSize;
                one.x -= cornerThickness / 2;
                break;
            case 2: // down
                two.y -= cornerSize;
                one.y += cornerThickness / 2;
                break;
            case 3: // left
                two.x -= cornerSize;
                one.x += cornerThickness / 2;
                break;
        }
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, one, two, cornerThickness);
    }


    private int getCornerThicknessMultiplier() {
        return 6;
    }


    private void renderBorder() {

        float horThickness = thickness;
        float verThickness = thickness;

        // A short side gets no corner arms from renderAllCorners, so it is drawn whole at corner
        // thickness instead.
        if (pos.width <= cornerSize) horThickness = cornerThickness;
        if (pos.height <= cornerSize) verThickness = cornerThickness;

        //left
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, pos.x, pos.y, pos.x, pos.y + pos.height, verThickness);
        //bottom
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, pos.x, pos.y, pos.x + pos.width, pos.y, horThickness);
        //top
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, pos.x, pos.y + pos.height, pos.x + pos.width, pos.y + pos.height, horThickness);
        //right
        GraphicsYio.drawLine(batchMovable, gameView.blackPixel, pos.x + pos.width, pos.y, pos.x + pos.width, pos.y + pos.height, verThickness);
    }


    public void setTm(TouchModeCut tm) {
        this.tm = tm;
    }


    @Override
    protected void disposeTextures() {
        redPixel.getTexture().dispose();
    }
}
