package yio.tro.bleentoro;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.stuff.GraphicsYio;

/**
 * The five fonts of the game. They are libGDX's built-in font (about 15 px tall, ASCII), each
 * scaled to a size relative to the screen width. Call initFonts() once GraphicsYio knows the
 * screen size.
 */
public class Fonts {

    public static BitmapFont gameFont;
    public static BitmapFont titleFont;
    public static BitmapFont miniFont;
    public static BitmapFont microFont;
    public static BitmapFont buttonFont;


    public static void initFonts() {
        gameFont = createFont(0.04);
        titleFont = createFont(0.05);
        miniFont = createFont(0.03);
        microFont = createFont(0.022);
        buttonFont = createFont(0.042);
    }


    /**
     * size: wanted line height as a fraction of screen width.
     */
    private static BitmapFont createFont(double size) {
        BitmapFont font = new BitmapFont();
        for (TextureRegion region : font.getRegions()) {
            region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
        float scale = (float) (size * GraphicsYio.width / font.getLineHeight());
        font.getData().setScale(scale);
        font.setUseIntegerPositions(false);
        font.setColor(Color.BLACK);
        return font;
    }


    public static void dispose() {
        for (BitmapFont font : new BitmapFont[]{gameFont, titleFont, miniFont, microFont, buttonFont}) {
            if (font != null) font.dispose();
        }
    }
}
