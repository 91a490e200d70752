/*
 * Holds one color in HSL form and turns it into a libGDX Color with the usual piecewise HSL-to-RGB
 * formula; toRGB makes a new Color on each call and leaves the fields unchanged.
 */
package yio.tro.bleentoro.menu.elements.color;

import com.badlogic.gdx.graphics.Color;

/**
 * Color as hue, saturation and lightness, all in 0..1, plus alpha.
 */
public class HSL {

    public double h;
    public float s;
    public float l;
    public float a;


    public HSL(double h, float s, float l, float a) {
        this.h = h;
        this.s = s;
        this.l = l;
        this.a = a;
    }


    public Color toRGB() {
        float r, g, b;
        if (s == 0) {
            r = g = b = l;
        } else {
            // Example: h 0, s 1, l 0.5 gives q 1 and p 0, so red comes out 1 and green 0.
            float q = l < 0.5f ? l * (1 + s) : l + s - l * s;
            float p = 2 * l - q;
            float hue = (float) h;
            r = hueToRgb(p, q, hue + 1f / 3);
            g = hueToRgb(p, q, hue);
            b = hueToRgb(p, q, hue - 1f / 3);
        }
        return new Color(r, g, b, a);
    }


    private float hueToRgb(float p, float q, float t) {
        if (t < 0) t += 1;
        if (t > 1) t -= 1;
        if (t < 1f / 6) return p + (q - p) * 6 * t;
        if (t < 1f / 2) return q;
        if (t < 2f / 3) return p + (q - p) * (2f / 3 - t) * 6;
        return p;
    }

}
