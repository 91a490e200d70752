/*
 * Captures the game view as small square icons, writes them to local storage as CIM files and
 * reads them back as textures. A lazily created singleton owns a sprite batch and two screen-sized
 * framebuffers; setYioGdxGame must be called before any capture, because the capture renders
 * through the game view. takeSmallScreenshot renders into the screenshot buffer, crops a centred
 * square and draws it shrunk into the icon buffer, and saveLastImage then reads that icon back and
 * writes it.
 */
package yio.tro.bleentoro.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

import java.nio.ByteBuffer;

import yio.tro.bleentoro.YioGdxGame;
import yio.tro.bleentoro.game.debug.DebugFlags;
import yio.tro.bleentoro.menu.elements.scrollable_list.SlyItem;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;

public class ScreenshotIconManager {


    /**
     * initialize only drops the reference, so the next getInstance builds a new batch and new
     * framebuffers.
     */
    private static ScreenshotIconManager instance = null;
    FrameBuffer screenshotBuffer;
    FrameBuffer iconBuffer;
    YioGdxGame yioGdxGame;
    SpriteBatch batch;
    /**
     * Side length in pixels of every saved icon.
     */
    public static final int ICON_SIZE = 64;


    public static ScreenshotIconManager getInstance() {
        if (instance == null) {
            instance = new ScreenshotIconManager();
        }
        return instance;
    }

    public static void initialize() {
        instance = null;
    }

    public ScreenshotIconManager() {
        batch = new SpriteBatch();

        createFrameBuffers();
    }


    private void createFrameBuffers() {
        screenshotBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, (int) GraphicsYio.width, (int) GraphicsYio.height, true);
        screenshotBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        iconBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, (int) GraphicsYio.width, (int) GraphicsYio.height, true);
        iconBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }


    public void saveImage(String filename) {
        takeSmallScreenshot();
        saveLastImage(filename);
    }


    public void saveLastImage(String filename) {
        // The file path is the local storage path plus the name plus ".cim".
        FileHandle fileHandle = new FileHandle(Gdx.files.getLocalStoragePath() + filename + ".cim");


        if (DebugFlags.logEnabled) System.out.println("save image: " + filename);

        // Reads the bottom-left ICON_SIZE square of the icon buffer, so an icon must already have
        // been drawn there; saveImage does both steps in that order.
        iconBuffer.bind();
        Pixmap pixmap = new Pixmap(ICON_SIZE, ICON_SIZE, Pixmap.Format.RGBA8888);
        ByteBuffer pixels = pixmap.getPixels();
        Gdx.gl.glReadPixels(0, 0, ICON_SIZE, ICON_SIZE, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels);
        FrameBuffer.unbind();

        if (DebugFlags.logEnabled) showPixmapDebugScore(pixmap);
        PixmapIO.writeCIM(fileHandle, pixmap);
        pixmap.dispose();
    }


    /**
     * Sums the raw pixel values of a 50 by 50 corner into one number for the log.
     */
    private void showPixmapDebugScore(Pixmap pixmap) {
        int score = 0;
        for (int i = 0; i < 50; i++) {
            for (int j = 0; j < 50; j++) {
                score += pixmap.getPixel(i, j);
            }
        }

        System.out.println("pixmapDebugScore = " + score);
    }


    /**
     * Any failure, such as a missing file, yields null instead of an exception; the texture is
     * flipped vertically before it is returned.
     */
    public TextureRegion loadImage(String filename) {
        try {
            FileHandle fileHandle = Gdx.files.local(filename + ".cim");
            Pixmap pixmap = PixmapIO.readCIM(fileHandle);
            Texture texture = new Texture(pixmap);
            pixmap.dispose();
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            TextureRegion textureRegion = new TextureRegion(texture);
            textureRegion.flip(false, true);

            return textureRegion;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: key "slot1" becomes "save_icons/slot1_icon"; a null key gives null.
     */
    public String convertSlyItemIntoIconKey(SlyItem slyItem) {
        String key = slyItem.getKey();
        if (key == null) return null;

        return "save_icons/" + key + "_icon";
    }

    public TextureRegion takeSmallScreenshot() {
        TextureRegion mainScreenshot = makeMainScreenshot();
        return makeSmallIconFromMainScreenshot(mainScreenshot);
    }

    /**
     * Draws the whole screenshot stretched into an ICON_SIZE square at the origin. The returned
     * region points into the icon buffer's texture, so the next capture overwrites what it shows.
     */
    private TextureRegion makeSmallIconFromMainScreenshot(TextureRegion mainScreenshot) {
        iconBuffer.begin();
        batch.begin();
        batch.draw(mainScreenshot, 0, 0, ICON_SIZE, ICON_SIZE);
        batch.end();

        Texture texture = iconBuffer.getColorBufferTexture();
        TextureRegion smallIcon = new TextureRegion(texture, 0, 0, ICON_SIZE, ICON_SIZE);
        smallIcon.flip(false, true);
        iconBuffer.end();

        return smallIcon;
    }


    private TextureRegion makeMainScreenshot() {
        screenshotBuffer.begin();
        yioGdxGame.gameView.renderInternals();
        Texture texture = screenshotBuffer.getColorBufferTexture();
        // Crops a width-by-width square centred vertically: on a 1080 by 1920 screen it starts at
        // y 420 and is 1080 pixels on each side.
        TextureRegion mainScreenshot = new TextureRegion(texture, 0, (int) (GraphicsYio.height - GraphicsYio.width) / 2, (int) (GraphicsYio.width), (int) (GraphicsYio.width));
        mainScreenshot.flip(false, true);
        screenshotBuffer.end();

        return mainScreenshot;
    }

    public void setYioGdxGame(YioGdxGame yioGdxGame) {
        this.yioGdxGame = yioGdxGame;
    }
}
