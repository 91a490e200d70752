/*
 * Draws a debug view of two-finger touches: a white background, a black square for each tracked
 * point with its id above it, and a line showing the element's angle. renderSecondLayer runs these
 * steps in order. Each helper takes the touch manager from the element again.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.TfTestElement;
import yio.tro.bleentoro.menu.two_finger_touch.TfPoint;
import yio.tro.bleentoro.menu.two_finger_touch.TwoFingerTouchManager;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.PointYio;

public class RenderTfTestElement extends RenderInterfaceElement {

    private TfTestElement tfTestElement;
    private TwoFingerTouchManager twoFingerTouchManager;
    /**
     * Scratch point reused every frame as the far end of the angle line.
     */
    PointYio pointYio = new PointYio();


    @Override
    public void loadTextures() {

    }


    @Override
    public void renderFirstLayer(InterfaceElement uiElement) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement uiElement) {
        tfTestElement = (TfTestElement) uiElement;
        renderBackground();
        renderTouchPoints();
        renderAngle();
    }


    private void renderAngle() {
        twoFingerTouchManager = tfTestElement.twoFingerTouchManager;

        int c = twoFingerTouchManager.counter;
        // With a counter of 0 no line is drawn, and point 1 is not read.
        if (c == 0) return;

        PointYio pivot = twoFingerTouchManager.getPoint(1).position;
        pointYio.setBy(pivot);
        // The far end lies 0.4 of screen width from the pivot, in the direction of
        // tfTestElement.angle.
        pointYio.relocateRadial(0.4f * GraphicsYio.width, tfTestElement.angle);
        GraphicsYio.drawLine(
                batch,
                getGameView().blackPixel,
                pivot,
                pointYio,
                5 * GraphicsYio.borderThickness
        );
    }


    private void renderTouchPoints() {
        twoFingerTouchManager = tfTestElement.twoFingerTouchManager;
        for (TfPoint tfPoint : twoFingerTouchManager.tfPoints) {
            renderSingleTouchPoint(tfPoint);
        }
    }


    private void renderSingleTouchPoint(TfPoint tfPoint) {
        GraphicsYio.drawFromCenter(
                batch,
                getGameView().blackPixel,
                tfPoint.position.x,
                tfPoint.position.y,
                0.05f * GraphicsYio.width
        );
        // The id is centred horizontally by shifting left half its measured width. It is placed
        // 0.2 of screen width above the point.
        String idString = "" + tfPoint.id;
        BitmapFont font = Fonts.gameFont;
        font.draw(
                batch,
                idString,
                tfPoint.position.x - GraphicsYio.getTextWidth(font, idString) / 2,
                tfPoint.position.y + 0.2f * GraphicsYio.width
        );
    }


    private void renderBackground() {
        GraphicsYio.drawByRectangle(batch, getGameView().whitePixel, tfTestElement.getViewPosition());
    }


    @Override
    public void renderThirdLayer(InterfaceElement uiElement) {

    }

}
