/*
 * Draws a slider in the second layer from positions the slider provides: lineX1 and lineX2 bound
 * the line at height lineY, and runnerX places the knob. renderSecondLayer stores the slider and
 * its appear factor in fields and draws the texts with font alpha. It then sets batch alpha once
 * for the line, segment marks and runner, and puts it back to 1.
 */
package yio.tro.bleentoro.menu.menu_renders;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import yio.tro.bleentoro.Fonts;
import yio.tro.bleentoro.menu.elements.InterfaceElement;
import yio.tro.bleentoro.menu.elements.slider.SliderYio;
import yio.tro.bleentoro.stuff.GraphicsYio;
import yio.tro.bleentoro.stuff.RectangleYio;

/**
 * Sliders: title on the left and value on the right above the line, the line with its segment
 * marks, and the runner (a square knob, with a glow while held).
 */
public class RenderSlider extends RenderInterfaceElement {

    private TextureRegion whitePixel;
    private TextureRegion selectionTexture;
    /**
     * Set at the start of renderSecondLayer, together with f, and read by every private helper.
     */
    private SliderYio slider;
    private float f;


    @Override
    public void loadTextures() {
        whitePixel = GraphicsYio.loadTextureRegion("pixels/white.png", false);
        selectionTexture = GraphicsYio.loadTextureRegion("menu/selection.png", true);
    }


    @Override
    public void renderFirstLayer(InterfaceElement element) {

    }


    @Override
    public void renderSecondLayer(InterfaceElement element) {
        slider = (SliderYio) element;
        f = slider.getFactor().get();
        renderTexts();
        GraphicsYio.setBatchAlpha(batch, f);
        renderLine();
        renderSegments();
        renderRunner();
        GraphicsYio.setBatchAlpha(batch, 1);
    }


    private void renderTexts() {
        RectangleYio pos = slider.getViewPosition();
        BitmapFont font = Fonts.gameFont;
        GraphicsYio.setFontAlpha(font, f);
        float top = pos.y + pos.height;
        // The title is left aligned at lineX1 and the value right aligned to end at lineX2. Both
        // have their top at the top of the view position.
        font.draw(batch, slider.title, slider.lineX1, top);
        String value = slider.getValueString();
        font.draw(batch, value, slider.lineX2 - GraphicsYio.getTextWidth(font, value), top);
        GraphicsYio.setFontAlpha(font, 1);
    }


    private void renderLine() {
        float thin = Math.max(1, 0.004f * GraphicsYio.width);
        // A solid-width slider draws one thin line across. Otherwise the part left of the runner
        // is 2.5 times thicker than the thin rest, which shows the chosen amount.
        if (slider.isSolidWidth()) {
            GraphicsYio.drawLine(batch, blackPixel, slider.lineX1, slider.lineY, slider.lineX2, slider.lineY, thin);
            return;
        }
        GraphicsYio.drawLine(batch, blackPixel, slider.runnerX, slider.lineY, slider.lineX2, slider.lineY, thin);
        GraphicsYio.drawLine(batch, blackPixel, slider.lineX1, slider.lineY, slider.runnerX, slider.lineY, 2.5 * thin);
    }


    private void renderSegments() {
        if (!slider.isSegmentsVisible()) return;
        float half = 0.012f * GraphicsYio.width;
        float thickness = Math.max(1, 0.004f * GraphicsYio.width);
        // The loop includes getMaxIndex, so a max index of 4 draws 5 marks. Each mark reaches 1.2
        // percent of the screen width above and below the line.
        for (int i = 0; i <= slider.getMaxIndex(); i++) {
            float x = slider.getSegmentX(i);
            GraphicsYio.drawLine(batch, blackPixel, x, slider.lineY - half, x, slider.lineY + half, thickness);
        }
    }


    private void renderRunner() {
        float radius = 0.02f * GraphicsYio.width;
        float selection = slider.selectionFactor.get();
        // The glow is drawn before the knob so the knob covers its middle. It uses selection times
        // f, then alpha returns to f.
        if (selection > 0) {
            GraphicsYio.setBatchAlpha(batch, selection * f);
            GraphicsYio.drawFromCenter(batch, selectionTexture, slider.runnerX, slider.lineY, 2.5 * radius);
            GraphicsYio.setBatchAlpha(batch, f);
        }
        // A black square is drawn first and a smaller white one over it, inset by a border of at
        // least 1 pixel. This leaves a black outline around a white knob.
        GraphicsYio.drawFromCenter(batch, blackPixel, slider.runnerX, slider.lineY, radius);
        GraphicsYio.drawFromCenter(batch, whitePixel, slider.runnerX, slider.lineY,
                radius - Math.max(1, 0.005f * GraphicsYio.width));
    }


    @Override
    public void renderThirdLayer(InterfaceElement element) {

    }
}
