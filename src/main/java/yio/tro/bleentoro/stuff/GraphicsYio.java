package yio.tro.bleentoro.stuff;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Screen size (set by YioGdxGame) and drawing helpers. Angles are in radians.
 */
public class GraphicsYio {

    public static float width, height;
    public static float borderThickness;
    private static final GlyphLayout glyphLayout = new GlyphLayout();


    /**
     * A fraction of the screen height expressed as a fraction of the width.
     */
    public static double convertToWidth(double heightFraction) {
        return heightFraction * height / width;
    }


    /**
     * A fraction of the screen width expressed as a fraction of the height.
     */
    public static double convertToHeight(double widthFraction) {
        return widthFraction * width / height;
    }


    public static TextureRegion loadTextureRegion(String path, boolean antialias) {
        Texture texture = new Texture(Gdx.files.internal(path));
        if (antialias) {
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        return new TextureRegion(texture);
    }


    public static void setBatchAlpha(SpriteBatch batch, double alpha) {
        Color color = batch.getColor();
        batch.setColor(color.r, color.g, color.b, (float) alpha);
    }


    public static void setFontAlpha(BitmapFont font, double alpha) {
        Color color = font.getColor();
        font.setColor(color.r, color.g, color.b, (float) alpha);
    }


    public static float getTextWidth(BitmapFont font, String text) {
        glyphLayout.setText(font, text);
        return glyphLayout.width;
    }


    public static float getTextHeight(BitmapFont font, String text) {
        glyphLayout.setText(font, text);
        return glyphLayout.height;
    }


    public static void drawByRectangle(SpriteBatch batch, TextureRegion textureRegion, RectangleYio rectangle) {
        batch.draw(textureRegion, rectangle.x, rectangle.y, rectangle.width, rectangle.height);
    }


    public static void drawFromCenter(SpriteBatch batch, TextureRegion textureRegion, float cx, float cy, double radius) {
        float r = (float) radius;
        batch.draw(textureRegion, cx - r, cy - r, 2 * r, 2 * r);
    }


    public static void drawFromCenterRotated(SpriteBatch batch, TextureRegion textureRegion, float cx, float cy, double radius, double angle) {
        float r = (float) radius;
        batch.draw(textureRegion, cx - r, cy - r, r, r, 2 * r, 2 * r, 1, 1, toDegrees(angle));
    }


    /**
     * (x, y) is the centre of the rectangle, which is turned around it; width and height are half sizes,
     * as objects keep their view sizes (like a radius).
     */
    public static void drawRectangleRotatedByCenter(SpriteBatch batch, TextureRegion textureRegion, float x, float y, float width, float height, double angle) {
        batch.draw(textureRegion, x - width, y - height, width, height, 2 * width, 2 * height, 1, 1, toDegrees(angle));
    }


    /**
     * (x, y) is the bottom-left corner of the rectangle, which is turned around that corner.
     */
    public static void drawRectangleRotatedSimple(SpriteBatch batch, TextureRegion textureRegion, float x, float y, float width, float height, double angle) {
        batch.draw(textureRegion, x, y, 0, 0, width, height, 1, 1, toDegrees(angle));
    }


    public static void drawLine(SpriteBatch batch, TextureRegion textureRegion, PointYio start, PointYio finish, double thickness) {
        drawLine(batch, textureRegion, start.x, start.y, finish.x, finish.y, thickness);
    }


    /**
     * A strip of the given thickness centred on the segment from (x1, y1) to (x2, y2).
     */
    public static void drawLine(SpriteBatch batch, TextureRegion textureRegion, double x1, double y1, double x2, double y2, double thickness) {
        float length = (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        float t = (float) thickness;
        batch.draw(textureRegion, (float) x1, (float) (y1 - t / 2), 0, t / 2, length, t, 1, 1,
                toDegrees(Math.atan2(y2 - y1, x2 - x1)));
    }


    public static void renderBorder(SpriteBatch batch, TextureRegion textureRegion, RectangleYio rectangle) {
        renderBorder(batch, textureRegion, rectangle, borderThickness);
    }


    /**
     * Four strips of the given thickness just inside the rectangle.
     */
    public static void renderBorder(SpriteBatch batch, TextureRegion textureRegion, RectangleYio rectangle, float thickness) {
        float x = rectangle.x, y = rectangle.y, w = rectangle.width, h = rectangle.height;
        batch.draw(textureRegion, x, y, w, thickness);
        batch.draw(textureRegion, x, y + h - thickness, w, thickness);
        batch.draw(textureRegion, x, y, thickness, h);
        batch.draw(textureRegion, x + w - thickness, y, thickness, h);
    }


    private static float toDegrees(double angle) {
        return (float) Math.toDegrees(angle);
    }
}
