package yio.tro.bleentoro.stuff;

public class PointYio {

    public float x, y;


    public PointYio() {
        reset();
    }


    public PointYio(float x, float y) {
        this.x = x;
        this.y = y;
    }


    public void reset() {
        x = 0;
        y = 0;
    }


    public void set(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }


    public void setBy(PointYio pointYio) {
        x = pointYio.x;
        y = pointYio.y;
    }


    /**
     * Angle in radians from this point towards the other one, counter-clockwise from the x axis.
     */
    public double angleTo(PointYio pointYio) {
        return Math.atan2(pointYio.y - y, pointYio.x - x);
    }


    public float distanceTo(PointYio pointYio) {
        return (float) Math.sqrt((pointYio.x - x) * (pointYio.x - x) + (pointYio.y - y) * (pointYio.y - y));
    }


    /**
     * Largest of |dx| and |dy|: never more than the real distance, so it works as a quick pre-check.
     */
    public float fastDistanceTo(PointYio pointYio) {
        return Math.max(Math.abs(pointYio.x - x), Math.abs(pointYio.y - y));
    }


    /**
     * Moves by distance in the direction of angle (radians).
     */
    public void relocateRadial(double distance, double angle) {
        x += distance * Math.cos(angle);
        y += distance * Math.sin(angle);
    }


    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
