/*
 * Turns a touch on a round wheel into a hue. The angle from the view centre to the finger becomes
 * selectedAngle, which is mapped into [0, 1] and sent to every registered ColorChangeable
 * listener. Dragging updates the hue all the time, and a tap updates it again on release. Each
 * frame, move recomputes the centre and places the selection marker 0.55 of the view width from it
 * along selectedAngle.
 */
package yio.tro.bleentoro.menu.elements.color;

import java.util.ArrayList;

import yio.tro.bleentoro.Yio;
import yio.tro.bleentoro.menu.ClickDetector;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.stuff.PointYio;

public class ColorWheelPicker extends InterfaceElement<ColorWheelPicker> {

    boolean touched;
    ClickDetector clickDetector;
    public PointYio center;
    HSL hsl;
    ArrayList<ColorChangeable> listeners;
    public double selectedAngle;
    public PointYio selection;

    public ColorWheelPicker(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        clickDetector = new ClickDetector();
        center = new PointYio();
        hsl = new HSL(0, 1, 0.5f, 1);
        listeners = new ArrayList<>();
        // Under setSelectedAngle's mapping this angle means hue 0, but setting the field directly
        // notifies no listener.
        selectedAngle = Math.PI / 2;
        selection = new PointYio();
    }


    /**
     * Returns this so registrations can be chained at construction.
     */
    public ColorWheelPicker addListener(ColorChangeable colorChangeable) {
        Yio.addToEndByIterator(listeners, colorChangeable);

        return this;
    }


    @Override
    protected ColorWheelPicker getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
        updateSelection();
    }


    private void updateSelection() {
        updateCenter();

        selection.setBy(center);
        selection.relocateRadial(0.550 * viewPosition.width, selectedAngle);
    }


    @Override
    public void onDestroy() {

    }


    @Override
    public void onAppear() {

    }


    @Override
    public boolean checkToPerformAction() {
        return false;
    }


    @Override
    public boolean touchDown() {
        // Reset on every touchDown, so only a touch that starts inside the view can change the
        // hue.
        touched = false;
        if (viewPosition.isPointInside(currentTouch)) {
            touched = true;
            clickDetector.touchDown(currentTouch);
        }

        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            clickDetector.touchDrag(currentTouch);
            updateHueByTouch();
        }

        return touched;
    }


    @Override
    public boolean touchUp() {
        if (touched) {
            clickDetector.touchUp(currentTouch);
            if (clickDetector.isClicked()) {
                onClick();
            }
            touched = false;
            return true;
        }

        return false;
    }


    private void onClick() {
        updateHueByTouch();
    }


    private void updateHueByTouch() {
        updateCenter();
        // The centre is refreshed first because the view may have moved since the last frame.
        setSelectedAngle(center.angleTo(currentTouch));
    }


    public void setSelectedAngle(double angle) {
        selectedAngle = angle;

        // Reverses and shifts the angle so hue rises the opposite way to the angle, then wraps it
        // into [0, 2π]. For example, angle 0 gives π/2 and hue 0.25, and angle π gives 3π/2 and
        // hue 0.75.
        double correctedAngle = Math.PI / 2 - selectedAngle;
        while (correctedAngle < 0) {
            correctedAngle += 2 * Math.PI;
        }
        while (correctedAngle > 2 * Math.PI) {
            correctedAngle -= 2 * Math.PI;
        }

        setHue(correctedAngle / (2 * Math.PI));
    }


    public double getSelectedAngle() {
        return selectedAngle;
    }


    public void setHue(double hue) {
        // Only the hue changes here; saturation and lightness keep their starting 1 and 0.5 unless
        // changed through getHsl.
        hsl.h = (float) hue;
        for (ColorChangeable cc : listeners) {
            // Every listener gets the same HSL instance; ColorIndicator copies its fields, so
            // later changes to this object do not alter its colour.
            cc.onColorPicked(hsl);
        }
    }


    public HSL getHsl() {
        return hsl;
    }


    private void updateCenter() {
        // Uses viewPosition rather than position, so the wheel centre follows the element while it
        // animates.
        center.x = viewPosition.x + viewPosition.width / 2;
        center.y = viewPosition.y + viewPosition.height / 2;
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderColorWheelPicker;
    }
}
