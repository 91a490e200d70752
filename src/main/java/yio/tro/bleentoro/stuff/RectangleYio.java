/*
 * Axis-aligned rectangle given by its lowest corner (x, y) and its size, all stored as floats.
 */
package yio.tro.bleentoro.stuff;

public class RectangleYio {

    public float x, y, width, height;


    public RectangleYio() {
        set(0, 0, 0, 0);
    }


    public RectangleYio(float x, float y, float width, float height) {
        set(x, y, width, height);
    }


    /**
     * The doubles are narrowed to float, so very precise inputs lose digits.
     */
    public void set(double x, double y, double width, double height) {
        this.x = (float) x;
        this.y = (float) y;
        this.width = (float) width;
        this.height = (float) height;
    }


    public void setBy(RectangleYio rectangleYio) {
        set(rectangleYio.x, rectangleYio.y, rectangleYio.width, rectangleYio.height);
    }


    /**
     * Borders count as inside.
     */
    public boolean isPointInside(PointYio pointYio) {
        // For [0, 0, 2, 1], the point (2, 1) is inside and (2.1, 0) is not.
        return pointYio.x >= x && pointYio.x <= x + width && pointYio.y >= y && pointYio.y <= y + height;
    }


    @Override
    public String toString() {
        return "[" + x + ", " + y + ", " + width + ", " + height + "]";
    }
}
