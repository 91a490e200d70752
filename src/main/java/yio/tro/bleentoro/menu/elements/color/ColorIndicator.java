/*
 * Holds a colour as HSL, turns it into an RGB Color after each change, and keeps a selected flag
 * with an enlarged selection rectangle for drawing. A tap, detected by ClickDetector across
 * touchDown, touchDrag and touchUp, passes the indicator to Scenes.colorWheel.selectIndicator. Any
 * new touch first clears the selection. As a ColorChangeable it copies hue, saturation and
 * lightness from a picked HSL. updateByMainHue instead sets saturation by how far its own hue lies
 * from a given hue.
 */
package yio.tro.bleentoro.menu.elements.color;

import com.badlogic.gdx.graphics.Color;

import yio.tro.bleentoro.menu.ClickDetector;
import yio.tro.bleentoro.menu.MenuControllerYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.menu_renders.MenuRenders;
import yio.tro.bleentoro.menu.menu_renders.RenderInterfaceElement;
import yio.tro.bleentoro.menu.scenes.Scenes;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class ColorIndicator extends InterfaceElement<ColorIndicator> implements ColorChangeable {

    public Color color;
    boolean selected;
    boolean touched;
    private HSL hsl;
    ClickDetector clickDetector;
    public RectangleYio selectionRectangle;


    public ColorIndicator(MenuControllerYio menuControllerYio, int id) {
        super(menuControllerYio, id);
        // Stays white until the first HSL update, even though hsl starts at hue 0, saturation 1
        // and lightness 0.5.
        color = Color.WHITE;
        selected = false;
        touched = false;
        hsl = new HSL(0, 1, 0.5f, 1);
        clickDetector = new ClickDetector();
        selectionRectangle = new RectangleYio();
    }


    @Override
    protected ColorIndicator getThis() {
        return this;
    }


    @Override
    public void move() {
        updateViewPosition();
    }


    /**
     * Steps the hue by 0.001 and wraps past 1, so a full cycle takes about 1000 calls.
     */
    public void moveColor() {
        hsl.h += 0.001;
        if (hsl.h > 1) {
            hsl.h -= 1;
        }
        updateRgbColor();
    }


    public boolean isSelected() {
        return selected;
    }


    @Override
    protected void onPositionChanged() {
        super.onPositionChanged();
        updateSelectionRectangle();
    }


    @Override
    protected void onSizeChanged() {
        super.onSizeChanged();
        updateSelectionRectangle();
    }


    /**
     * Grows the rectangle by 2% of the screen width on every side; with a width of 1000 that is 20
     * on each side and 40 added to width and height.
     */
    private void updateSelectionRectangle() {
        selectionRectangle.setBy(position);
        float increment = 0.02f * GraphicsYio.width;
        selectionRectangle.x -= increment;
        selectionRectangle.y -= increment;
        selectionRectangle.width += 2 * increment;
        selectionRectangle.height += 2 * increment;
    }


    @Override
    public void onDestroy() {
        selected = false;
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
        // Runs for every touch, even one outside this indicator, so touching anywhere drops the
        // highlight.
        deselect();
        touched = viewPosition.isPointInside(currentTouch);
        if (touched) {
            clickDetector.touchDown(currentTouch);
        }
        return touched;
    }


    @Override
    public boolean touchDrag() {
        if (touched) {
            clickDetector.touchDrag(currentTouch);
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


    public void select() {
        selected = true;
    }


    public void deselect() {
        selected = false;
    }


    private void onClick() {
        // Clears its own flag before handing itself to the colour wheel scene, which then decides
        // selection.
        if (selected) {
            deselect();
        }
        Scenes.colorWheel.selectIndicator(this);
    }


    @Override
    public RenderInterfaceElement getRenderSystem() {
        return MenuRenders.renderColorIndicator;
    }


    @Override
    public void onColorPicked(HSL hsl) {
        setHsl(hsl);
    }


    public void setHue(double hue) {
        hsl.h = (float) hue;
        updateRgbColor();
    }


    /**
     * The distance lies in [0, 0.5], so its double lies in [0, 1] and saturation runs from 0.9
     * down to 0.1. For example, hue 0.1 against a main hue of 0.35 gives distance 0.25 and
     * saturation 0.5. Lightness is always reset to 0.5.
     */
    public void updateByMainHue(double meHue) {
        double distance = hueDistance(hsl.h, meHue);
        float doubledDistance = (float) (2 * distance);
        hsl.s = 0.9f - 0.8f * doubledDistance;
        hsl.l = 0.5f;
        updateRgbColor();
    }


    /**
     * Shifts b by whole turns into [a - 0.5, a + 0.5], so the result is the shorter way round the
     * hue circle. For example, a = 0.9 and b = 0.1 moves b to 1.1 and gives 0.2.
     */
    public double hueDistance(double a, double b) {
        while (b > a + 0.5) b -= 1;
        while (b < a - 0.5) b += 1;
        return Math.abs(b - a);
    }


    /**
     * Copies only hue, lightness and saturation into this indicator's own HSL object, so the alpha
     * is left alone and the caller's instance is not kept.
     */
    public ColorIndicator setHsl(HSL hsl) {
        this.hsl.h = hsl.h;
        this.hsl.l = hsl.l;
        this.hsl.s = hsl.s;
        updateRgbColor();

        return this;
    }


    private void updateRgbColor() {
        color = hsl.toRGB();
    }

}
