/*
 * Draws menu buttons. The first layer adds a shadow, the second draws the button body, and the
 * third draws nothing. renderSecondLayer stores the button, its view position and its appear
 * factor in fields, and the private helpers read those fields, so they only work inside that call.
 * The textured path and the plain path both use the selection factor, but in different ways. Every
 * path ends by setting batch alpha back to 1, because the batch is shared with the renderers drawn
 * after it.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.SettingsController;
import yio.tro.bleentoro.menu.ButtonRenderer;
import yio.tro.bleentoro.menu.elements.BackgroundYio;
import yio.tro.bleentoro.menu.elements.ButtonYio;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Buttons: the shadow in the first layer; then either the texture (with the selection glow
 * behind it) or the background, border and text lines, each line in its own row.
 */
public class RenderButton extends RenderInterfaceElement {

    /**
     * Loaded in loadTextures and tinted by renderBackground to produce the colored fill.
     */
    TextureRegion whitePixel;
    /**
     * Together with pos and f, this is per-call state for the button being drawn.
     * renderSecondLayer overwrites all three on each call, and renderFirstLayer also sets this
     * one.
     */
    private ButtonYio buttonYio;
    private RectangleYio pos;
    private float f;


    @Override
    public void loadTextures() {
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {
        buttonYio = (ButtonYio) element;
        if (!buttonYio.isRenderable()) return;
        // Whether there is a shadow depends on the graphics quality setting, so a low setting can
        // skip it. The shadow's alpha follows the appear factor.
        if (!buttonYio.hasShadow(SettingsController.getInstance().graphicsQuality)) return;
        renderShadow(buttonYio.getViewPosition(), buttonYio.getFactor().get());
    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        buttonYio = (ButtonYio) element;
        if (!buttonYio.isRenderable()) return;
        pos = buttonYio.getViewPosition();
        f = buttonYio.getFactor().get();

        // The glow is drawn before the texture so the texture covers its center. The darkening
        // overlay is used only when there is no glow texture, so a pressed textured button shows
        // one effect, not both.
        if (buttonYio.isTextured()) {
            renderSelectionGlow();
            GraphicsYio.setBatchAlpha(batch, f);
            GraphicsYio.drawByRectangle(batch, buttonYio.textureRegion, pos);
            if (buttonYio.selectionTexture == null) renderSelectionOverlay();
        } else {
            renderBackground();
            renderSelectionOverlay();
            renderText();
        }
        // Alpha is set to f again here because the helpers can leave it at a selection-scaled
        // value.
        if (buttonYio.isBorderVisible()) {
            GraphicsYio.setBatchAlpha(batch, f);
            GraphicsYio.renderBorder(batch, blackPixel, pos);
        }
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderSelectionGlow() {
        float selection = buttonYio.selectionFactor.get();
        // Nothing is drawn without a glow texture or while the button is unselected. The glow is
        // centered on the button and sized from its larger side: a 200 by 100 button passes 160.
        if (buttonYio.selectionTexture == null || selection == 0) return;
        GraphicsYio.setBatchAlpha(batch, selection * f);
        GraphicsYio.drawFromCenter(batch, buttonYio.selectionTexture,
                pos.x + pos.width / 2, pos.y + pos.height / 2, 0.8 * Math.max(pos.width, pos.height));
    }


    private void renderSelectionOverlay() {
        float selection = buttonYio.selectionFactor.get();
        if (selection == 0) return;
        // Black covers the whole button at up to 0.2 alpha, which is reached when both selection
        // and factor are 1.
        GraphicsYio.setBatchAlpha(batch, 0.2 * selection * f);
        GraphicsYio.drawByRectangle(batch, blackPixel, pos);
    }


    private void renderBackground() {
        Color color = getBackgroundColor(buttonYio.background);
        // The color comes from the button's background kind, with the appear factor as alpha. It
        // is then reset to opaque white so later draws are not tinted.
        batch.setColor(color.r, color.g, color.b, f);
        GraphicsYio.drawByRectangle(batch, whitePixel, pos);
        batch.setColor(1, 1, 1, 1);
    }


    static Color getBackgroundColor(BackgroundYio backgroundYio) {
        // Any value without its own case falls through to white. The colors returned are the
        // shared constants below, the same instances on every call.
        switch (backgroundYio) {
            case gray:
                return colorGray;
            case yellow:
                return colorYellow;
            case blue:
                return colorBlue;
            case green:
                return colorGreen;
            case red:
                return colorRed;
            default:
            case white:
                return colorWhite;
        }
    }


    private static final Color colorGray = new Color(0.82f, 0.82f, 0.82f, 1);
    private static final Color colorYellow = new Color(0.98f, 0.95f, 0.72f, 1);
    private static final Color colorBlue = new Color(0.76f, 0.85f, 0.97f, 1);
    private static final Color colorGreen = new Color(0.75f, 0.92f, 0.74f, 1);
    private static final Color colorRed = new Color(0.97f, 0.75f, 0.74f, 1);
    private static final Color colorWhite = new Color(0.98f, 0.98f, 0.98f, 1);


    /**
     * The rows split the height evenly. A single line is centered, longer text starts at the left.
     * While the button grows in (center animation) the text is scaled with it.
     */
    private void renderText() {
        ArrayList<String> lines = buttonYio.visualLines;
        int rows = buttonYio.getAmountOfRows();
        // Nothing is drawn without rows or lines. A zero full size is also rejected, since it
        // would make the scale ratios below divide by zero.
        if (rows == 0 || lines.size() == 0) return;
        RectangleYio fullPos = buttonYio.getPosition();
        if (fullPos.width <= 0 || fullPos.height <= 0) return;

        BitmapFont font = Fonts.buttonFont;
        float scaleX = font.getData().scaleX;
        float scaleY = font.getData().scaleY;
        // k shrinks the text along with the animated view: a 50 by 20 view of a 200 by 40 button
        // gives min(0.25, 0.5) = 0.25. It never goes above 1, so text is never enlarged.
        float k = Math.min(1, Math.min(pos.width / fullPos.width, pos.height / fullPos.height));
        if (k <= 0) return;
        // The font is shared, so its original scale is kept in scaleX and scaleY and restored at
        // the end. The early return above happens before any change to the scale.
        if (k < 1) font.getData().setScale(scaleX * k, scaleY * k);

        GraphicsYio.setFontAlpha(font, f);
        // The height is divided by getAmountOfRows, not by the number of lines.
        float rowHeight = pos.height / rows;
        float capHeight = font.getCapHeight();
        // The left indent shrinks with k, just as the text does.
        float offset = k * ButtonRenderer.getInstance().getHorizontalOffset();
        float rowTop = pos.y + pos.height;
        for (String line : lines) {
            float x = pos.x + offset;
            if (lines.size() == 1) {
                // A single line is centered, using its width as measured with the already scaled
                // font.
                x = pos.x + (pos.width - GraphicsYio.getTextWidth(font, line)) / 2;
            }
            // font.draw takes the top of the text, so subtracting (rowHeight - capHeight) / 2
            // centers the capitals in the row: with rowHeight 60 and capHeight 20, they span 20 to
            // 40 below the row top.
            font.draw(batch, line, x, rowTop - (rowHeight - capHeight) / 2);
            rowTop -= rowHeight;
        }
        GraphicsYio.setFontAlpha(font, 1);

        if (k < 1) font.getData().setScale(scaleX, scaleY);
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
