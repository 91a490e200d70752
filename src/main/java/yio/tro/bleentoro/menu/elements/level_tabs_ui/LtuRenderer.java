/*
 * Bakes each tab's labels and buttons into one texture by drawing them into an off-screen frame
 * buffer. renderTab calls beginRender, renderInternals and endRender in that order. The first
 * opens a screen-sized buffer and paints the background. The second draws titles, icons and button
 * texts at their tab-local positions. The third cuts a tab-sized region from the buffer's origin
 * and hands it to the tab, which later draws that image instead of the separate elements.
 */
package yio.tro.bleentoro.menu.elements.level_tabs_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;

import yio.tro.bleentoro.game.campaign.AbstractCampaignLevel;
import yio.tro.bleentoro.stuff.FrameBufferYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

public class LtuRenderer {

    private FrameBufferYio frameBuffer;
    LevelTabsUI levelTabsUI;
    private SpriteBatch batch;
    TextureRegion background;
    RectangleYio tabPosition;


    public LtuRenderer(LevelTabsUI levelTabsUI) {
        this.levelTabsUI = levelTabsUI;

        batch = new SpriteBatch();
        background = GraphicsYio.loadTextureRegion("menu/campaign/background.png", false);
    }


    public void renderAllTabs() {
        for (LtuTab ltuTab : levelTabsUI.tabs) {
            renderTab(ltuTab);
        }
    }


    public void renderTab(LtuTab ltuTab) {
        beginRender();
        renderInternals(ltuTab);
        endRender(ltuTab);
    }


    private void renderInternals(LtuTab ltuTab) {
        batch.begin();
        for (LtuLabel ltuLabel : ltuTab.labels) {
            levelTabsUI.titleFont.draw(batch, ltuLabel.text, ltuLabel.position.x, ltuLabel.position.y);
        }

        BitmapFont font = levelTabsUI.iconFont;
        for (LtuButton ltuButton : ltuTab.buttons) {
            GraphicsYio.drawByRectangle(batch, ltuButton.textureRegion, ltuButton.position);

            if (ltuButton.textVisible) {
                AbstractCampaignLevel level = ltuButton.getLevel();
                // Text is skipped for locked levels; when getLevel returns null the button still
                // gets its text.
                if (level == null || !level.isLocked()) {
                    String text = ltuButton.getText();
                    float width = GraphicsYio.getTextWidth(font, text);
                    float height = GraphicsYio.getTextHeight(font, text);
                    // The text is centred horizontally; BitmapFont draws down from y, so its
                    // bottom sits 30% up the icon.
                    float x = ltuButton.position.x + (ltuButton.position.width - width) / 2;
                    float y = ltuButton.position.y + (ltuButton.position.height * 0.3f + height);
                    font.draw(batch, text, x, y);
                }
            }
        }
        batch.end();
    }


    private void beginRender() {
        tabPosition = levelTabsUI.defaultTabPosition;
        frameBuffer = FrameBufferYio.getInstance(Pixmap.Format.RGB565, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), false);
        frameBuffer.getColorBufferTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        frameBuffer.begin();
        Matrix4 matrix = new Matrix4();

        int w = Gdx.graphics.getWidth();
        // w divided by the screen width is 1 in integer arithmetic, so h is the screen height and
        // one unit maps to one pixel.
        int h = w / Gdx.graphics.getWidth() * Gdx.graphics.getHeight();
        matrix.setToOrtho2D(0, 0, w, h);
        batch.setProjectionMatrix(matrix);

        batch.begin();
        batch.draw(background, 0, 0, w, h);
        batch.end();
    }


    private void endRender(LtuTab ltuTab) {
        Texture colorBufferTexture = frameBuffer.getColorBufferTexture();
        TextureRegion tabTexture = new TextureRegion(colorBufferTexture, (int) tabPosition.width, (int) tabPosition.height);
        ltuTab.setTextureRegion(tabTexture);
        // Frame buffer textures are stored upside down, so the region is flipped; the tab holds
        // this same region object, so it sees the flip.
        tabTexture.flip(false, true);
        frameBuffer.end();
        frameBuffer.dispose();
    }
}
